/*
 * Handles actions on question rows of the add-contact screen. A remove action shows a confirmation
 * dialog that hands the question and item position to RemoveImageClickListener. A view action
 * starts SignatureActivity for signature questions, or otherwise shows a dialog offering camera,
 * file picker and gallery. Both view paths first store the tapped question in
 * activity.attachQuestion.
 */
package app.addcontact.listener

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.listeners.OnQuestionItemListener
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.SignatureActivity
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R

class AttachmentActionListener(val activity: AddContactActivity) : OnQuestionItemListener {

    override fun onItemAction(actionId: Int, modelQue: QuestionModel, position: Int) {
        // Nothing is removed here; removal happens in RemoveImageClickListener when the dialog
        // reports its positive view.
        AppUtils.showMessageDialog(activity.mActivity, "", activity.resources.getString(R.string.removeimage),
                false, AppConstants.DIALOG_REMOVE_IMAGE, RemoveImageClickListener(activity, modelQue, position))

    }

    override fun onItemViewAction(position: Int, view: View, modelQue: QuestionModel) {
        // Signature questions skip the picker dialog, and the result returns to the activity under
        // REQUEST_SIGNATURE.
        if (modelQue.isSignature) {
            activity.attachQuestion = modelQue
            val intent = Intent(activity.mActivity, SignatureActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_QUESTION_ID, modelQue.questionId)
            intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, modelQue.questionTitle)
            activity.startActivityForResult(intent, AppConstants.REQUEST_SIGNATURE)
        } else {
            val mActivity = activity.mActivity
            activity.attachQuestion = modelQue
            val dialog = Dialog(mActivity, R.style.Theme_Dialog)
            // This must run before setContentView, because Android rejects window features
            // requested after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_selectattachment)

            // Applied after setContentView, so the content spans the screen width and takes only
            // the height it needs.
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Touches outside are ignored, so the dialog closes only through the close icon or the
            // option handlers, each of which receives the dialog.
            dialog.setCanceledOnTouchOutside(false)
            (dialog.findViewById<View>(R.id.dialog_header_txtHeader) as TextView).text = activity.resources.getString(R.string.pelrelin_attchmetheader)
            (dialog.findViewById<View>(R.id.dialog_header_imgclose) as ImageView).setOnClickListener { view1 -> AddContactActivity.dismissAttachDialog(dialog, view1) }
            (dialog.findViewById<View>(R.id.tv_camera_dialog) as TextView).setOnClickListener { view1 -> AddContactActivity.openCamera(activity, dialog, position, view1) }
            (dialog.findViewById<View>(R.id.tv_attachment_dialog) as TextView).setOnClickListener { view1 -> AddContactActivity.openFilePicker(activity, dialog, mActivity, view1) }
            (dialog.findViewById<View>(R.id.tv_image_dialog) as TextView).setOnClickListener { view1 -> AddContactActivity.openGallery(activity, dialog, mActivity, position, view1) }
            dialog.show()
        }
    }
}
