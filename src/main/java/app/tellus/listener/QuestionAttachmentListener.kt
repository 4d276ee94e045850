/*
 * Handles two question item events for TellUsQuestionActivity. A plain item action asks, through a
 * message dialog, whether to remove an image, and hands the question and position to
 * ImageRemoveClickListener. A view action opens SignatureActivity for signature questions;
 * otherwise it shows a dialog offering camera, file or gallery, each delegated to the activity.
 * Both view-action paths store the question in activity.mAttachQuestionModel first, because the
 * outcome returns to the activity later rather than to this listener.
 */
package app.tellus.listener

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
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R

class QuestionAttachmentListener(private val activity: TellUsQuestionActivity) : OnQuestionItemListener {

    override fun onItemAction(actionType: Int,
                              modelQue: QuestionModel, position: Int) {
        // actionType plays no part here. The dialog text is always the remove-image message,
        // whatever action was reported.
        val msg = activity.resources.getString(R.string.removeimage)
        AppUtils.showMessageDialog(activity.getActivity(), "", msg, false, AppConstants.DIALOG_TYPE_REMOVE_IMAGE, ImageRemoveClickListener(activity, modelQue, position))
    }

    override fun onItemViewAction(actionType: Int, view: View,
                                  modelQue: QuestionModel) {
        if(modelQue.isSignature) {
            // Stored before the screen starts, since the REQUEST_SIGNATURE result is delivered to
            // the activity, not to this listener.
            activity.mAttachQuestionModel = modelQue
            val intent = Intent(activity.getActivity(), SignatureActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_QUESTION_ID, modelQue.questionId)
            intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE,modelQue.questionTitle)
            activity.startActivityForResult(intent, AppConstants.REQUEST_SIGNATURE)
        } else {
            val context = activity.getActivity()

            activity.mAttachQuestionModel = modelQue

            val dialog = Dialog(context, R.style.Theme_Dialog)
            // requestWindowFeature must run before setContentView; Android rejects it once content
            // has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.window
            window!!.setGravity(Gravity.CENTER)
            // A transparent background removes the default dialog frame, so only the layout's own
            // drawing shows.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_selectattachment)
            // Touching outside does not close the dialog. The close image or one of the three
            // choices is the way out, and each choice receives the dialog so it can be dismissed.
            dialog.setCanceledOnTouchOutside(false)
            val headerTextView = dialog
                .findViewById<View>(R.id.dialog_header_txtHeader) as TextView
            headerTextView.text=activity.resources.getString(R.string.pelrelin_attchmetheader)
            val headerImageView = dialog
                .findViewById<View>(R.id.dialog_header_imgclose) as ImageView
            headerImageView.setOnClickListener { view ->
                TellUsQuestionActivity.dismissDialog(dialog,view)
            }

            val cameraTxtView = dialog
                .findViewById<View>(R.id.tv_camera_dialog) as TextView
            // Only the camera path gets the caller's actionType. The file and gallery pickers get
            // the context instead.
            cameraTxtView.setOnClickListener { view ->
                activity.openCamera(dialog,
                    actionType,view)
            }

            val attachTxtView = dialog
                .findViewById<View>(R.id.tv_attachment_dialog) as TextView
            attachTxtView.setOnClickListener { view -> activity.openFilePicker(dialog,context,view) }

            val galleryTxtView = dialog
                .findViewById<View>(R.id.tv_image_dialog) as TextView
            galleryTxtView.setOnClickListener { view -> activity.openGalleryPicker(dialog,context,view) }
            dialog.show()
        }


    }
}
