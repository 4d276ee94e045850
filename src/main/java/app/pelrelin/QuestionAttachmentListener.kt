/*
 * Handles the two attachment actions on a question row. onItemAction asks for confirmation before
 * removing an image or signature and hands the removal to QuestionImageRemoveListener together
 * with the row position. onItemViewAction opens SignatureActivity for signature questions, and
 * otherwise shows a dialog with camera, file and gallery choices whose clicks call back into the
 * fragment. Both actions clear the fragment's search focus first, and the add path records the
 * question in fragment.attachQuestionModel so that the returned media can be applied to it.
 */
package app.pelrelin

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
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment
import com.app.magnitudegoldkotlin.ui.pelrelin.SignatureActivity
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R

class QuestionAttachmentListener(private val fragment: PelreLinFragment) : OnQuestionItemListener {

    /**
     * position is passed through as the index of the media item to remove from this question's
     * list.
     */
    override fun onItemAction(actionType: Int, modelQue: QuestionModel, position: Int) {
        PelreLinFragment.clearSearchFocus(fragment)
        // Requires an attached activity: a null mActivity throws here, whereas onItemViewAction
        // skips quietly.
        val m = fragment.mActivity!!
        val msg = fragment.resources.getString(if (modelQue.isSignature) R.string.remove_signature else R.string.removeimage)

        // Nothing is removed here; the removal happens only when the dialog reports the click to
        // QuestionImageRemoveListener.
        AppUtils.showMessageDialog(m, "", msg, false, AppConstants.DIALOG_REMOVE_IMAGE, QuestionImageRemoveListener(fragment, modelQue, position))
    }

    override fun onItemViewAction(itemPosition: Int, view: View, modelQue: QuestionModel) {
        PelreLinFragment.clearSearchFocus(fragment)
        if (modelQue.isSignature) {
            // Set before launching, so attachQuestionModel already points at this question when the
            // signature result arrives.
            fragment.attachQuestionModel = modelQue
            // call signature, reset report
            modelQue.reportId = 0;
            // Only id and title are sent; the result is matched to the question through
            // attachQuestionModel.
            val intent = Intent(fragment.mActivity, SignatureActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_QUESTION_ID, modelQue.questionId)
            intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, modelQue.questionTitle)
            fragment.startActivityForResult(intent, AppConstants.REQUEST_CODE_SIGNATURE)
        } else {
            val m = fragment.mActivity
            // With no activity, nothing happens and attachQuestionModel keeps its previous value.
            if (m != null) {
                fragment.attachQuestionModel = modelQue
                val dialog = Dialog(m, R.style.Theme_Dialog)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setGravity(Gravity.CENTER)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setContentView(R.layout.dialog_selectattachment)
                // Outside taps do not dismiss it, so the dialog closes only through the cross or
                // one of the three choices, each of which receives the dialog.
                dialog.setCanceledOnTouchOutside(false)

                val dialogHeader = dialog.findViewById<TextView>(R.id.dialog_header_txtHeader)
                dialogHeader.text = fragment.resources.getString(R.string.pelrelin_attchmetheader)

                val dialogCross = dialog.findViewById<ImageView>(R.id.dialog_header_imgclose)
                dialogCross.setOnClickListener { v -> fragment.onAttachmentCancelClick(dialog, v) }

                // take picture from camera
                val photoPicker = dialog.findViewById<TextView>(R.id.tv_camera_dialog)
                // Only the camera path receives itemPosition. The file and gallery paths rely on
                // attachQuestionModel set above.
                photoPicker.setOnClickListener { v -> fragment.onCameraClick(dialog, m, itemPosition, v) }

                //upload file from device to server
                val uploadFile = dialog.findViewById<TextView>(R.id.tv_attachment_dialog)
                uploadFile.setOnClickListener { v -> fragment.onFileClick(dialog, m, v) }

                //pick image from device
                val imgPicker = dialog.findViewById<TextView>(R.id.tv_image_dialog)
                imgPicker.setOnClickListener { v -> fragment.onGalleryClick(dialog, m, v) }

                // Shown only after every click listener is set.
                dialog.show()
            }
        }
    }
}
