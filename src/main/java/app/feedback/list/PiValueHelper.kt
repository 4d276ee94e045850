/*
 * Static helpers back the question rows of a feedback form: click, touch and check handlers copy
 * what the user picks or types into a QuestionModel's answer and detail strings, and date and time
 * inputs open AppUtils pickers. The shared piValues list, filled by initPiValues, drives the radio
 * dialog built by showPiDialog. The date, time, range and value click handlers open that dialog
 * with a question type code, and its click listener indexes back into the same list, so the list
 * must stay unchanged while a dialog is open. A chosen entry updates the row's title text and tag,
 * the second input's hints and visibility, and the FormQuestion table.
 */
package app.feedback.list

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ViewIds
import app.databinding2.FlowQuestionBinding
import app.databinding2.QuestionInputBinding3
import app.databinding2.QuestionRowBinding
import app.databinding2.QuestionSpinnerBinding
import app.databinding2.RadioButtonBinding
import app.databinding2.RadioQuestionBinding2
import app.listeners.OnQuestionDeleteListener
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.utils.FlowLayout
import com.talvatec.data.ModelPiValue
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.hulamin.R
import kotlin.jvm.internal.Ref

object PiValueHelper {
    /**
     * Receives onQuestionClick's model; while it is null, question clicks do nothing.
     */
    var questionListener: OnQuestionDeleteListener? = null

    /**
     * Shared by showPiDialog and QuestionDialogClickListener: radio button ids are positions in
     * this list, so clicks map back by index.
     */
    var piValues = ArrayList<ModelPiValue>()

    /*
     * Radio Click Listener
     * */
    fun onRadioChecked(
        rb: Ref.ObjectRef<View>, binding: RadioQuestionBinding2, answer: Ref.ObjectRef<String>,
        rgp: RadioGroup?, checkedId: Int
    ) {
        // checkedId is not used; the checked button is looked up in rgp by the binding group's
        // checked id, and the Ref boxes let the caller's captured variables see the view and its
        // label.
        rb.element = rgp!!.findViewById(binding.optionGroup.checkedRadioButtonId)
        answer.element = (rb.element as RadioButton).text.toString()
    }

    fun onSecondValueAppended(
        model: QuestionModel?,
        binding: QuestionInputBinding3,
        view: View
    ) {
        // Appends only after a first value has set detail, so typing 5 then 9 gives detail "5,9";
        // if detail is null or empty nothing is written, and each further call appends again.
        if (model!!.detail != null && !model.detail!!.isEmpty()) {
            model.detail =
                model.detail + "," + binding.rowEdtCompareValue2.text.toString()
        }
    }

    fun onFirstValueEntered(model: QuestionModel?, binding: QuestionInputBinding3, view: View) {
        // Both fields are overwritten, which resets detail so a later second-value append starts
        // from the first value alone.
        model!!.answer = binding.rowEdtCompareValue1.text.toString()
        model.detail = binding.rowEdtCompareValue1.text.toString()
    }

    fun onSecondValueConfirmed(
        model: QuestionModel?,
        binding: QuestionInputBinding3,
        v: View?
    ) {
        // Same append rule as onSecondValueAppended: a non-empty detail gains ",second", otherwise
        // detail is left unchanged.
        if (model!!.detail != null && !model.detail!!.isEmpty()) {
            model.detail =
                model.detail + "," + binding.rowEdtCompareValue2.text.toString()
        }
    }

    fun onCheckboxChanged(
        binding: QuestionRowBinding,
        model: QuestionModel?,
        optionsModel: QuestionOptionsModel,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // The background is chosen from detail as it stood before this change, compared with the
        // labels AppUtils reports checked in the flow layout.
        val answer = AppUtils.getCheckedLabels(binding.ct5FlowLayout)
        val detail = model!!.detail

        // false only when a non-blank saved detail differs from those labels; a null or blank
        // detail, or a match, gives true.
        if (detail?.isBlank() == false && detail != answer) {
            AppUtils.setSearchBackground(false, binding.ct5FlowLayout)
        } else {

            AppUtils.setSearchBackground(true, binding.ct5FlowLayout)
        }

        optionsModel.apply {

            val textToAppend = optionValue
            val currentAnswer = model.answer

            // When there is no answer yet the option is appended whatever isChecked says, giving a
            // leading separator: null plus "A" yields "~A".
            if (currentAnswer.isNullOrEmpty()) {
                model.answer = currentAnswer.orEmpty() + "~$optionValue"
                model.detail = model.answer

            } else {
                val labels = mutableListOf<String>()
                // Splitting "~A~B" gives "", "A" and "B"; the empty first piece stays in the list
                // and is rejoined later, keeping the leading tilde.
                currentAnswer.split("~").forEach {
                    labels.add(it.trim())
                }


                if (isChecked) {
                    // Add checked value to the list
                    if (!labels.contains(textToAppend)) {
                        // Appends to the stored answer string, not to labels, so "~A" becomes
                        // "~A~B"; an option already present is not added twice.
                        model.answer += "~$optionValue"
                    }

                    // checked to detail
                    model.detail = model.answer
                } else {
                    // Remove matching text from the list
                    if (labels.contains(textToAppend)) {
                        // remove drops only the first equal label; labels were trimmed, so
                        // matching relies on optionValue having no outer spaces.
                        labels.remove(textToAppend)
                    }

                    // Unchecking B in "~A~B" leaves "", "A", which rejoins as "~A".
                    model.answer = labels.joinToString("~")

                    // unchecked to detail
                    model.detail = labels.joinToString("~")
                }
            }
        }

    }

    /**
     * With a null model the safe-call assignments are skipped and the right-hand calls are not
     * evaluated, so nothing is highlighted.
     */
    fun onOptionClicked(
        model: QuestionModel?,
        binding: FlowQuestionBinding,
        optionModel: QuestionOptionsModel,
        view: View
    ) {
// 1. Update the answer based on selected options

        model?.answer = AppUtils.highlightSelectedOption(binding.ct6FlowLayout, view, optionModel)
        // detail copy of answer
        model?.detail = AppUtils.highlightSelectedOption(binding.ct6FlowLayout, view, optionModel)
    }

    fun bindQuestionSpinner(
        dataBinding: QuestionSpinnerBinding, question: QuestionModel?,
        context: Context
    ) {
        // The question is bound before the label and spinner are filled.
        dataBinding.checked = true
        dataBinding.question = question

        // set label text
        dataBinding.questionHeader.headerLayout.visibility = View.VISIBLE
        dataBinding.labelText.text = question!!.shortName

        val options = ArrayList<String>()
        // Any "-- select --" option, in any letter case, is dropped so the localized hint below is
        // the only placeholder.
        for (opt in question.questionOptions) {
            if (!opt.optionName.equals("-- select --", ignoreCase = true)) {
                options.add(opt.optionName)
            }
        }
        // Hint
        options.add(
            0,
            context.resources.getString(R.string.selectone)
        ) // set select one hint message

        // Position 0 is always the hint, so option indexes shift up by one in this list.
        dataBinding.answerSpinner.visibility = View.VISIBLE
        val adapter =
            ArrayAdapter(context, android.R.layout.simple_spinner_item, options)

        adapter.setDropDownViewResource(R.layout.row_singleselectdropdown_item)
        dataBinding.answerSpinner.adapter = adapter
        // The adapter is also kept in the spinner's tag for code that reads it from the view.
        dataBinding.answerSpinner.tag = adapter

        val enteredValue = question.detail

        if (enteredValue?.isEmpty() == false) {
            // getPosition looks up the saved detail text among the option strings, hint included.
            val position = adapter.getPosition(enteredValue)
            dataBinding.answerSpinner.setSelection(position)
        } else {
            dataBinding.answerSpinner.setSelection(0)
        }

        dataBinding.answerSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    position: Int,
                    p3: Long
                ) {
                    // Writes whichever string sits at the position, so choosing index 0 stores the
                    // hint text itself as the answer.
                    question.answer = options[position]
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }
    }

    /*
    * Used TO Open Date Picker
    * */
    fun onFirstValueTouched(
        context: Context,
        binding: QuestionInputBinding3,
        currentQuestion: QuestionModel?,
        v: View?,
        event: MotionEvent
    ): Boolean {
        // Reacts only to ACTION_UP so one tap opens one picker; returning false leaves the event
        // unconsumed for the view's own handling.
        if (event.action == MotionEvent.ACTION_UP) {
            AppUtils.showDatePickerDialog(
                context,
                binding.rowEdtCompareValue1,
                currentQuestion!!,
                false
            )
        }
        return false
    }
    /*
   * Used for the second datapicker opening for start date + enddate
   * */

    fun onSecondValueTouched(
        context: Context,
        binding: QuestionInputBinding3,
        currentQuestion: QuestionModel?,
        v: View?,
        event: MotionEvent
    ): Boolean {
        // Same as onFirstValueTouched but for the second field, passing true as the picker's last
        // argument.
        if (event.action == MotionEvent.ACTION_UP) {
            AppUtils.showDatePickerDialog(
                context,
                binding.rowEdtCompareValue2,
                currentQuestion!!,
                true
            )
        }
        return false
    }

    fun onDateClick(
        context: Context,
        binding: QuestionInputBinding3,
        queModel: QuestionModel,
        v: View
    ) {
        val title = binding.rowTxtSelection
        val edtValue1 = binding.rowEdtCompareValue1
        val edtValue2 = binding.rowEdtCompareValue2
        // The code "8" makes the dialog's click listener set the first hint to "Date", or "Start
        // date"/"End date" for the range entry.
        showPiDialog(context, title, edtValue1, edtValue2, "8", queModel)
    }


    fun onFirstValuePickerTouched(
        binding: QuestionInputBinding3,
        context: Context,
        currentQuestion: QuestionModel?,
        v: View?,
        event: MotionEvent
    ): Boolean {
        // Opens AppUtils.showDatePicker on the first field with false as its last argument, only
        // on ACTION_UP, and never consumes the touch.
        if (event.action == MotionEvent.ACTION_UP) {
            AppUtils.showDatePicker(
                binding.rowEdtCompareValue1,
                context,
                currentQuestion!!,
                false
            )
        }
        return false
    }

    /*
     * The range PI value opens the second picker as the end of a range
     * */
    fun onSecondValuePickerTouched(queModel:QuestionModel?,
                                       binding: QuestionInputBinding3, context: Context,
                         v: View?,
                         event: MotionEvent):Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // The last argument is true only when the question's saved piValue equals the range
            // id, as written by the dialog listener.
            if (queModel!!.piValue.equals(AppConstants.piRangeId)){
                AppUtils.showDatePicker(binding.rowEdtCompareValue2, context, queModel, true)
            }
            else{
                AppUtils.showDatePicker(binding.rowEdtCompareValue2, context, queModel, false)
            }
        }
        return false
    }

    /*
    * Used TO Open Time Picker
    * */
    fun onFirstValueDialogTouched(
        binding: QuestionInputBinding3,
        context: Context,
        currentQuestion: QuestionModel?,
        v: View?,
        event: MotionEvent
    ): Boolean {
        // Opens the time picker for the first field on finger lift; returning false lets the touch
        // continue to the view.
        if (event.action == MotionEvent.ACTION_UP) {
            AppUtils.showTimePicker(
                binding.rowEdtCompareValue1,
                context,
                currentQuestion!!
            )
        }
        return false
    }


    /*
    * Used TO Open Time Picker
    * */
    fun onFirstValueDialogTouchedAlt(
        binding: QuestionInputBinding3,
        context: Context,
        currentQuestion: QuestionModel?,
        v: View?,
        event: MotionEvent
    ):Boolean {
        // Same body as onFirstValueDialogTouched; it is a second entry point for another binding.
        if (event.action == MotionEvent.ACTION_UP) {
            AppUtils.showTimePicker(
                binding.rowEdtCompareValue1,
                context,
                currentQuestion!!
            )
        }
        return false
    }

    fun onTimeClick(
        context: Context,
        binding: QuestionInputBinding3,
        queModel: QuestionModel,
        v: View
    ) {
        val title = binding.rowTxtSelection
        val edtValue1 = binding.rowEdtCompareValue1
        val edtValue2 = binding.rowEdtCompareValue2
        // "9" maps to the "Time" hint, or "Start time"/"End time" for the range entry.
        showPiDialog(context, title, edtValue1, edtValue2, "9", queModel)
    }

    fun onDateRangeClick(
        context: Context,
        binding: QuestionInputBinding3,
        queModel: QuestionModel,
        v: View
    ) {
        val title = binding.rowTxtSelection
        val edtValue1 = binding.rowEdtCompareValue1
        val edtValue2 = binding.rowEdtCompareValue2
        // "22" maps to "Date & Time", or "Start dateTime"/"End dateTime" for the range entry.
        showPiDialog(context, title, edtValue1, edtValue2, "22", queModel)
    }

    fun onNumberRangeClick(
        context: Context,
        binding: QuestionInputBinding3,
        queModel: QuestionModel,
        v: View
    ) {
        val title = binding.rowTxtSelection
        val edtValue1 = binding.rowEdtCompareValue1
        val edtValue2 = binding.rowEdtCompareValue2
        // "19" maps to "Value", or "min value"/"max value" for the range entry.
        showPiDialog(context, title, edtValue1, edtValue2, "19", queModel)
    }

    fun onFirstValueConfirmed(
        model: QuestionModel?,
        binding: QuestionInputBinding3,
        v: View
    ) {
        // Same writes as onFirstValueEntered: answer and detail both take the first field's text.
        model!!.answer = binding.rowEdtCompareValue1.text.toString()
        model.detail = binding.rowEdtCompareValue1.text.toString()
    }

    fun onValueRangeClick(
        context: Context,
        binding: QuestionInputBinding3,
        queModel: QuestionModel,
        v: View
    ) {
        val title = binding.rowTxtSelection
        val edtValue1 = binding.rowEdtCompareValue1
        val edtValue2 = binding.rowEdtCompareValue2
        // "1" gets the same hints as "19": "Value", or "min value"/"max value" for the range
        // entry.
        showPiDialog(context, title, edtValue1, edtValue2, "1", queModel)
    }

    fun onQuestionClick(
        queModel: QuestionModel,
        v: View
    ) {
        // Passes the clicked model to the listener; no deletion happens in this helper.
        questionListener?.onDelete(queModel)
    }


    fun showPiDialog(
        context: Context,
        title: AppCompatTextView,
        edtValue1: AppCompatEditText,
        edtValue2: AppCompatEditText,
        questionTypeId: String,
        queModel: QuestionModel
    ) {

        // custom dialog
        val dialog = Dialog(context)
        // The title feature must be requested before setContentView, or the dialog framework
        // rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // A transparent window background lets the dialog_pi layout draw its own shape; the window
        // is then stretched to full width and content height.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.setContentView(R.layout.dialog_pi)

        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )


        val rgPi = dialog.findViewById<View>(R.id.dialog_pi_rGroup) as RadioGroup

        // With piValues empty, for example before initPiValues has run, the dialog shows with no
        // choices.
        for (i in 0 until piValues.size) {

            // attachToRoot is false so the button is returned detached and added to rgPi
            // explicitly below.
            val radioBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.row_dialog_pi,
                dialog.findViewById<RadioGroup>(ViewIds.dialog_pi_rGroup),
                false
            )

            val binding = radioBinding as RadioButtonBinding

            binding.radioButton.text = piValues[i].PI_Value
            // The tag carries the entry's id while the view id carries its list position; the
            // listener reads the position back.
            binding.radioButton.tag = piValues[i].id
            //id is used to set on click of d  RadioButton
            binding.radioButton.id = i

            // title's tag holds the id chosen last time by the click listener, so reopening the
            // dialog pre-checks that entry; an unset or empty tag checks nothing.
            if (title.tag != null) {
                if (title.tag.toString().isNotEmpty()) {
                    if (title.tag == piValues[i].id) {
                        binding.radioButton.isChecked = true
                    }
                }
            }
            // Each button gets its own listener holding the row's views, type code and model; they
            // all share one dialog and one piValues list.
            binding.radioButton.setOnClickListener(
                QuestionDialogClickListener(
                    edtValue2,
                    questionTypeId,
                    edtValue1,
                    title,
                    queModel,
                    dialog
                )
            )
            rgPi.addView(binding.radioButton)
        }

        dialog.show()
    }

    /**
     * Applies a chosen PI entry to one question row: hints, title, database and second-field
     * visibility, then closes the dialog.
     */
    class QuestionDialogClickListener(
        private val edtValue2: AppCompatEditText,
        private val questionTypeId: String,
        private val edtValue1: AppCompatEditText,
        private val txtView: AppCompatTextView,
        private val queModel: QuestionModel,
        private val dialog: Dialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The second field is hidden first and only shown again below for the range entry, so
            // switching away from range hides it.
            edtValue2.visibility = View.GONE
            if (questionTypeId.equals("8", ignoreCase = true)) {

                edtValue1.hint = "Date"
            } else if (questionTypeId.equals("9", ignoreCase = true)) {
                edtValue1.hint = "Time"
            } else if (questionTypeId.equals("19", ignoreCase = true)) {
                edtValue1.hint = "Value"
            } else if (questionTypeId.equals("22", ignoreCase = true)) {
                edtValue1.hint = "Date & Time"
            } else if (questionTypeId.equals("1", ignoreCase = true)) {
                edtValue1.hint = "Value"
            }
            // v.id is the index set in showPiDialog; the tag stored here is what the next
            // showPiDialog compares to pre-check a button.
            txtView.text = piValues[v.id].PI_Value
            txtView.tag = piValues[v.id].id
// update in local db
            val powerAnalyticsId = piValues[v.id].id.toString()
            val queModelId = queModel.questionId
            // Persists the chosen id into the PiValue column of the FormQuestion row matching this
            // question's id, with both values written straight into the SQL text.
            TalvaTecApp.database!!.execSQL("UPDATE FormQuestion SET PiValue = $powerAnalyticsId WHERE QuestionId = $queModelId")

            val txtPiIn = piValues[v.id].PI_Value
            // Only the range entry's text switches the row to a pair of fields, replacing the
            // single hint set above.
            if (txtPiIn == AppConstants.piRangeText) {
                if (questionTypeId.equals("8", ignoreCase = true)) {
                    edtValue1.hint = "Start date"
                    edtValue2.hint = "End date"
                } else if (questionTypeId.equals("9", ignoreCase = true)) {
                    edtValue1.hint = "Start time"
                    edtValue2.hint = "End time"
                } else if (questionTypeId.equals("19", ignoreCase = true)) {
                    edtValue1.hint = "min value"
                    edtValue2.hint = "max value"
                } else if (questionTypeId.equals("22", ignoreCase = true)) {
                    edtValue1.hint = "Start dateTime"
                    edtValue2.hint = "End dateTime"
                } else if (questionTypeId.equals("1", ignoreCase = true)) {
                    edtValue1.hint = "min value"
                    edtValue2.hint = "max value"
                }
                edtValue2.visibility = View.VISIBLE
            }
            // The dialog closes on any choice, including one already checked.
            dialog.dismiss()
        }
    }


    fun initPiValues() {
        // A fresh list replaces the old one, so repeated calls never duplicate entries; seven
        // entries result, with the range entry last at index 6.
        piValues = ArrayList()
        piValues.add(ModelPiValue(AppConstants.piOption1Id, AppConstants.piOption1Text))
        piValues.add(ModelPiValue(AppConstants.piOption2Id, AppConstants.piOption2Text))
        piValues.add(ModelPiValue(AppConstants.piOption3Id, AppConstants.piOption3Text))
        piValues.add(ModelPiValue(AppConstants.piOption4Id, AppConstants.piOption4Text))
        piValues.add(ModelPiValue(AppConstants.piOption5Id, AppConstants.piOption5Text))
        piValues.add(ModelPiValue(AppConstants.piOption6Id, AppConstants.piOption6Text))
        piValues.add(ModelPiValue(AppConstants.piRangeId, AppConstants.piRangeText))

    }
}
