/*
 * Shows a filter sheet for the notification list that edits a NotificationListRequestModel shared
 * with the hosting NotificationListActivity. mContext and notificationReqModel must be set before
 * the view is created, because onCreateView reads the model to preset every radio button,
 * checkbox, date and selection count. While the sheet is open, the type checkboxes act as a
 * single-choice group, and picker screens return activity and user ids through onActivityResult.
 * Saving writes the widget state back into the model, checks the date range, resets paging,
 * toggles the filter badge and asks the activity to reload. Cancelling only resets the widgets and
 * model after confirmation.
 */
package com.app.magnitudegoldkotlin.ui.notificationlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.data.NotificationListRequestModel
import com.talvatec.data.UserModel
import com.talvatec.hulamin.R
import app.databinding2.NotificationBinding
import app.databinding2.OptionsFormBinding
import app.listeners.OnQuestionViewsListener
import app.util2.AppConstants
import app.util2.AppUtils

/**
 * Acts as its own click and checked-change listener for every control, so onClick and
 * onCheckedChanged tell the source apart by comparing it with the binding's views.
 */
class BottomSheetDialogFilter(): DialogFragment(), View.OnClickListener, Parcelable, CompoundButton.OnCheckedChangeListener {



    /**
     * Emptied in onDestroyView; no other member reads or writes it.
     */
    private val views: MutableMap<Int, View> = LinkedHashMap<Int, View>()

    /**
     * Assigned in onCreateView, so any handler that runs before the view exists would fail on this
     * lateinit access.
     */
    lateinit var mBinding: OptionsFormBinding
    /**
     * Host activity whose model, paging fields, binding and resetAndLoad are used when the filter
     * is saved.
     */
    lateinit var mContext: NotificationListActivity
    /**
     * Filter state edited by this sheet; "" and "0" are its no-filter values, and isFlag holds
     * "true" or "false".
     */
    lateinit var notificationReqModel: NotificationListRequestModel


    /**
     * Handles results only when resultCode is RESULT_OK; any other result leaves both the summary
     * text and the model unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.REQUEST_ACTIVITY && data != null) {
                val gson = Gson()
                // The picker returns a Gson-serialised ActivityModel whose activityIds is a
                // comma-separated id list, or "0" for none.
                val model = gson.fromJson(data.getStringExtra(AppConstants.EXTRA_RESULT_ACTIVITY), ActivityModel::class.java)
                // The case-insensitive match treats "0" as no selection. Any other value is stored
                // as is, and the label shows its item count.
                if (!model.activityIds.equals("0",true)) {
                    // Counts by splitting on commas, so "12,15,20" gives three items and the label
                    // reads total_selected with "3".
                    val selectedItemValues: List<String> = model.activityIds.split(",");
                    mBinding.textTitle.setText(getResources().getString(R.string.total_selected,
                        selectedItemValues.size.toString()))
                    notificationReqModel.activityId = model.activityIds
                }else{
                    mBinding.textTitle.text =""
                    notificationReqModel.activityId = "0"
                }

            }

            // Same flow as the activity result, but for the user picker. It fills textSubtitle and
            // userId.
            if (requestCode == AppConstants.REQUEST_USER && data != null) {
                val gson = Gson()
                val model = gson.fromJson(data.getStringExtra(AppConstants.EXTRA_RESULT_USER), UserModel::class.java)
                if (!model.appUserIds.equals("0",true)) {
                    val selectedItemValues: List<String> = model.appUserIds.split(",");
                    mBinding.textSubtitle.setText(getResources().getString(R.string.total_selected,
                        selectedItemValues.size.toString()))
                    notificationReqModel.userId = model.appUserIds
                }else{
                    mBinding.textSubtitle.text =""
                    notificationReqModel.userId = "0"
                }

            }

        }
    }

    /**
     * Makes checkSecond to checkFifth behave like radio buttons. Checking one clears the other
     * three, and the chosen box decides whether the user picker card is shown. Unchecking does
     * nothing here.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView) {
            mBinding.checkSecond -> {
                if (isChecked) {
                    // Each setChecked(false) can fire this listener again for that box, but the
                    // nested call has isChecked false, so it changes nothing.
                    mBinding.checkThird.setChecked(false)
                    mBinding.checkFourth.setChecked(false)
                    mBinding.checkFifth.setChecked(false)
                    mBinding.cardExtra.visibility = View.VISIBLE
                }
            }

            mBinding.checkThird -> {
                if (isChecked) {
                    mBinding.checkSecond.setChecked(false)
                    mBinding.checkFourth.setChecked(false)
                    mBinding.checkFifth.setChecked(false)
                    mBinding.cardExtra.visibility = View.VISIBLE
                }

            }

            mBinding.checkFourth -> {
                if (isChecked) {
                    mBinding.checkSecond.setChecked(false)
                    mBinding.checkThird.setChecked(false)
                    mBinding.checkFifth.setChecked(false)
                    // checkFourth is the only type that hides the user picker card. The other
                    // three show it.
                    mBinding.cardExtra.visibility = View.GONE
                }
            }

            mBinding.checkFifth -> {
                if (isChecked) {
                    mBinding.checkSecond.setChecked(false)
                    mBinding.checkThird.setChecked(false)
                    mBinding.checkFourth.setChecked(false)
                    mBinding.cardExtra.visibility = View.VISIBLE
                }
            }

        }
    }

    override fun onClick(view: View?) {

        when {
            view === mBinding.imageLogo -> {
                // dialog is non-null while the sheet is shown, which is the only time its views
                // can be clicked.
                dialog!!.dismiss()
            }

            (view === mBinding.buttonSave) -> {

                // Maps the read-state radios to the model: radioYes gives "" (no filter), radioNo
                // gives "1", radioOther gives "0". onCreateView applies the reverse mapping.
                if (mBinding.radioYes.isChecked()) {
                    notificationReqModel.isRead = ""
                } else if (mBinding.radioNo.isChecked()) {
                    notificationReqModel.isRead = "1"
                } else if (mBinding.radioOther.isChecked()) {
                    notificationReqModel.isRead = "0"
                }

                // radioA stores "", and onCreateView maps "" back to radioA through its fallback
                // branch.
                if (mBinding.radioA.isChecked()) {
                    notificationReqModel.formStatus = ""
                } else if (mBinding.radioB.isChecked()) {
                    notificationReqModel.formStatus = AppConstants.FORM_STATUS_SUBMITTED
                } else if (mBinding.radioC.isChecked()) {
                    notificationReqModel.formStatus = AppConstants.FORM_STATUS_PENDING
                }


                // checkSecond stores "" (all types). The other boxes store their type constants,
                // and onCreateView's fallback also lands on checkSecond for "".
                if (mBinding.checkSecond.isChecked()) {
                    notificationReqModel.type = ""
                } else if (mBinding.checkFourth.isChecked()) {
                    notificationReqModel.type = AppConstants.TYPE_FOURTH
                } else if (mBinding.checkFifth.isChecked()) {
                    notificationReqModel.type = AppConstants.TYPE_FIFTH
                } else if (mBinding.checkThird.isChecked()) {
                    notificationReqModel.type = AppConstants.TYPE_THIRD
                }

                if (mBinding.checkFirst.isChecked) {
                    notificationReqModel.isFlag = "true"
                }else {
                    notificationReqModel.isFlag = "false"
                }

                // Converts the shown date from display format to API format; an empty field stores
                // "" instead.
                if ((mBinding.tvFromDateValue.text.toString().length == 0) || mBinding.tvFromDateValue.text.toString().length == 0) {
                    notificationReqModel.fromDate = ""
                } else {
                    notificationReqModel.fromDate = AppUtils.convertDateFormat(AppConstants.DISPLAY_DATE_FORMAT,
                        AppConstants.API_DATE_FORMAT, mBinding.tvFromDateValue.text.toString())
                }

                if ((mBinding.tvEndDateValue.text.toString().length == 0) || mBinding.tvEndDateValue.text.toString().length == 0) {
                    notificationReqModel.toDate = ""
                } else {
                    notificationReqModel.toDate = AppUtils.convertDateFormat(AppConstants.DISPLAY_DATE_FORMAT,
                        AppConstants.API_DATE_FORMAT, mBinding.tvEndDateValue.text.toString())
                }

                // Gives the model to the activity; the badge check below reads the filter values
                // back through mContext.
                mContext.notificationReqModel = notificationReqModel

                // Converts the trimmed date texts again for the range check below, with ""
                // standing for an unset date.
                var fromDate: String = ""
                var toDate: String = ""

                fromDate = if (!TextUtils.isEmpty(mBinding.tvFromDateValue.text)) {
                    AppUtils.convertDateFormat(AppConstants.DISPLAY_DATE_FORMAT ,
                        AppConstants.API_DATE_FORMAT,
                        mBinding.tvFromDateValue.text.toString().trim())
                } else {
                    ""
                }

                toDate = if (!TextUtils.isEmpty(mBinding.tvEndDateValue.text)) {
                    AppUtils.convertDateFormat(AppConstants.DISPLAY_DATE_FORMAT ,
                        AppConstants.API_DATE_FORMAT,
                        mBinding.tvEndDateValue.text.toString().trim())
                } else {
                    ""
                }

                // An invalid date range skips applying the filter, but the sheet is still dismissed
                run dateFilter@{
                    // Both dates set: the range is rejected only if the start is strictly after
                    // the end, so equal dates pass. Example: from the 10th to the 5th of one month
                    // fails and shows the error.
                    if (!TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate)) {
                        if(AppUtils.parseDateSafe(fromDate).after(AppUtils.parseDateSafe(toDate))){
                            AppUtils.showMessageDialog(activity!!,"","End datetime must be greater than Start datetime",false,AppConstants.DIALOG_ERROR,null)
                            return@dateFilter
                        }
                    }else if ((!TextUtils.isEmpty(fromDate) && TextUtils.isEmpty(toDate)) ||
                        TextUtils.isEmpty(fromDate) && !TextUtils.isEmpty(toDate)) {
                        AppUtils.showMessageDialog(activity!!,"","Please select both start and endDate to apply date filter.",false,AppConstants.DIALOG_ERROR,null)
                        return@dateFilter
                    }

                    // Reaching this point means both dates are empty or both are set and in order.
                    if (fromDate.equals("") && toDate.equals("")) {
                        notificationReqModel.fromDate = ""
                        notificationReqModel.toDate = ""
                    }else {
                        notificationReqModel.fromDate = fromDate
                        notificationReqModel.toDate = toDate
                    }

                    // Restarts paging so that resetAndLoad fetches from the first page with the
                    // new filter.
                    mContext.pageNumber = 1
                    mContext.isLastPage = false

                    // The badge is hidden only when every field holds its no-filter value: empty
                    // strings, ids "0" and isFlag "false". These are the same values that the
                    // cancel reset writes.
                    if (mContext.notificationReqModel.formStatus.equals("") &&
                        mContext.notificationReqModel.isRead.equals("") &&
                        mContext.notificationReqModel.type.equals("") &&
                        mContext.notificationReqModel.activityId.equals("0") &&
                        mContext.notificationReqModel.userId.equals("0") &&
                        mContext.notificationReqModel.fromDate.equals("") &&
                        mContext.notificationReqModel.toDate.equals("") &&
                        mContext.notificationReqModel.isFlag.equals("false")) {
                        (mContext.binding as NotificationBinding).bottomView.badgeView.visibility = View.GONE
                    }else{
                        (mContext.binding as NotificationBinding).bottomView.badgeView.visibility = View.VISIBLE
                    }

                    // Runs only when the date check passes; the dismiss below runs in both cases.
                    mContext.resetAndLoad()
                }
                dialog!!.dismiss()
            }


            view === mBinding.buttonCancel -> {
                // Asks for confirmation first. The reset happens inside the listener callback, not
                // when the button is tapped.
                AppUtils.showMessageDialog(mContext,
                    mContext.resources.getString(R.string.str_confirmation),
                    mContext.resources.getString(R.string.msg_advancefilter_clearchanges),
                    false,
                    AppConstants.DIALOG_CONFIRM,
                    object : OnQuestionViewsListener {
                    override fun setupViews(
                        view: View,
                        viewLeft: AppCompatTextView?,
                        viewRight: AppCompatTextView?
                    ) {
                        // Resets only when the callback receives a left view and no right view.
                        // Any other combination leaves the sheet unchanged.
                        if (viewLeft != null && viewRight == null) {
                            mBinding.radioYes.isChecked = true
                            // Checking checkSecond fires onCheckedChanged, which clears the other
                            // type boxes and shows the user card.
                            mBinding.checkSecond.isChecked = true
                            mBinding.radioA.isChecked = true
                            mBinding.checkFirst.isChecked = false
                            // Registers this fragment again as the checked-change listener for all
                            // four type boxes.
                            mBinding.checkSecond.setOnCheckedChangeListener(this@BottomSheetDialogFilter)
                            mBinding.checkThird.setOnCheckedChangeListener(this@BottomSheetDialogFilter)
                            mBinding.checkFourth.setOnCheckedChangeListener(this@BottomSheetDialogFilter)
                            mBinding.checkFifth.setOnCheckedChangeListener(this@BottomSheetDialogFilter)
                            mBinding.tvFromDateValue.text = ""
                            mBinding.tvEndDateValue.text = ""
                            mBinding.textSubtitle.text = ""
                            mBinding.textTitle.text = ""
                            // Writes the same no-filter values that hide the badge. The activity
                            // is not reloaded until Save is tapped.
                            notificationReqModel.isRead = ""
                            notificationReqModel.formStatus = ""
                            notificationReqModel.type = ""
                            notificationReqModel.isFlag = "false"
                            notificationReqModel.fromDate = ""
                            notificationReqModel.toDate = ""
                            notificationReqModel.userId = "0"
                            notificationReqModel.activityId = "0"
                        }
                    }
                })

            }


            // A checkbox toggles itself before its click listener runs. Checking it again here
            // stops a tap on the selected type from leaving no type selected.
            view === mBinding.checkSecond -> {
                mBinding.checkSecond.isChecked = true
            }

            view === mBinding.checkThird -> {
                mBinding.checkThird.isChecked = true
            }

            view === mBinding.checkFourth -> {
                mBinding.checkFourth.isChecked = true
            }

            view === mBinding.checkFifth -> {
                mBinding.checkFifth.isChecked = true
            }

            // Opens the activity picker with the current ids. The result comes back to this
            // fragment's onActivityResult under REQUEST_ACTIVITY.
            view === mBinding.cardFirst -> {
                val intent: Intent = Intent(mContext, ActivityActivitiesSelection::class.java)
                intent.putExtra(AppConstants.EXTRA_ACTIVITY_IDS, notificationReqModel.activityId)
                startActivityForResult(intent, AppConstants.REQUEST_ACTIVITY)

            }
            // Reachable only while cardExtra is visible, which depends on the chosen type
            // checkbox.
            view === mBinding.cardExtra -> {
                val intent: Intent = Intent(mContext, ActivityUserSelection::class.java)
                intent.putExtra(AppConstants.EXTRA_USER_IDS, notificationReqModel.userId)
                startActivityForResult(intent, AppConstants.REQUEST_USER)
            }
            // Lets the user pick a date that AppUtils writes into the text view. Save later reads
            // that text in display format.
            view === mBinding.tvFromDateValue -> {
                AppUtils.showTextViewDatePicker(mBinding.tvFromDateValue, mContext)
            }
            view === mBinding.tvEndDateValue -> {
                AppUtils.showTextViewDatePicker(mBinding.tvEndDateValue, mContext)
            }
        }
    }



    /**
     * The style has to be set before the dialog is created, so it is set in onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.DialogAnimation)
    }

    /**
     * Needs notificationReqModel already assigned, since each preset below reads from it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_advane_filter_notification,container,false)



        // Each clickable control, and each type checkbox, routes through the shared onClick and
        // onCheckedChanged handlers.
        mBinding.imageLogo.setOnClickListener(this)
        mBinding.buttonSave.setOnClickListener(this)
        mBinding.cardFirst.setOnClickListener(this)
        mBinding.cardExtra.setOnClickListener(this)
        mBinding.tvFromDateValue.setOnClickListener(this)
        mBinding.tvEndDateValue.setOnClickListener(this)
        mBinding.buttonCancel.setOnClickListener(this)
        // Listeners are attached before the presets below, so checking the preset type box also
        // runs the exclusivity logic and sets the user card's visibility.
        mBinding.checkSecond.setOnCheckedChangeListener(this)
        mBinding.checkThird.setOnCheckedChangeListener(this)
        mBinding.checkFourth.setOnCheckedChangeListener(this)
        mBinding.checkFifth.setOnCheckedChangeListener(this)
        mBinding.checkSecond.setOnClickListener(this)
        mBinding.checkThird.setOnClickListener(this)
        mBinding.checkFourth.setOnClickListener(this)
        mBinding.checkFifth.setOnClickListener(this)

        // "1" selects radioNo and "0" selects radioOther. Anything else, including "", falls back
        // to radioYes.
        if (notificationReqModel.isRead.equals("1")) {
            mBinding.radioNo.isChecked = true
        } else if (notificationReqModel.isRead.equals("0")) {
            mBinding.radioOther.isChecked = true
        } else {
            mBinding.radioYes.isChecked = true
        }

        // FORM_STATUS_ALL and any unmatched value both select radioA.
        if (notificationReqModel.formStatus.equals(AppConstants.FORM_STATUS_ALL)) {
            mBinding.radioA.isChecked = true
        } else if (notificationReqModel.formStatus.equals(AppConstants.FORM_STATUS_SUBMITTED)) {
            mBinding.radioB.isChecked = true
        } else if (notificationReqModel.formStatus.equals(AppConstants.FORM_STATUS_PENDING)) {
            mBinding.radioC.isChecked = true
        } else {
            mBinding.radioA.isChecked = true
        }
        // An unknown or empty type falls back to checkSecond, so some type box is always checked
        // when the sheet opens.
        if (notificationReqModel.type.equals(AppConstants.TYPE_SECOND)) {
            mBinding.checkSecond.isChecked = true
        } else if (notificationReqModel.type.equals(AppConstants.TYPE_FOURTH)) {
            mBinding.checkFourth.isChecked = true
        } else if (notificationReqModel.type.equals(AppConstants.TYPE_FIFTH)) {
            mBinding.checkFifth.isChecked = true
        } else if (notificationReqModel.type.equals(AppConstants.TYPE_THIRD)) {
            mBinding.checkThird.isChecked = true
        } else {
            mBinding.checkSecond.isChecked = true
        }

        // Only the exact string "true" checks the flag box.
        mBinding.checkFirst.isChecked = (notificationReqModel.isFlag.equals("true"))

        // Dates are stored in API format and shown in display format. An empty date is copied
        // across unchanged.
        if (notificationReqModel.fromDate.equals("")) {
            mBinding.tvFromDateValue.text = notificationReqModel.fromDate
        } else {
            mBinding.tvFromDateValue.text = AppUtils.convertDateFormat(AppConstants.API_DATE_FORMAT,
                AppConstants.DISPLAY_DATE_FORMAT,
                notificationReqModel.fromDate)
        }
        if (notificationReqModel.toDate.equals("")) {
            mBinding.tvEndDateValue.text = notificationReqModel.toDate
        } else {
            mBinding.tvEndDateValue.text = AppUtils.convertDateFormat(AppConstants.API_DATE_FORMAT,
                AppConstants.DISPLAY_DATE_FORMAT,
                notificationReqModel.toDate)
        }

        // Both "" and "0" mean no activities are selected, and the label is left blank.
        if ((!(notificationReqModel.activityId.equals("")) && !notificationReqModel.activityId.equals("0"))) {
            // An id list without commas counts as one item, while "4,9" splits into two and shows
            // "2".
            if (notificationReqModel.activityId.contains(",")) {
                val selectedItemValues: List<String> = notificationReqModel.activityId.split(",")
                mBinding.textTitle.text = resources.getString(R.string.total_selected, selectedItemValues.size.toString())
            } else {
                mBinding.textTitle.text = resources.getString(R.string.total_selected, "1")
            }
        } else {
            mBinding.textTitle.text = ""
        }

        // Same counting rule as for activities, applied to the user ids and shown in textSubtitle.
        if (!(notificationReqModel.userId.equals("")) && !notificationReqModel.userId.equals("0")) {
            if (notificationReqModel.userId.contains(",")) {
                val selectedItemValues: List<String> = notificationReqModel.userId.split(",")
                mBinding.textSubtitle.text = resources.getString(R.string.total_selected, selectedItemValues.size.toString())
            } else {
                mBinding.textSubtitle.text = resources.getString(R.string.total_selected, "1")
            }
        } else {
            mBinding.textSubtitle.text = ""
        }


        return mBinding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the views map when the view hierarchy is torn down.
        views.clear()
    }

    /**
     * Returns 0 because no file descriptors are flattened.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes no fields, so a parcelled copy carries none of this sheet's state.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomSheetDialogFilter> {

            override fun createFromParcel(parcel: Parcel): BottomSheetDialogFilter?
            {
                // Returns a new instance whose lateinit fields are unset. They must be assigned
                // before its view is created.
                return BottomSheetDialogFilter()
            }

            override fun newArray(size: Int): Array<BottomSheetDialogFilter?>
            {
                // Builds an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }

        }
    }

}
