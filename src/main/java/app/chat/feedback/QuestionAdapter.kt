/*
 * Renders a list of feedback questions in a RecyclerView, choosing for each QuestionModel in mList
 * between a nested section row and a single question row. getItemViewType sends repetitive items
 * with questionTypeId 0 to the section layout, and that bind hands the item's
 * SectionGroupQuestions to a new FeedbackGroupAdapter. Every other item uses the question layout,
 * whose bind formats a bold title and its detail differently per question type. For header and
 * image types, the bind also turns the comma-separated detail into a list of attachment previews
 * that open through openAttachment. The isReadOnly flag, fixed at construction, runs through every
 * branch: it blurs text and previews and makes attachment rows unclickable.
 */
package app.chat.feedback

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import java.util.Locale

/**
 * Holds the activity used for inflation, resources, Glide and downloads. mList is read by position
 * on every bind, so the owner must pair any change to its contents with the matching notify call
 * for positions to stay in step.
 */
class QuestionAdapter(
    var mActivity: ActionChatListActivity,
    var mList: MutableList<QuestionModel>,
    var isReadOnly: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for question rows; section rows use the literal 0, and onCreateViewHolder accepts
     * only these two values.
     */
    private val viewTypeQuestion = 1
    /**
     * Only an item that is both repetitive and has questionTypeId 0 becomes a section (0). A
     * repetitive item with any other type id gets viewTypeQuestion (1), and so does every
     * non-repetitive item, including one with type id 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mList[position].isRepetitive) {
            if (mList[position].questionTypeId == 0) {
                0
            } else {
                viewTypeQuestion
            }
        } else {
            viewTypeQuestion
        }
    }

    /**
     * Row for a section: its binding holds a nested RecyclerView that onBindViewHolder fills with
     * a FeedbackGroupAdapter.
     */
    inner class SectionViewHolder(val mBinding: FeedbackDetailListBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    /**
     * Row for one question: nameText shows the formatted title and answer, and infoList holds the
     * attachment preview rows added at bind time.
     */
    inner class QuestionViewHolder(val mBinding: FeedbackContactBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Dispatches on the holder class that onCreateViewHolder built from getItemViewType, so the
     * question branch and the section branch never both run for one item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is QuestionViewHolder) {
            // The result color comes from whether the question passed. Only the generic answer
            // branch below uses it, and there -1 means no highlight span is added.
            val colorCode = AppUtils.getResultColor(mList[position].isQuestionPassed)
            // Default text for the recycled row. It stays as shown when no type branch below
            // matches, which is the case for a non-repetitive item with questionTypeId 0.
            holder.mBinding.nameText.setText(mList[position].questionTitle + ": ")
            // Holders are recycled, so attachment rows from a previously bound item are cleared
            // and the list hidden before this item decides whether it needs them.
            holder.mBinding.infoList.removeAllViews()
            holder.mBinding.infoList.visibility = View.GONE
            // Header and image questions show only the bold title, with any attachments listed
            // below it.
            if (mList[position].questionTypeId == AppConstants.QUESTION_TYPE_HEADER || mList[position].questionTypeId == AppConstants.QUESTION_TYPE_IMAGE) {
                // The title is parsed as HTML in legacy mode (flag 0), so markup characters in
                // questionTitle are interpreted rather than shown literally.
                holder.mBinding.nameText.text = HtmlCompat.fromHtml(
                    StringBuilder("<b>")
                        .append(mList[position].questionTitle)
                        .append("</b>").toString(), 0
                )

                // An empty detail means no attachments, so infoList stays gone.
                if (mList[position].detail.length > 0) {
                    val question = mList[position]
                    holder.mBinding.infoList.visibility = View.VISIBLE
                    holder.mBinding.infoList.removeAllViews()
                    var splitArray: ArrayList<String>
                    // detail holds one or more attachment paths joined by commas. For example,
                    // "a.jpg,b.pdf" yields two rows, while "a.jpg, b.pdf" yields " b.pdf" with its
                    // leading space kept in the caption; the space is trimmed only when the file
                    // is opened.
                    if (question.detail.contains(","))
                        splitArray = question.detail.split(",") as ArrayList<String>
                    else {
                        splitArray = arrayListOf()
                        splitArray.add(question.detail)
                    }
                    // Each path gets its own row, inflated without a parent and attached to
                    // infoList only after its caption, preview and click handling are set up.
                    for (path in splitArray) {
                        val binding = AttachmentImageRowBinding.inflate(
                            LayoutInflater.from(mActivity),
                            null,
                            false
                        )
                        // Gives each caption the same read-only treatment that nameText receives
                        // at the end of the bind.
                        if (isReadOnly) {
                            AppUtils.applyBlur(binding.textCaption)
                        } else {
                            AppUtils.disableTextGlow(binding.textCaption)
                        }
                        // Caption alignment applies only to image-type questions with a non-empty
                        // imageAlign; otherwise the caption keeps the layout params from its
                        // inflated row layout.
                        if (!question.imageAlign.isNullOrEmpty()) {
                            if (question.questionTypeId.equals(AppConstants.QUESTION_TYPE_IMAGE)) {
                                val layoutParams = ConstraintLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ConstraintLayout.LayoutParams.MATCH_PARENT
                                )
                                // The caption is always placed below the image. "Right" pins it to
                                // the end, "Center" to both sides, and any other value pins it to
                                // the start. Matching is case-sensitive, so "right" falls to the
                                // start case.
                                if (question.imageAlign.equals("Right")) {
                                    layoutParams.topToBottom = binding.rowFeedbackDetailAttachmentImage.id
                                    layoutParams.endToEnd =
                                        ConstraintLayout.LayoutParams.PARENT_ID
                                } else if (question.imageAlign.equals("Center")) {
                                    layoutParams.topToBottom = binding.rowFeedbackDetailAttachmentImage.id
                                    layoutParams.endToEnd =
                                        ConstraintLayout.LayoutParams.PARENT_ID
                                    layoutParams.startToStart =
                                        ConstraintLayout.LayoutParams.PARENT_ID
                                } else {
                                    layoutParams.topToBottom = binding.rowFeedbackDetailAttachmentImage.id
                                    layoutParams.startToStart =
                                        ConstraintLayout.LayoutParams.PARENT_ID
                                }
                                binding.textCaption.layoutParams = layoutParams
                            }
                        }
                        // The caption shows the raw path segment from detail, untrimmed and
                        // unencoded.
                        binding.textCaption.text = path
                        // Previews load from question.URL plus the path, appended without
                        // encoding, while openAttachment builds its download address from
                        // question.url.
                        val url = question.URL
                        val imageView = binding.rowFeedbackDetailAttachmentImage
                        // A fixed 40sdp square is the default size for icon previews; image
                        // previews replace these params below.
                        imageView.layoutParams.width =
                            mActivity.resources.getDimension(
                                R.dimen._40sdp
                            )
                                .toInt()
                        imageView.layoutParams.height =
                            mActivity.resources.getDimension(
                                R.dimen._40sdp
                            )
                                .toInt()
                        // The preview depends on the file extension
                        val fileExtension =
                            path.substring(
                                path.lastIndexOf(".").plus(
                                    1
                                ), path.length
                            ).lowercase(Locale.getDefault())
                        // The extension is the text after the last dot, lowercased: "Report.JPG"
                        // gives "jpg". A path with no dot gives lastIndexOf -1, so the substring
                        // starts at 0 and the whole lowercased path is compared. Each branch
                        // checks one group of AppConstants extension constants, and anything
                        // unmatched falls to the generic icon.
                        if (fileExtension == AppConstants.IMAGE_EXTENSION_1 || fileExtension == AppConstants.IMAGE_EXTENSION_2 || fileExtension == AppConstants.IMAGE_EXTENSION_3 || fileExtension == AppConstants.IMAGE_EXTENSION_4) {
                            // Image previews get parent-filling params with no constraints by
                            // default, replacing the 40sdp size set above.
                            val layoutParams = ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            // These constraints mirror the caption's: "Right" pins to the end,
                            // "Center" centers on both axes, and any other value pins to the
                            // start. They apply only to image-type questions.
                            if (!question.imageAlign.isNullOrEmpty()) {
                                if (question.questionTypeId.equals(AppConstants.QUESTION_TYPE_IMAGE)) {
                                    if (question.imageAlign.equals("Right")) {
                                        layoutParams.endToEnd =
                                            ConstraintLayout.LayoutParams.PARENT_ID
                                    } else if (question.imageAlign.equals("Center")) {
                                        layoutParams.endToEnd =
                                            ConstraintLayout.LayoutParams.PARENT_ID
                                        layoutParams.startToStart =
                                            ConstraintLayout.LayoutParams.PARENT_ID
                                        layoutParams.bottomToBottom =
                                            ConstraintLayout.LayoutParams.PARENT_ID
                                        layoutParams.topToTop =
                                            ConstraintLayout.LayoutParams.PARENT_ID
                                    } else {
                                        layoutParams.startToStart =
                                            ConstraintLayout.LayoutParams.PARENT_ID
                                    }
                                }
                            }
                            imageView.layoutParams = layoutParams

                            // Read-only previews load through BlurTransformation. Editable
                            // previews skip the transform and cache all variants on disk. Both
                            // show R.drawable.image until loading finishes.
                            if (isReadOnly) {
                                Glide
                                    .with(mActivity)
                                    .load(url + path)
                                    .placeholder(R.drawable.image)
                                    .transform(BlurTransformation(mActivity))
                                    .into(imageView)

                            } else {
                                Glide
                                    .with(mActivity)
                                    .load(url + path)
                                    .placeholder(R.drawable.image)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imageView)
                            }
                            // Explicit sizing needs all of the following: an image-type question,
                            // both dimensions present, neither equal to the string "0", and
                            // approval from AppUtils.isSizeWithinLimit. Otherwise the
                            // parent-filling params stay.
                            if (question.questionTypeId.equals(AppConstants.QUESTION_TYPE_IMAGE)) {
                                if (!question.imageHeight.isNullOrEmpty()) {
                                    if (!question.imageWidth.isNullOrEmpty()) {
                                        // The test compares against the exact string "0", so a
                                        // value such as "0.0" passes it.
                                        if (question.imageHeight != "0" && question.imageWidth != "0") {
                                            if (AppUtils.isSizeWithinLimit(
                                                    mActivity,
                                                    question.imageWidth,
                                                    question.imageHeight
                                                )
                                            ) {
                                                imageView.scaleType =
                                                    ImageView.ScaleType.FIT_XY
                                                AppUtils.resizeImageView(
                                                    mActivity,
                                                    imageView,
                                                    question.imageHeight.toDouble(),
                                                    question.imageWidth.toDouble()
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (fileExtension == AppConstants.PDF_EXTENSION) {
                            // Non-image files show a bundled icon chosen by extension. In
                            // read-only mode the icon is decoded to a bitmap and passed through
                            // AppUtils.blur instead of being set as a resource. Every file group
                            // below repeats this pattern.
                            if (isReadOnly) {
                                imageView.setImageBitmap(
                                    AppUtils.blur(
                                        mActivity, BitmapFactory.decodeResource(
                                            mActivity.resources,
                                            R.drawable.pdf
                                        )
                                    )
                                )
                            } else {
                                imageView.setImageResource(R.drawable.pdf)
                            }
                        } else if (fileExtension == AppConstants.WORD_EXTENSION_1 || fileExtension == AppConstants.WORD_EXTENSION_2 || fileExtension == AppConstants.WORD_EXTENSION_3 || fileExtension == AppConstants.WORD_EXTENSION_4 || fileExtension == AppConstants.WORD_EXTENSION_5) {
                            if (isReadOnly) {
                                imageView.setImageBitmap(
                                    AppUtils.blur(
                                        mActivity, BitmapFactory.decodeResource(
                                            mActivity.resources,
                                            R.drawable.word
                                        )
                                    )
                                )
                            } else {
                                imageView.setImageResource(R.drawable.word)
                            }
                        } else if (fileExtension == AppConstants.EXCEL_EXTENSION_1 || fileExtension == AppConstants.EXCEL_EXTENSION_2 || fileExtension == AppConstants.EXCEL_EXTENSION_3 || fileExtension == AppConstants.EXCEL_EXTENSION_4 || fileExtension == AppConstants.EXCEL_EXTENSION_5) {
                            if (isReadOnly) {
                                imageView.setImageBitmap(
                                    AppUtils.blur(
                                        mActivity, BitmapFactory.decodeResource(
                                            mActivity.resources,
                                            R.drawable.excel
                                        )
                                    )
                                )
                            } else {
                                imageView.setImageResource(R.drawable.excel)
                            }
                        } else if (fileExtension == AppConstants.POWERPOINT_EXTENSION_1 || fileExtension == AppConstants.POWERPOINT_EXTENSION_2 || fileExtension == AppConstants.POWERPOINT_EXTENSION_3 || fileExtension == AppConstants.POWERPOINT_EXTENSION_4) {
                            if (isReadOnly) {
                                imageView.setImageBitmap(
                                    AppUtils.blur(
                                        mActivity, BitmapFactory.decodeResource(
                                            mActivity.resources,
                                            R.drawable.powerpoint
                                        )
                                    )
                                )
                            } else {
                                imageView.setImageResource(R.drawable.powerpoint)
                            }
                        } else if (fileExtension == AppConstants.TEXT_EXTENSION_1 || fileExtension == AppConstants.TEXT_EXTENSION_2) {
                            if (isReadOnly) {
                                imageView.setImageBitmap(
                                    AppUtils.blur(
                                        mActivity, BitmapFactory.decodeResource(
                                            mActivity.resources,
                                            R.drawable.textdoc
                                        )
                                    )
                                )
                            } else {
                                imageView.setImageResource(R.drawable.textdoc)
                            }
                        } else if (fileExtension == AppConstants.ARCHIVE_EXTENSION_1 || fileExtension == AppConstants.ARCHIVE_EXTENSION_2) {
                            if (isReadOnly) {
                                imageView.setImageBitmap(
                                    AppUtils.blur(
                                        mActivity, BitmapFactory.decodeResource(
                                            mActivity.resources,
                                            R.drawable.archive
                                        )
                                    )
                                )
                            } else {
                                imageView.setImageResource(R.drawable.archive)
                            }
                        } else if (fileExtension == AppConstants.VIDEO_EXTENSION_1 || fileExtension == AppConstants.VIDEO_EXTENSION_2 || fileExtension == AppConstants.VIDEO_EXTENSION_3 || fileExtension == AppConstants.VIDEO_EXTENSION_4 || fileExtension == AppConstants.VIDEO_EXTENSION_5 || fileExtension == AppConstants.VIDEO_EXTENSION_6 || fileExtension == AppConstants.VIDEO_EXTENSION_7) {
                            if (isReadOnly) {
                                imageView.setImageBitmap(
                                    AppUtils.blur(
                                        mActivity, BitmapFactory.decodeResource(
                                            mActivity.resources,
                                            R.drawable.video
                                        )
                                    )
                                )
                            } else {
                                imageView.setImageResource(R.drawable.video)
                            }
                        } else {
                            // The generic icon covers every extension not matched above, including
                            // whole paths that contain no dot.
                            if (isReadOnly) {
                                imageView.setImageBitmap(
                                    AppUtils.blur(
                                        mActivity, BitmapFactory.decodeResource(
                                            mActivity.resources,
                                            R.drawable.other
                                        )
                                    )
                                )
                            } else {
                                imageView.setImageResource(R.drawable.other)
                            }
                        }
                        holder.mBinding.infoList.addView(binding.root)
                        // Each listener captures its own path and question, so tapping a row
                        // downloads exactly that attachment.
                        binding.root.setOnClickListener {
                            openAttachment(
                                path,
                                this@QuestionAdapter,
                                question,
                                it
                            )
                        }
                        // Must come after setOnClickListener, because setting a listener makes a
                        // view clickable; in read-only mode this line turns clicks back off.
                        binding.root.isClickable = !isReadOnly
                    }
                }
            } else if (mList[position].questionTypeId == AppConstants.QUESTION_TYPE_CONTACT) {
                // The popup receives the contact's detail, not the text the row shows.
                AppUtils.bindDetailPopup(
                    mActivity,
                    holder.mBinding.nameText,
                    mList[position].detail
                )
                // Contact and detail rows show "Title: detail" with the title bold and the detail
                // underlined, and both are parsed as HTML.
                holder.mBinding.nameText.text = HtmlCompat.fromHtml(
                    StringBuilder("<b>")
                        .append(mList[position].questionTitle)
                        .append("</b>").append(": <u>").append(mList[position].detail)
                        .append(
                            "</u>"
                        ).toString(),
                    0
                )
            } else if (mList[position].questionTypeId == AppConstants.QUESTION_TYPE_DETAIL) {
                holder.mBinding.nameText.text = HtmlCompat.fromHtml(
                    StringBuilder("<b>")
                        .append(mList[position].questionTitle)
                        .append("</b>").append(": <u>").append(mList[position].detail)
                        .append(
                            "</u>"
                        )
                        .toString(), 0
                )
                // Called after the text is set, with the raw detail string rather than the
                // formatted text.
                AppUtils.bindDetailInfo(mActivity, holder.mBinding.nameText, mList[position].detail)
            } else if (mList[position].questionTypeId != 0) {
                // Any other non-zero type shows the bold title followed by ": " and the answer,
                // optionally on a colored rounded background.
                val spannableString = SpannableStringBuilder()
                val boldSpan = StyleSpan(Typeface.BOLD)
                val start = spannableString.length
                spannableString.append(mList[position].questionTitle)
                // Bold covers only the title: for the title "Score" the span runs from 0 to 5.
                spannableString.setSpan(
                    boldSpan,
                    start,
                    spannableString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.append(": ")
                spannableString.append(mList[position].detail)
                // -1 means the answer gets no result highlight
                if (colorCode != -1) {
                    // The highlight starts after the title and the two-character ": " separator.
                    // With title "Score" and detail "Pass", the text is "Score: Pass" and the span
                    // covers 7 to 11, which is just "Pass".
                    spannableString.setSpan(
                        RoundedBackgroundSpan(
                            10,
                            colorCode,
                            if (colorCode == -1) Color.DKGRAY else Color.WHITE
                        ),
                        mList[position].questionTitle.length.plus(2),
                        spannableString.toString().length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The built spannable replaces the plain default text set at the top of the bind.
                holder.mBinding.nameText.text = spannableString
            }
            // Runs after every type branch, so each question row gets either the read-only blur or
            // the glow reset, whatever its type.
            if (isReadOnly) {
                AppUtils.applyBlur(holder.mBinding.nameText)
            } else {
                AppUtils.disableTextGlow(holder.mBinding.nameText)
            }
        } else if (holder is SectionViewHolder) {
            // A new nested adapter is built on each bind of a section row, over that item's
            // SectionGroupQuestions and with the same isReadOnly flag.
            val feedbackGroupAdapter = FeedbackGroupAdapter(
                mActivity,
                mList[position].SectionGroupQuestions, isReadOnly
            )
            holder.mBinding.recyclerView.adapter = feedbackGroupAdapter
        }
    }


    /**
     * Inflates with the activity's inflater but passes parent without attaching, so the row's
     * layout params resolve against the RecyclerView, which attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        val inflater: LayoutInflater = LayoutInflater.from(mActivity)
        // viewType comes from getItemViewType: 0 builds a section holder and viewTypeQuestion
        // builds a question holder.
        vh = if (viewType == 0) {
            val binding = FeedbackDetailListBinding.inflate(inflater, parent, false)
            SectionViewHolder(binding)
        } else if (viewType == viewTypeQuestion) {
            val binding = FeedbackContactBinding.inflate(inflater, parent, false)
            QuestionViewHolder(binding)
        } else {
            // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
            throw IllegalArgumentException("Invalid view type")
        }
        return vh
    }

    /**
     * The adapter argument is used only for its activity. The trimmed file name is passed
     * unencoded as the local name, while its encoded form goes into the URL.
     */
    private fun openAttachment(fileName: String, adapter: QuestionAdapter, question: QuestionModel,view: View) {
        try {
            // Spaces are percent-encoded for the download URL
            val encodedFileName = fileName.trim().toString().replace(" ", "%20")
            Log.i("iscancel", encodedFileName)
            // For example, " my file.pdf" becomes "my%20file.pdf" in the URL and "my file.pdf" as
            // the name. Only spaces are encoded. Any exception from building or starting the
            // download is caught and its stack trace printed, so it does not propagate to the
            // click listener.
            AppUtils.downloadFile(
                adapter.mActivity,
                question.url + encodedFileName,
                fileName.trim().toString()
            )
        } catch (exp: Exception) {
            (exp.printStackTrace())
        }
    }

}
