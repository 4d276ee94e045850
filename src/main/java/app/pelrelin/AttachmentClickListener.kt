/*
 * Handles taps on question items in the add-group screen, either removing an attachment or
 * starting a new one. A remove action shows a confirmation dialog whose button handling goes to
 * RemoveImageListener. A view action either opens the signature screen for a result or shows a
 * picker dialog. That dialog's close, camera, file and gallery options call static helpers on
 * TransparentAddGroupActivity. The signature and picker branches both store the tapped question in
 * attachQuestion before anything is launched.
 */
package app.pelrelin

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.listeners.OnQuestionItemListener
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.pelrelin.SignatureActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.TransparentAddGroupActivity
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R

class AttachmentClickListener(val activity: TransparentAddGroupActivity) : OnQuestionItemListener {
    override fun onItemAction(position: Int, modelQue: QuestionModel, viewType: Int) {
        // The viewType argument is passed to RemoveImageListener as the index of the media entry
        // to remove, not the adapter position.
        AppUtils.showMessageDialog(activity.mActivity, "", activity.resources.getString(R.string.removeimage), false, AppConstants.DIALOG_REMOVE_IMAGE_TYPE,
            RemoveImageListener(activity, modelQue, viewType)
        )
    }

    override fun onItemViewAction(position: Int, view: View, modelQue: QuestionModel) {
        if (modelQue.isSignature) {
            // Only the question id and title travel in the intent, so the full model is kept on
            // the activity for when the signature result returns.
            activity.attachQuestion = modelQue
            val sign = Intent(activity.mActivity, SignatureActivity::class.java)
            sign.putExtra(AppConstants.EXTRA_QUESTION_ID, modelQue.questionId)
            sign.putExtra(AppConstants.EXTRA_QUESTION_TITLE, modelQue.questionTitle)
            activity.startActivityForResult(sign, AppConstants.REQUEST_SIGNATURE)
        } else {
            val hostActivity: Activity = activity.mActivity
            activity.attachQuestion = modelQue
            val attachmentDlg = Dialog(hostActivity, R.style.Theme_Dialog)
            attachmentDlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
            attachmentDlg.window!!.setGravity(Gravity.CENTER)
            attachmentDlg.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attachmentDlg.setContentView(R.layout.dialog_selectattachment)
            // Outside taps are ignored, so the dialog closes through the header close icon or one
            // of the options.
            attachmentDlg.setCanceledOnTouchOutside(false)

            attachmentDlg.findViewById<TextView>(R.id.dialog_header_txtHeader).text = activity.resources.getString(R.string.pelrelin_attchmetheader)
            attachmentDlg.findViewById<ImageView>(R.id.dialog_header_imgclose).setOnClickListener { TransparentAddGroupActivity.dismissDialog(attachmentDlg,it) }
            // The camera and gallery options receive the row position, but the file picker gets
            // the host activity instead.
            attachmentDlg.findViewById<TextView>(R.id.tv_camera_dialog).setOnClickListener { TransparentAddGroupActivity.openCamera(activity,attachmentDlg,position,it) }
            attachmentDlg.findViewById<TextView>(R.id.tv_attachment_dialog).setOnClickListener { TransparentAddGroupActivity.openFilePicker(activity,attachmentDlg,hostActivity,it) }
            attachmentDlg.findViewById<TextView>(R.id.tv_image_dialog).setOnClickListener { TransparentAddGroupActivity.pickImageFromGallery(activity,attachmentDlg,hostActivity,position,it) }
            attachmentDlg.show()
        }
    }
}
