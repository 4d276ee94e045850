package app.util2

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker

/**
 * A 24-hour time picker that keeps the chosen time at or after [minHour]:[minMinute]
 * (AppUtils.showDateTimePicker sets them when the picked day is the first allowed day).
 */
class CustomTimePickerDialog(
    context: Context,
    listener: OnTimeSetListener,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean
) : TimePickerDialog(context, listener, hourOfDay, minute, is24HourView) {

    var minHour = -1
    var minMinute = -1

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        if (hourOfDay < minHour || (hourOfDay == minHour && minute < minMinute)) {
            updateTime(minHour, minMinute)
        } else {
            super.onTimeChanged(view, hourOfDay, minute)
        }
    }
}
