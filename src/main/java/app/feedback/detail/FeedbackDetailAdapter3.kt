/*
 * A RecyclerView adapter that renders a feedback detail screen from a list of QuestionModel rows.
 * Each bind sorts the list by ChildPosition and takes the item at the adapter position, then
 * formats it by questionTypeId. Group and image rows get a bold title and a strip of attachment
 * thumbnails. Contact and detail rows get an underlined value that AppUtils wires up for a popup
 * or info view. Every other type shows a bold title and the answer inside a coloured rounded span.
 * The isReadOnly flag is shared by all of these paths: it blurs text and thumbnails and makes
 * attachment rows non-clickable, while clicks in editable mode go to openAttachment to download
 * the file.
 */
package app.feedback.detail

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AttachmentImageRowBinding
import app.databinding2.FeedbackContactBinding
import app.databinding2.FeedbackDetailListBinding
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BlurTransformation
import app.util2.RoundedBackgroundSpan
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import java.util.Locale

/**
 * Displays mList through a sorted copy and never reorders it. A caller that changes mList must
 * notify the adapter, because getItemCount reads the current size. isReadOnly is read on every
 * bind, so changing it only affects rows bound afterwards.
 */
class FeedbackDetailAdapter3(
    var mActivity: FeedbackDetailActivity,
    var mList: ArrayList<QuestionModel>,
    var isReadOnly: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns this value for every position, so each row is created as a
     * ContentViewHolder.
     */
    val viewTypeItem = 1

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypeItem
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentViewHolder) {
            // sortedWith returns a new list and is stable, so rows with equal ChildPosition keep
            // their mList order. Position therefore indexes the sorted copy, not mList. The whole
            // list is sorted again on every bind.
            val sortedQuestions = mList.sortedWith(ChildPositionComparator())
            val textColor = AppUtils.getResultColor(sortedQuestions[position].isQuestionPassed)
            // Holders are recycled, so attachment views added by an earlier image row must be
            // cleared and hidden. Without this they would show up under a plain text row that
            // reuses the holder.
            holder.mBinding.infoList.removeAllViews()
            holder.mBinding.infoList.visibility = View.GONE

            // Group and image rows show only the bolded title. Their detail holds file names
            // rather than a displayed value.
            if (sortedQuestions[position].questionTypeId == AppConstants.TYPE_GROUP ||
                sortedQuestions[position].questionTypeId == AppConstants.TYPE_IMAGE
            ) {
                holder.mBinding.nameText.text = HtmlCompat.fromHtml(
                    StringBuilder().append("<b>")
                        .append(sortedQuestions[position].questionTitle).append("</b>").toString(),

                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                // An empty detail adds no attachment rows, and infoList stays GONE from the reset
                // above.
                if (sortedQuestions[position].detail.isNotEmpty()) {
                    holder.bindImage(sortedQuestions[position], mActivity)
                }

            } else if (sortedQuestions[position].questionTypeId == AppConstants.TYPE_CONTACT) {
                // For contact rows the popup binding runs before the text is set. The text shows
                // "Title: detail" with the title in bold and the detail underlined.
                AppUtils.bindDetailPopup(
                    mActivity,
                    holder.mBinding.nameText,
                    sortedQuestions[position].detail
                )
                holder.mBinding.nameText.text = HtmlCompat.fromHtml(
                    StringBuilder().append("<b>")
                        .append(sortedQuestions[position].questionTitle)
                        .append("</b>: <u>").append(sortedQuestions[position].detail).append("</u>")
                        .toString(), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else if (sortedQuestions[position].questionTypeId == AppConstants.TYPE_DETAIL) {

                // Same markup as the contact branch, but here the text is set first and
                // bindDetailInfo is called after it.
                holder.mBinding.nameText.text = HtmlCompat.fromHtml(
                    StringBuilder().append("<b>").append(sortedQuestions[position].questionTitle)
                        .append("</b>: <u>").append(sortedQuestions[position].detail).append("</u>")
                        .toString(), HtmlCompat.FROM_HTML_MODE_LEGACY
                )

                AppUtils.bindDetailInfo(
                    mActivity,
                    holder.mBinding.nameText,
                    sortedQuestions[position].detail
                )
            } else {
                // Builds "title: detail" by hand. For title "Score" and detail "80" the text is
                // "Score: 80". The bold span covers offsets 0 to 5, and the rounded span runs from
                // 5 + 2 = 7 to 9, so it covers just "80".
                val ssb = SpannableStringBuilder()
                val boldStyleSpan = StyleSpan(Typeface.BOLD)
                val styleStart = ssb.length
                ssb.append(sortedQuestions[position].questionTitle)
                val styleEnd = ssb.length
                val txtSuffix = ": "
                // SPAN_INCLUSIVE_EXCLUSIVE keeps the ": " appended next from becoming bold.
                ssb.setSpan(boldStyleSpan, styleStart, styleEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.append(txtSuffix)
                ssb.append(sortedQuestions[position].detail)

                // When the result colour is white, no rounded span is added and the answer is
                // shown as plain text.
                if (textColor != Color.WHITE)
                    ssb.setSpan(
                        RoundedBackgroundSpan(
                            10,
                            textColor,
                            if (textColor == Color.WHITE) Color.DKGRAY else Color.WHITE,
                        ),
                        sortedQuestions[position].questionTitle.length + txtSuffix.length,
                        ssb.toString().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                holder.mBinding.nameText.text = ssb
            }
            // Applied after every branch, so the title line of every row type is blurred in
            // read-only mode or has its glow removed otherwise.
            if (isReadOnly) {
                AppUtils.applyBlur(holder.mBinding.nameText)
            } else {
                AppUtils.disableTextGlow(holder.mBinding.nameText)
            }
        } else if (holder is EmptyViewHolder) {
            // the empty row has nothing to bind
        }
    }

    /**
     * View type 0 inflates the list layout into an EmptyViewHolder, and viewTypeItem inflates the
     * contact layout into a ContentViewHolder. Any other view type evaluates null!!, which throws
     * a NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(mActivity)
        return when (viewType) {
            0 -> {
                val binding =
                    FeedbackDetailListBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                EmptyViewHolder(binding)
            }
            viewTypeItem -> {
                val binding =
                    FeedbackContactBinding.inflate(
                        layoutInflater,
                        parent, false
                    )
                ContentViewHolder(binding)
            }
            else -> null!!
        }
    }


    /**
     * Keeps the binding so that onBindViewHolder and bindImage can reach nameText and infoList.
     */
    inner class ContentViewHolder(val mBinding: FeedbackContactBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    /**
     * The binding is not kept, because onBindViewHolder has nothing to set on this holder.
     */
    inner class EmptyViewHolder(mBinding: FeedbackDetailListBinding) :
        RecyclerView.ViewHolder(mBinding.root)


    /**
     * Orders rows by ascending ChildPosition. The !! operators throw if either model passed in is
     * null.
     */
    class ChildPositionComparator : Comparator<QuestionModel> {
        override fun compare(o1: QuestionModel?, o2: QuestionModel?): Int {
            return compareValues(o1!!.ChildPosition, o2!!.ChildPosition)
        }
    }

    /**
     * Treats model.detail as a comma-separated list of file names. It inflates one attachment row
     * per non-blank name into infoList, choosing a thumbnail and caption layout from the file
     * extension.
     */
    private fun ContentViewHolder.bindImage(
        model: QuestionModel,
        mActivity: FeedbackDetailActivity
    ) {

        val listDetail = model.detail
        mBinding.infoList.visibility = View.VISIBLE
        mBinding.infoList.removeAllViews()
        var imageList: ArrayList<String> = arrayListOf()
        // For "a.png,b.pdf" this gives "a.png" and "b.pdf". For "a.png, b.pdf" the second name
        // keeps its leading space. A trailing comma yields a blank entry, which the isNotBlank
        // check skips.
        if (listDetail.contains(",")) imageList = ArrayList(listDetail.split(","))
        else
            imageList.add(listDetail)
        for (item in imageList) {
            if (item.isNotBlank()) {
                val binder = AttachmentImageRowBinding.inflate(
                    LayoutInflater.from(mActivity),
                    null,
                    false
                )
                binder.rowFeedbackDetailAttachmentTxtFileName.text = item
                if (isReadOnly) {
                    AppUtils.applyBlur(binder.rowFeedbackDetailAttachmentTxtFileName)
                } else {
                    AppUtils.disableTextGlow(binder.rowFeedbackDetailAttachmentTxtFileName)
                }
                // url is used as a prefix: each file is loaded from url followed by the untrimmed
                // name.
                val url = model.url

                // Every thumbnail starts as a fixed 40sdp square. This size is kept for document
                // icons, while image files replace these layout params below.
                binder.rowFeedbackDetailAttachmentImage.layoutParams.width = mActivity.resources.getDimension(
                    R.dimen._40sdp
                ).toInt()
                binder.rowFeedbackDetailAttachmentImage.layoutParams.height = mActivity.resources.getDimension(
                    R.dimen._40sdp
                ).toInt()

                // Everything after the last dot is taken as the extension. "scan.jpg" gives
                // "jpg", and "a.b.pdf" gives "pdf". A name with no dot yields the whole name.
                val extension = item.substringAfterLast(".").lowercase(Locale.getDefault())
                // Only these four extension constants count as images. Any other extension falls
                // through to the icon branches.
                val is_image = extension == AppConstants.IMAGE_EXT_1
                        || extension == AppConstants.IMAGE_EXT_2
                        || extension == AppConstants.IMAGE_EXT_3
                        || extension == AppConstants.IMAGE_EXT_4


                if (is_image) {
                    // Image thumbnails fill their parent. Constraint value 0 is ConstraintLayout's
                    // parent id, and alignment applies only to TYPE_IMAGE rows with a non-empty
                    // imageAlign. "Right" pins the end edge, "Center" pins all four sides, and any
                    // other value pins the start edge.
                    val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    )
                    if (!model.imageAlign.isNullOrEmpty()) {
                        if (model.questionTypeId == AppConstants.TYPE_IMAGE) {
                            if (model.imageAlign == "Right") {
                                params.endToEnd = 0
                            } else if (model.imageAlign == "Center") {
                                params.leftToLeft = 0
                                params.endToEnd = 0
                                params.startToStart = 0
                                params.rightToRight = 0
                            } else {
                                params.startToStart = 0
                            }
                        }
                    }
                    binder.rowFeedbackDetailAttachmentImage.layoutParams = params

                    // Read-only rows get a blur transformation. Editable rows cache both source
                    // and transformed data on disk.
                    if (isReadOnly) {
                        Glide.with(mActivity).load(url + item).placeholder(R.drawable.image)
                            .transform(BlurTransformation(mActivity))
                            .into(binder.rowFeedbackDetailAttachmentImage)
                    } else {
                        Glide.with(mActivity).load(url + item).placeholder(R.drawable.image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(binder.rowFeedbackDetailAttachmentImage)
                    }
                    if (model.questionTypeId == AppConstants.TYPE_IMAGE && !model.imageHeight.isNullOrEmpty() && !model.imageWidth.isNullOrEmpty() && model.imageHeight != "0" && model.imageWidth != "0") {
                        if (AppUtils.isSizeWithinLimit(mActivity, model.imageWidth, model.imageHeight)) {
                            binder.rowFeedbackDetailAttachmentImage.scaleType = ImageView.ScaleType.FIT_XY
                            AppUtils.resizeImageView(
                                mActivity, binder.rowFeedbackDetailAttachmentImage,
                                model.imageHeight.toDouble(), model.imageWidth.toDouble()
                            )
                        }
                    }


                } else if (extension == AppConstants.PDF_EXT) {
                    // Non-image files show a drawable chosen by extension. In read-only mode the
                    // drawable is decoded to a bitmap and blurred, so every bind decodes it again.
                    if (isReadOnly) {
                        binder.rowFeedbackDetailAttachmentImage.setImageBitmap(AppUtils.blur(mActivity, BitmapFactory.decodeResource(mActivity.resources, R.drawable.pdf)))
                    } else {
                        binder.rowFeedbackDetailAttachmentImage.setImageResource(R.drawable.pdf)
                    }
                } else if (extension == AppConstants.WORD_EXT_1
                    || extension == AppConstants.WORD_EXT_2
                    || extension == AppConstants.WORD_EXT_3
                    || extension == AppConstants.WORD_EXT_4
                    || extension == AppConstants.WORD_EXT_5
                ) {
                    if (isReadOnly) {
                        binder.rowFeedbackDetailAttachmentImage.setImageBitmap(AppUtils.blur(mActivity, BitmapFactory.decodeResource(mActivity.resources, R.drawable.word)))
                    } else {
                        binder.rowFeedbackDetailAttachmentImage.setImageResource(R.drawable.word)
                    }
                } else if (extension == AppConstants.EXCEL_EXT_1
                    || extension == AppConstants.EXCEL_EXT_2
                    || extension == AppConstants.EXCEL_EXT_3
                    || extension == AppConstants.EXCEL_EXT_4
                    || extension == AppConstants.EXCEL_EXT_5
                ) {
                    if (isReadOnly) {
                        binder.rowFeedbackDetailAttachmentImage.setImageBitmap(AppUtils.blur(mActivity, BitmapFactory.decodeResource(mActivity.resources, R.drawable.excel)))
                    } else {
                        binder.rowFeedbackDetailAttachmentImage.setImageResource(R.drawable.excel)
                    }
                } else if (extension == AppConstants.POWERPOINT_EXT_1
                    || extension == AppConstants.POWERPOINT_EXT_2
                    || extension == AppConstants.POWERPOINT_EXT_3
                    || extension == AppConstants.POWERPOINT_EXT_4
                ) {
                    if (isReadOnly) {
                        binder.rowFeedbackDetailAttachmentImage.setImageBitmap(AppUtils.blur(mActivity, BitmapFactory.decodeResource(mActivity.resources, R.drawable.powerpoint)))
                    } else {
                        binder.rowFeedbackDetailAttachmentImage.setImageResource(R.drawable.powerpoint)
                    }
                } else if (extension == AppConstants.TEXTDOC_EXT_1
                    || extension == AppConstants.TEXTDOC_EXT_2
                ) {
                    if (isReadOnly) {
                        binder.rowFeedbackDetailAttachmentImage.setImageBitmap(AppUtils.blur(mActivity, BitmapFactory.decodeResource(mActivity.resources, R.drawable.textdoc)))
                    } else {
                        binder.rowFeedbackDetailAttachmentImage.setImageResource(R.drawable.textdoc)
                    }
                } else if (extension == AppConstants.ARCHIVE_EXT_1
                    || extension == AppConstants.ARCHIVE_EXT_2
                ) {
                    if (isReadOnly) {
                        binder.rowFeedbackDetailAttachmentImage.setImageBitmap(AppUtils.blur(mActivity, BitmapFactory.decodeResource(mActivity.resources, R.drawable.archive)))
                    } else {
                        binder.rowFeedbackDetailAttachmentImage.setImageResource(R.drawable.archive)
                    }
                } else if (extension == AppConstants.VIDEO_EXT_1
                    || extension == AppConstants.VIDEO_EXT_2
                    || extension == AppConstants.VIDEO_EXT_3
                    || extension == AppConstants.VIDEO_EXT_4
                    || extension == AppConstants.VIDEO_EXT_5
                    || extension == AppConstants.VIDEO_EXT_6
                    || extension == AppConstants.VIDEO_EXT_7
                ) {
                    if (isReadOnly) {
                        binder.rowFeedbackDetailAttachmentImage.setImageBitmap(AppUtils.blur(mActivity, BitmapFactory.decodeResource(mActivity.resources, R.drawable.video)))
                    } else {
                        binder.rowFeedbackDetailAttachmentImage.setImageResource(R.drawable.video)
                    }
                } else {
                    // Any extension not listed above lands here. This includes a name with no dot,
                    // where the whole name was taken as the extension.
                    if (isReadOnly) {
                        binder.rowFeedbackDetailAttachmentImage.setImageBitmap(AppUtils.blur(mActivity, BitmapFactory.decodeResource(mActivity.resources, R.drawable.other)))
                    } else {
                        binder.rowFeedbackDetailAttachmentImage.setImageResource(R.drawable.other)
                    }
                }


                // For aligned image rows, the file name caption is placed below the image. It is
                // pinned to the same edge as the image, and "Center" pins both start and end.
                if (!model.imageAlign.isNullOrEmpty()) {
                    if (model.questionTypeId == AppConstants.TYPE_IMAGE) {
                        val params = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT
                        )
                        if (model.imageAlign == "Right") {
                            params.topToBottom = binder.rowFeedbackDetailAttachmentImage.id
                            params.endToEnd = 0
                        } else if (model.imageAlign == "Center") {
                            params.topToBottom = binder.rowFeedbackDetailAttachmentImage.id
                            params.endToEnd = 0
                            params.startToStart = 0
                        } else {
                            params.topToBottom = binder.rowFeedbackDetailAttachmentImage.id
                            params.startToStart = 0
                        }
                        binder.rowFeedbackDetailAttachmentTxtFileName.layoutParams = params
                    }
                }
                // The listener captures this row's item and model, so each attachment downloads
                // its own file.
                mBinding.infoList.addView(binder.root)
                binder.root.setOnClickListener { v: View ->
                    openAttachment(
                        item,
                        model
                    )
                }
                // This must come after setOnClickListener, because registering a listener marks
                // the view clickable. Setting the flag first would let read-only rows still
                // respond to taps.
                binder.root.isClickable = !isReadOnly
            }
        }
    }

    /**
     * Downloads an attachment unless the model is a signature. The URL part trims the name and
     * encodes spaces, so " my file.pdf " becomes "my%20file.pdf", while the saved name is the
     * trimmed "my file.pdf". Any exception is caught and only its stack trace is printed.
     */
    private fun openAttachment(filePath: String, model: QuestionModel) {
        try {
            val iscancel = filePath.trim().replace(" ", "%20")
            Log.i("iscancel", iscancel)
            if (!model.isSignature) {
                AppUtils.downloadFile(
                    mActivity,
                    model.url + iscancel,
                    filePath.trim()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
