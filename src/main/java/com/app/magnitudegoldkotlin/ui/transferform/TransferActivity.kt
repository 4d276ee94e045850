/*
 * Asks the user to confirm a transfer to a chosen user, then reports the outcome. onCreate reads
 * establishment ids, the user name, user ids and an OutDataModel given as JSON from the intent.
 * When no user ids were given it shows an OK-only notice; otherwise it shows a yes/no question
 * whose taps go to TransferClickHandler. showDialog hops to the UI thread and builds the popup
 * through the companion's showMessageDialog. onTransferResult takes a MainModel, closes the
 * loading dialog and reports success or the status text. Dialogs raised with transferred set to
 * true return transferData with RESULT_OK and close the activity when OK is tapped.
 */
package com.app.magnitudegoldkotlin.ui.transferform

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.listeners.OnQuestionViewsListener
import app.transferform.TransferClickHandler
import app.transferform.TransferViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.google.gson.Gson
import com.talvatec.data.MainModel
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R

class TransferActivity : FragmentActivity() {
    /**
     * Parsed from the intent in onCreate and sent back as JSON when OK is tapped on a transferred
     * dialog.
     */
    var transferData: OutDataModel? = null;
    private lateinit var viewModel: TransferViewModel;
    internal val mUserViewModel: TransferViewModel get() = viewModel
    /**
     * Set to this in onCreate; used as the Activity that hosts the dialogs.
     */
    lateinit var thisActivity: TransferActivity;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        thisActivity = this;
        viewModel = ViewModelProvider(this).get(TransferViewModel::class.java)
        val establishmentIds = getIntent().getStringExtra(AppConstants.ESTABLISHMENT_IDS_KEY);
        val transferUserName = getIntent().getStringExtra(AppConstants.TRANSFER_USER_NAME_KEY);
        val userIds = getIntent().getStringExtra(AppConstants.USER_IDS_KEY);
        val gson = Gson();
        val transferDataJson = getIntent().getStringExtra(AppConstants.TRANSFER_DATA_KEY);
        // Gson gives null for a null JSON string, so transferData may be null.
        transferData = gson.fromJson(transferDataJson, OutDataModel::class.java);

        // The !! throws if the extra is missing; an empty string means no user was selected.
        if (userIds!!.isEmpty()) {
            val title = resources.getString(R.string.app_name);
            val message = resources.getString(R.string.msg_nouserselection);
            // transferred is true here, so tapping OK also sets RESULT_OK with the transfer data
            // and closes the activity.
            showDialog(thisActivity, title, message, true, AppConstants.OK_ONLY, null);
        } else {
            // For example, with the user name "Sam" this gives the confirm text, a space, "Sam"
            // and "?".
            val message: String =
                resources.getString(R.string.msg_confirm_transferprocess) + " " + transferUserName + "?";
            val title: String = resources.getString(R.string.app_name);
            // Passed as the listener, so the handler receives the Yes and No taps together with
            // the ids and the user name.
            val transferClickHandler = TransferClickHandler(this, userIds, transferUserName, establishmentIds);

            showDialog(
                thisActivity, title, message, false, AppConstants.YES_NO, transferClickHandler
            )
        }
    }

    companion object {
        fun showMessageDialog(
            activity: Activity,
            message: String,
            dialogType: Int, listener: OnQuestionViewsListener?, transferred: Boolean,
            transferActivity: TransferActivity
        ) {
            // A fresh dialog is built on each call. It cannot be dismissed by back or by an
            // outside touch, so only its buttons close it.
            val dialog = Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow()!!
                .setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
            dialog.getWindow()!!.setGravity(Gravity.CENTER);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_commonmsg);
            dialog.setCanceledOnTouchOutside(false);
            // Only the message is shown. The title given to showDialog never reaches this method,
            // and the title view is hidden.
            val txtHeader = dialog.findViewById<AppCompatTextView>(R.id.dialog_commonmsg_txtHeader);
            txtHeader.setText(message);
            val txtTitle = dialog.findViewById<AppCompatTextView>(R.id.dialog_commonmsg_txtTitle);
            txtTitle.setVisibility(View.GONE);
            val txtOk = dialog.findViewById<AppCompatTextView>(R.id.dialog_commonmsg_txtOkBtn);
            val txtCancel = dialog.findViewById<AppCompatTextView>(R.id.dialog_commonmsg_txtCancelBtn);
            // Default labels are OK and Cancel, overridden per dialogType below. An unmatched type
            // keeps these labels and leaves the cancel button's visibility as the layout sets it.
            txtOk.setText(activity.resources.getString(R.string.common_ok));
            txtCancel.setText(activity.resources.getString(R.string.common_cancel));
            when (dialogType) {
                AppConstants.OK_ONLY -> {
                    txtCancel.setVisibility(View.GONE);
                }

                AppConstants.YES_NO -> {
                    txtCancel.setVisibility(View.VISIBLE);
                    txtOk.setText(activity.resources.getString(R.string.common_yes));
                    txtCancel.setText(activity.resources.getString(R.string.common_no));
                }

                AppConstants.SYNC_NOW_LATER -> {
                    txtCancel.setVisibility(View.VISIBLE);
                    txtOk.setText(activity.resources.getString(R.string.common_sync_now));
                    txtCancel.setText(activity.resources.getString(R.string.common_sync_later));
                }

                AppConstants.OK_CANCEL -> {
                    txtCancel.setVisibility(View.VISIBLE);
                }

                AppConstants.RETRY_CANCEL -> {
                    txtCancel.setVisibility(View.VISIBLE);
                    txtOk.setText(activity.resources.getString(R.string.common_retry));
                    txtCancel.setText(activity.resources.getString(R.string.common_cancel));
                }
            }
            // The dialog closes before the listener runs. The listener gets the clicked view, the
            // OK view and null, so it can tell which button was tapped. When transferred is true,
            // the result is set on transferActivity and activity is finished.
            txtOk.setOnClickListener {
                dialog.dismiss();
                listener?.setupViews(it, txtOk, null);
                if (transferred) {
                    val intent = Intent();
                    intent.putExtra(AppConstants.TRANSFER_DATA_KEY, Gson().toJson(transferActivity.transferData));
                    intent.putExtra("INTENT_ISTRANSFERRED", true);
                    transferActivity.setResult(Activity.RESULT_OK, intent);
                    AppUtils.finishWithSlideOut(activity);
                }

            }
            // Cancel only dismisses and notifies the listener; it never sets a result or finishes.
            txtCancel.setOnClickListener {
                dialog.dismiss();
                listener?.setupViews(it, null, txtCancel);
            }

            dialog.show();
        }

        fun onTransferResult(
            transferActivity: TransferActivity, transferUserName: String,
            model: MainModel?
        ) {
            // Creates the shared manager on first use so dismissDialog always has an instance.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager();
            }
            LoadingDialogManager.instance?.dismissDialog(transferActivity.thisActivity);
            // A null model or a non-zero errorCode only dismisses the loading dialog and shows
            // nothing. Success needs status to equal "Success" exactly.
            if (model != null) {
                if (model.errorCode == 0) {
                    if (model.status == "Success") {
                        val message = transferActivity.resources.getString(R.string.msg_success_transferprocess1) + " " + transferUserName + " " + transferActivity.resources.getString(
                            R.string.msg_success_transferprocess2
                        );
                        val title: String = transferActivity.resources.getString(R.string.app_name);
                        transferActivity.showDialog(
                            transferActivity.thisActivity,
                            title,
                            message,
                            true,
                            AppConstants.OK_ONLY,
                            null
                        );

                    } else {
                        // Any other status text becomes the message; a null status fails at
                        // model.status!!.
                        val title: String = transferActivity.resources.getString(R.string.app_name);
                        transferActivity.showDialog(
                            transferActivity.thisActivity,
                            title,
                            model.status!!,
                            true,
                            AppConstants.OK_ONLY,
                            null
                        );
                    }
                }
            }
        }
    }

    fun showDialog(
        activity: Activity, title: String, message: String, transferred: Boolean,
        dialogType: Int, listener: OnQuestionViewsListener?
    ) {
        // A finishing activity gets no dialog.
        if (activity.isFinishing) {
            return;
        }
        // runOnUiThread lets this be called from background threads. Passing this as
        // transferActivity means the OK path sets its result on this instance even when activity
        // is another one.
        activity.runOnUiThread {
            // stuff that updates ui
            showMessageDialog(activity, message, dialogType, listener, transferred, this);
        }
    }
}
