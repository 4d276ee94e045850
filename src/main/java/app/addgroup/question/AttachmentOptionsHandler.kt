/*
 * Reacts to taps on question items in AddGroupActivity. A plain item action asks for confirmation
 * before removing an image, and RemoveQuestionListener does the removal once the user answers. A
 * view action first stores the question on the activity as attachQuestionModel. It then either
 * opens the signature screen for a result or shows a dialog whose camera, attachment and image
 * options are handled by AddGroupActivity's static helpers.
 */
package app.addgroup.question

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.listeners.OnQuestionItemListener
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.SignatureActivity
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R

class AttachmentOptionsHandler(val activity: AddGroupActivity) : OnQuestionItemListener {

    /**
     * The position is handed to RemoveQuestionListener, which uses it as the index of the media
     * entry to drop.
     */
    override fun onItemAction(itemType: Int, modelQue: QuestionModel, position: Int) {
        val groupActivity = activity
        AppUtils.showMessageDialog(
            groupActivity.mActivity,
            "",
            groupActivity.resources.getString(R.string.removeimage),
            false,
            AppConstants.DIALOG_TYPE_REMOVE_IMAGE,
            RemoveQuestionListener(groupActivity, modelQue, position)
        )
    }

    override fun onItemViewAction(actionType: Int, view: View, modelQue: QuestionModel) {
        // Signature questions skip the attachment dialog and go straight to SignatureActivity.
        if (modelQue.isSignature) {
            val groupActivity = activity
            groupActivity.attachQuestionModel = modelQue
            val i = Intent(groupActivity.mActivity, SignatureActivity::class.java)
            i.putExtra(AppConstants.KEY_QUESTION_ID, modelQue.questionId)
            i.putExtra(AppConstants.KEY_QUESTION_TITLE, modelQue.questionTitle)
            // Started for result with REQUEST_CODE_SIGNATURE so the reply can be matched when the
            // result comes back to the activity.
            groupActivity.startActivityForResult(i, AppConstants.REQUEST_CODE_SIGNATURE)
        } else {
            val groupActivity = activity
            val mActivity = groupActivity.mActivity
            groupActivity.attachQuestionModel = modelQue
            val dialog = Dialog(mActivity, R.style.Theme_Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_selectattachment)
            // Touching outside does not dismiss the dialog; the close icon and each option handler
            // receive the dialog object instead.
            dialog.setCanceledOnTouchOutside(false)
            (dialog.findViewById<View>(R.id.dialog_header_txtHeader) as TextView).text = groupActivity.resources.getString(R.string.pelrelin_attchmetheader)
            (dialog.findViewById<View>(R.id.dialog_header_imgclose) as ImageView).setOnClickListener(View.OnClickListener {
                AddGroupActivity.handleDialogClose(dialog, it)
            })
            (dialog.findViewById<View>(R.id.tv_camera_dialog) as TextView).setOnClickListener {
                // actionType is forwarded to the camera and image handlers but not to the
                // attachment handler.
                AddGroupActivity.handleCameraClick(groupActivity, dialog, actionType, it)
            }
            (dialog.findViewById<View>(R.id.tv_attachment_dialog) as TextView).setOnClickListener {
                AddGroupActivity.handleAttachmentClick(groupActivity, dialog, mActivity, it)
            }
            (dialog.findViewById<View>(R.id.tv_image_dialog) as TextView).setOnClickListener {
                AddGroupActivity.handleImageClick(groupActivity, dialog, mActivity, actionType, it)
            }
            dialog.show()
        }
    }
}
