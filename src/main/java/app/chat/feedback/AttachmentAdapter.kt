/*
 * Renders the entries in imgUrls as attachment tiles. An entry equal to "plus" (any case) becomes
 * an add tile, and every other entry is treated as a file location whose extension picks either a
 * Glide thumbnail or a fixed file-type icon. The adapter never calls a notify method itself, so
 * whoever changes imgUrls must do so. Taps are passed back through AttachmentClickListener with
 * the bound position: remove for any tile, and add only for the plus tile.
 */
package app.chat.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RowAttachmentImgBinding
import app.util2.AppConstants
import com.talvatec.hulamin.R
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Context is used only for the Glide requests; inflation in onCreateViewHolder uses the parent's
 * context instead.
 */
class AttachmentAdapter(
    private val context: Context,
    private val listener: AttachmentClickListener
) : RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {
    /**
     * Each entry is either the "plus" marker, compared ignoring case, or a file location. The list
     * order is the display order and also the index passed to the listener.
     */
    val imgUrls = ArrayList<String>()

    /**
     * Both callbacks receive the position captured when the row was bound, which the host uses to
     * index imgUrls.
     */
    interface AttachmentClickListener {
        fun onRemoveClick(pos: Int)
        fun onAddClick(pos: Int)
    }

    class AttachmentViewHolder(val binding: RowAttachmentImgBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: AttachmentViewHolder, @SuppressLint("RecyclerView") position: Int) {
        /**
         * The remove listener is attached to every tile, including the plus tile.
         */
        holder.binding.rowDialogAttachmentRemove.setOnClickListener { listener.onRemoveClick(position) }
        /**
         * isPlus is pushed into the data binding so the layout's expressions can react to the add
         * tile.
         */
        holder.binding.setIsPlus(imgUrls[position].equals("plus", ignoreCase = true))
        if(imgUrls[position].equals("plus", ignoreCase = true)){
            holder.binding.rowDialogAttachment.setImageResource(R.drawable.plus_black)
            holder.binding.rowDialogAttachmentLayout.setOnClickListener { listener.onAddClick(position) }
        }else{
            // Clearing the listener is needed because a recycled holder may still carry the add
            // listener from an earlier plus row.
            holder.binding.rowDialogAttachmentLayout.setOnClickListener(null)
            val url = imgUrls[position]
            val imgView = holder.binding.rowDialogAttachment
            // pick a preview or an icon by the file extension
            val imgType = url.substring(url.lastIndexOf(".") + 1)
            // The text after the last dot is compared exactly, case included, against the
            // constants. When there is no dot, lastIndexOf returns -1, so the whole string is
            // compared; for example, "docs/report.pdf" yields "pdf".
            if (imgType == AppConstants.IMAGE_EXT_1 || imgType == AppConstants.IMAGE_EXT_2 ||
                imgType == AppConstants.IMAGE_EXT_3 || imgType == AppConstants.IMAGE_EXT_4) {
                // Image extensions load the file itself as a bitmap. A placeholder shows until the
                // image arrives, both source and resized data are cached on disk, and a fixed 100
                // by 200 pixel size is requested instead of the view's size.
                val requestBuilder = Glide.with(context).asBitmap()
                // set the url as the request model
                requestBuilder.load(url)
                    .placeholder(R.drawable.image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions().override(100, 200))
                    .into(imgView)
            } else if (imgType == AppConstants.PDF_EXT) {
                imgView.setImageResource(R.drawable.pdf)
            } else if (imgType == AppConstants.WORD_EXT_1 || imgType == AppConstants.WORD_EXT_2 || imgType == AppConstants.WORD_EXT_3 ||
                imgType == AppConstants.WORD_EXT_4 || imgType == AppConstants.WORD_EXT_5) {
                imgView.setImageResource(R.drawable.word)
            } else if (imgType == AppConstants.EXCEL_EXT_1 || imgType == AppConstants.EXCEL_EXT_2 || imgType == AppConstants.EXCEL_EXT_3 ||
                imgType == AppConstants.EXCEL_EXT_4 || imgType == AppConstants.EXCEL_EXT_5) {
                imgView.setImageResource(R.drawable.excel)
            } else if (imgType == AppConstants.POWERPOINT_EXT_1 || imgType == AppConstants.POWERPOINT_EXT_2 || imgType == AppConstants.POWERPOINT_EXT_3 ||
                imgType == AppConstants.POWERPOINT_EXT_4) {
                imgView.setImageResource(R.drawable.powerpoint)
            } else if (imgType == AppConstants.TEXT_EXT_1 || imgType == AppConstants.TEXT_EXT_2) {
                imgView.setImageResource(R.drawable.textdoc)
            } else if (imgType == AppConstants.ARCHIVE_EXT_1 || imgType == AppConstants.ARCHIVE_EXT_2) {
                imgView.setImageResource(R.drawable.archive)
            } else if (imgType == AppConstants.VIDEO_EXT_1 || imgType == AppConstants.VIDEO_EXT_2 || imgType == AppConstants.VIDEO_EXT_3 || imgType == AppConstants.VIDEO_EXT_4 ||
                imgType == AppConstants.VIDEO_EXT_5 ||
                imgType == AppConstants.VIDEO_EXT_6 || imgType == AppConstants.VIDEO_EXT_7) {
                imgView.setImageResource(R.drawable.video)
            } else {
                // Any extension not matched above, including a whole string with no dot, gets the
                // generic icon.
                imgView.setImageResource(R.drawable.other)
            }
        }
    }

    /**
     * The count includes the plus marker entry.
     */
    override fun getItemCount(): Int = imgUrls.size


    /**
     * The row is inflated without attaching it to parent, because RecyclerView adds the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val binding: RowAttachmentImgBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.row_attachment_img,
            parent,
            false
        )
        return AttachmentViewHolder(binding)
    }
}
