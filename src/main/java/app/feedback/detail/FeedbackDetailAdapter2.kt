/*
 * Shows a list of QuestionModel items in a RecyclerView, one row per item. getItemViewType puts
 * each item into a group, section or plain question type. onCreateViewHolder inflates a matching
 * binding, and onBindViewHolder either fills a question row's text and attachment thumbnails or
 * hands a group's or section's child questions to a new nested adapter. The isReadOnly flag, fixed
 * at construction, runs through every bind: it blurs text, images and file icons and leaves
 * attachment rows unclickable. Tapping an attachment row calls openAttachment, which builds a
 * download address from the question's URL and the tapped file name.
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
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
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
 * Takes the caller's activity, item list and read-only flag and keeps them in the private fields
 * below for all later binds.
 */
class FeedbackDetailAdapter2(
    mActivity: FeedbackDetailActivity,
    mList: ArrayList<QuestionModel>,
    isReadOnly: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for plain question rows, which are bound through QuestionHolder.
     */
    private val viewTypeQuestion = 1
    /**
     * View type for section rows; repetitive items use the literal 0 instead, and both bind
     * through GroupHolder.
     */
    private val viewTypeSection = 2
    /**
     * When true, every bound text and image is blurred and attachment rows ignore taps; when
     * false, text glow is turned off and images load without blur.
     */
    private var isReadOnly: Boolean
    /**
     * Holds the caller's list instance itself, so getItemCount and every bind read whatever that
     * list holds at the moment.
     */
    private var questions: ArrayList<QuestionModel>
    /**
     * Used as the inflater context, the Glide context, the source of resources and dimensions, and
     * the activity passed to AppUtils and the nested adapters.
     */
    private var activity: FeedbackDetailActivity

    init {
        this.questions = mList
        this.activity = mActivity
        this.isReadOnly = isReadOnly
    }

    /**
     * isRepetitive is checked before isSection, so an item with both flags set gets type 0; an
     * item with neither flag gets viewTypeQuestion.
     */
    override fun getItemViewType(position: Int): Int {
        if (questions[position].isRepetitive) {
            return 0
        } else if (questions[position].isSection) {
            return viewTypeSection
        } else
            return viewTypeQuestion
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    /**
     * getItemViewType only returns 0, viewTypeQuestion or viewTypeSection, so one of the three
     * branches always sets holder and the final non-null assertion holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        var holder: RecyclerView.ViewHolder? = null

        if (viewType == 0) {
            val binding =
                FeedbackDetailListBinding.inflate(inflater, parent, false)
            holder = GroupHolder(binding)
        } else if (viewType == viewTypeQuestion) {
            val binding =
                FeedbackContactBinding.inflate(inflater, parent, false)
            holder = QuestionHolder(binding)
        } else if (viewType == viewTypeSection) {
            val binding =
                FeedbackDetailListBinding.inflate(inflater, parent, false)
            holder = GroupHolder(binding)
        }

        return holder!!
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is QuestionHolder) {
            // Computed for every question row but only used by the plain-question branch, where it
            // colours the detail text.
            val resultColor =
                AppUtils.getResultColor(questions[position].isQuestionPassed)
            // Recycled rows may still hold thumbnails from an earlier item, so the list is emptied
            // and hidden before any branch runs.
            holder.binding.infoList.removeAllViews()
            holder.binding.infoList.visibility = View.GONE

            // Attachment and image questions show a bold title plus one thumbnail row per
            // comma-separated file name in detail.
            if (questions[position].questionTypeId == AppConstants.QUESTION_TYPE_ATTACHMENT
                || questions[position].questionTypeId == AppConstants.QUESTION_TYPE_IMAGE
            ) {
                // The title is placed inside HTML bold tags unescaped, so any markup already in
                // the title is rendered as well.
                val text =
                    StringBuilder("<b>").append(questions[position].questionTitle)
                        .append("</b>").toString()
                holder.binding.nameText.text = HtmlCompat.fromHtml(
                    text,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

                // infoList is cleared and hidden above, so an empty detail leaves it hidden.
                if (questions[position].detail.isNotEmpty()) {
                    val currentQuestion = questions[position]
                    holder.binding.infoList.visibility = View.VISIBLE
                    holder.binding.infoList.removeAllViews()

                    // Splits detail on commas; for example "a.png,b.pdf" gives ["a.png", "b.pdf"],
                    // and a single name without a comma becomes a one-item list.
                    var imagesList = ArrayList<String>()
                    if (currentQuestion.detail.contains(",")) {
                        val images: List<String> = currentQuestion.detail.split(",")
                        imagesList = ArrayList(images)
                    } else {
                        imagesList.add(currentQuestion.detail)
                    }

                    for (image in imagesList) {
                        // Skips empty pieces, such as the one after a trailing comma in "a.png,",
                        // so no empty row is added.
                        if (image.isBlank()) {
                            continue
                        }
                        // Inflated with no parent; it becomes a child of infoList only through the
                        // addView call further down.
                        val bindingAttach = AttachmentImageRowBinding.inflate(
                            LayoutInflater.from(activity),
                            null,
                            false
                        )

                        // Caption layout depends on imageAlign only for image questions;
                        // attachment questions keep the caption's inflated layout params.
                        if (!currentQuestion.imageAlign.isNullOrEmpty() && currentQuestion.questionTypeId == AppConstants.QUESTION_TYPE_IMAGE) {
                            val layoutParams = LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.MATCH_PARENT
                            )
                            // "Right" ties the caption's left edge to the thumbnail's right edge
                            // and its right edge to the parent.
                            if (currentQuestion.imageAlign == "Right") {
                                layoutParams.apply {
                                    leftToRight = bindingAttach.imageAttachment.id
                                    rightToRight = LayoutParams.PARENT_ID
                                }
                            } else {
                                // "Center" adds a top constraint to the parent on top of the
                                // "Right" constraints; any other non-empty value keeps the caption
                                // next to the thumbnail and pinned to the top.
                                if (currentQuestion.imageAlign == "Center") {
                                    layoutParams.apply {
                                        leftToRight = bindingAttach.imageAttachment.id
                                        rightToRight = LayoutParams.PARENT_ID
                                        topToTop = LayoutParams.PARENT_ID
                                    }
                                } else {
                                    layoutParams.apply {
                                        leftToRight = bindingAttach.imageAttachment.id
                                        topToTop = LayoutParams.PARENT_ID
                                    }
                                }
                            }
                            bindingAttach.textCaption.layoutParams = layoutParams
                        }
                        // The caption shows the file name exactly as split, including any spaces
                        // around it.
                        bindingAttach.textCaption.text = image
                        if (isReadOnly) {
                            AppUtils.applyBlur(bindingAttach.textCaption)
                        } else {
                            AppUtils.disableTextGlow(bindingAttach.textCaption)
                        }
                        val serverURL = currentQuestion.URL
                        val detailImage = bindingAttach.imageAttachment
                        // Gives the thumbnail a 40sdp square; for the image extensions the params
                        // set below replace this size, so it holds only for the file-type icons.
                        detailImage.layoutParams.width =
                            activity.resources.getDimension(R.dimen._40sdp).toInt()
                        detailImage.layoutParams.height =
                            activity.resources.getDimension(R.dimen._40sdp).toInt()
                        // Takes the text after the last dot and lowercases it, so "Photo.JPG"
                        // gives "jpg"; a name with no dot yields the whole lowercased name, since
                        // lastIndexOf returns -1.
                        val imageType = image.substring(
                            image.lastIndexOf(".") + 1,
                            image.length
                        ).lowercase(Locale.getDefault())

                        // Only these four extensions are loaded from the server; every other
                        // extension gets a bundled icon picked by the chain of branches below.
                        if (imageType == AppConstants.IMAGE_EXT_1 || imageType == AppConstants.IMAGE_EXT_2 || imageType == AppConstants.IMAGE_EXT_3 || imageType == AppConstants.IMAGE_EXT_4) {
                            val detailParams = LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT
                            )
                            // For image questions, "Right" pins the image to the parent's right,
                            // "Center" centres it on both axes and any other value pins it to the
                            // top; attachment questions get MATCH_PARENT params with no
                            // constraints.
                            if (!currentQuestion.imageAlign.isNullOrEmpty() && currentQuestion.questionTypeId == AppConstants.QUESTION_TYPE_IMAGE) {
                                if (currentQuestion.imageAlign == "Right") {
                                    detailParams.apply {
                                        rightToRight = LayoutParams.PARENT_ID
                                    }
                                } else if (currentQuestion.imageAlign == "Center") {
                                    detailParams.apply {
                                        leftToLeft = LayoutParams.PARENT_ID
                                        rightToRight = LayoutParams.PARENT_ID
                                        topToTop = LayoutParams.PARENT_ID
                                        bottomToBottom = LayoutParams.PARENT_ID
                                    }
                                } else {
                                    detailParams.apply {
                                        topToTop = LayoutParams.PARENT_ID
                                    }
                                }
                            }
                            detailImage.layoutParams = detailParams

                            // Read-only rows load through Glide's default caching with a blur
                            // transform; editable rows skip the disk cache, so the image is
                            // fetched again on each load.
                            if (isReadOnly) {
                                Glide.with(activity)
                                    .load(serverURL + image)
                                    .placeholder(R.drawable.image)
                                    .transform(BlurTransformation(activity))
                                    .into(detailImage)
                            } else {
                                Glide.with(activity)
                                    .load(serverURL + image)
                                    .placeholder(R.drawable.image)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(detailImage)
                            }
                            // Explicit sizing applies only to image questions whose width and
                            // height are both non-empty, not "0" and accepted by
                            // AppUtils.isSizeWithinLimit; otherwise the image keeps the
                            // MATCH_PARENT params set above.
                            if (currentQuestion.questionTypeId == AppConstants.QUESTION_TYPE_IMAGE && !currentQuestion.imageHeight.isNullOrEmpty() && !currentQuestion.imageWidth.isNullOrEmpty() && currentQuestion.imageHeight != "0" && currentQuestion.imageWidth != "0" && AppUtils.isSizeWithinLimit(
                                    activity,
                                    currentQuestion.imageWidth,
                                    currentQuestion.imageHeight
                                )
                            ) {
                                detailImage.scaleType = ImageView.ScaleType.FIT_XY
                                // Height is passed before width here, the reverse of the order
                                // used in the isSizeWithinLimit call just above.
                                AppUtils.resizeImageView(
                                    activity,
                                    detailImage,
                                    currentQuestion.imageHeight.toDouble(),
                                    currentQuestion.imageWidth.toDouble()
                                )
                            }
                        } else if (imageType == AppConstants.PDF_TYPE) {
                            // In read-only mode each icon is decoded to a bitmap and blurred
                            // through AppUtils.blur; otherwise the resource is set directly.
                            if (isReadOnly) {
                                detailImage.setImageBitmap(AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.pdf)))
                            } else {
                                detailImage.setImageResource(R.drawable.pdf)
                            }
                        } else if (imageType == AppConstants.WORD_1 || imageType == AppConstants.WORD_2 || imageType == AppConstants.WORD_3 || imageType == AppConstants.WORD_4 || imageType == AppConstants.WORD_5) {
                            if (isReadOnly) {
                                detailImage.setImageBitmap(AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.word)))
                            } else {
                                detailImage.setImageResource(R.drawable.word)
                            }
                        } else if (imageType == AppConstants.EXCEL_1 || imageType == AppConstants.EXCEL_2 || imageType == AppConstants.EXCEL_3 || imageType == AppConstants.EXCEL_4 || imageType == AppConstants.EXCEL_5) {
                            if (isReadOnly) {
                                detailImage.setImageBitmap(AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.excel)))
                            } else {
                                detailImage.setImageResource(R.drawable.excel)
                            }
                        } else if (imageType == AppConstants.PPT_1 || imageType == AppConstants.PPT_2 || imageType == AppConstants.PPT_3 || imageType == AppConstants.PPT_4) {
                            if (isReadOnly) {
                                detailImage.setImageBitmap(AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.powerpoint)))
                            } else {
                                detailImage.setImageResource(R.drawable.powerpoint)
                            }
                        } else if (imageType == AppConstants.TEXT_1 || imageType == AppConstants.TEXT_2) {
                            if (isReadOnly) {
                                detailImage.setImageBitmap(AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.textdoc)))
                            } else {
                                detailImage.setImageResource(R.drawable.textdoc)
                            }
                        } else if (imageType == AppConstants.ARCHIVE_1 || imageType == AppConstants.ARCHIVE_2) {
                            if (isReadOnly) {
                                detailImage.setImageBitmap(AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.archive)))
                            } else {
                                detailImage.setImageResource(R.drawable.archive)
                            }
                        } else if (imageType == AppConstants.VIDEO_1 || imageType == AppConstants.VIDEO_2 || imageType == AppConstants.VIDEO_3 || imageType == AppConstants.VIDEO_4 || imageType == AppConstants.VIDEO_5 || imageType == AppConstants.VIDEO_6 || imageType == AppConstants.VIDEO_7) {
                            if (isReadOnly) {
                                detailImage.setImageBitmap(AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.video)))
                            } else {
                                detailImage.setImageResource(R.drawable.video)
                            }
                        } else {
                            // Any extension not matched above, including names with no dot, gets
                            // the generic icon.
                            if (isReadOnly) {
                                detailImage.setImageBitmap(AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.other)))
                            } else {
                                detailImage.setImageResource(R.drawable.other)
                            }
                        }


                        // The listener captures this iteration's image and currentQuestion, so
                        // each row downloads its own file.
                        holder.binding.infoList.addView(bindingAttach.root)
                        bindingAttach.root.setOnClickListener {
                            openAttachment(image, currentQuestion, this, it)
                        }
                        // Set after setOnClickListener because that call makes a view clickable,
                        // which would otherwise override the read-only setting.
                        bindingAttach.root.isClickable = !isReadOnly
                    }
                }
            } else if (questions[position].questionTypeId == AppConstants.QUESTION_TYPE_POPUP) {
                // This runs before nameText is set below and is passed detail itself.
                AppUtils.bindDetailPopup(
                    activity,
                    holder.binding.nameText,
                    questions[position].detail
                )
                // Popup questions show a bold title followed by the detail underlined, both
                // inserted into the HTML unescaped.
                val text =
                    StringBuilder("<b>").append(questions[position].questionTitle)
                        .append("</b>: <u>").append(questions[position].detail)
                        .append("</u>").toString()
                holder.binding.nameText.text = HtmlCompat.fromHtml(
                    text,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            } else if (questions[position].questionTypeId == AppConstants.QUESTION_TYPE_INFO) {
                // Info questions use the same bold-title, underlined-detail markup, but
                // AppUtils.bindDetailInfo runs after the text is set rather than before.
                val text =
                    StringBuilder("<b>").append(questions[position].questionTitle)
                        .append("</b>: <u>").append(questions[position].detail)
                        .append("</u>").toString()
                holder.binding.nameText.text = HtmlCompat.fromHtml(
                    text,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                // Receives the same detail string that was just underlined in nameText.
                AppUtils.bindDetailInfo(activity, holder.binding.nameText, questions[position].detail)
            } else {
                // Every other question type shows the title in bold and then ": " plus the detail
                // as plain spannable text.
                val spannableStringBuilder = SpannableStringBuilder()
                // Start of the bold title
                val questionSpan =
                    spannableStringBuilder.length
                spannableStringBuilder.append(questions[position].questionTitle)
                // Adding a bold style span
                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    questionSpan,
                    spannableStringBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Appending the remaining string
                spannableStringBuilder.append(
                    ": " + questions[position].detail
                )

                // A background span is added only when the result colour is not white; for title
                // "Temp" and detail "OK" the text is "Temp: OK" and the span covers index 6 (4 +
                // 2) up to 8, just "OK".
                if (resultColor != Color.WHITE) {
                    spannableStringBuilder.setSpan(
                        RoundedBackgroundSpan(
                            10, resultColor,
                            if (resultColor == Color.WHITE) Color.DKGRAY else Color.WHITE
                        ), questions[position].questionTitle.length + 2,
                        spannableStringBuilder.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                holder.binding.nameText.text = spannableStringBuilder
            }

            // Runs for every question row, whichever branch set nameText above.
            if (isReadOnly) {
                AppUtils.applyBlur(holder.binding.nameText)
            } else {
                AppUtils.disableTextGlow(holder.binding.nameText)
            }
        } else if (holder is GroupHolder) {

            // Group and section rows always show their nested list; a new adapter is created on
            // every bind.
            holder.binding.recyclerView.visibility = View.VISIBLE
            // groupQuestions wins when it has items, even for a section; sectionQuestions is used
            // only when the item is a section and groupQuestions is null or empty.
            if (questions[position].groupQuestions != null && questions[position].groupQuestions!!.isNotEmpty()) {
                val questionsAdapter = FeedbackGroupAdapter(
                    activity,
                    questions[position].groupQuestions!!,
                    isReadOnly
                )
                holder.binding.recyclerView.adapter = questionsAdapter
            } else if (questions[position].isSection && questions[position].sectionQuestions != null && questions[position].sectionQuestions!!.isNotEmpty()){
                // Passes the section's child list and the same read-only flag, so the nested rows
                // follow this adapter's blur and click rules.
                val sectiionAdapter =
                    SectionQuestionAdapter(activity,
                        questions[position].sectionQuestions!!, isReadOnly)
                holder.binding.recyclerView.adapter = sectiionAdapter
            }
        }
    }

    companion object {
        /**
         * Called from each attachment row's click listener with the tapped file name, that row's
         * question and this adapter, whose private activity field supplies the context for
         * AppUtils.downloadFile.
         */
        fun openAttachment(item: String, currentQuestion: QuestionModel, mInstance: FeedbackDetailAdapter2, it: View?) {

            try {
                // Trims the name and encodes spaces for the URL only; for example " my file.pdf"
                // becomes "my%20file.pdf", while the unencoded trimmed name goes in as the third
                // argument.
                val outputPath = item.trim()
                val finalPath = outputPath.replace(" ", "%20")
                Log.i("iscancel", finalPath)
                // Signature questions never start a download.
                if (!currentQuestion.isSignature) {
                    AppUtils.downloadFile(
                        mInstance.activity,
                        currentQuestion.URL + finalPath,
                        item.trim()
                    )
                }
            } catch (e: Exception) {
                // Any exception from building the path or from AppUtils.downloadFile is printed
                // and swallowed, so a failed tap leaves the list as it was.
                e.printStackTrace()
            }
        }
    }

    /**
     * Holds the FeedbackContactBinding for question rows, whose nameText and infoList are filled
     * in onBindViewHolder.
     */
    inner class QuestionHolder(val binding: FeedbackContactBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the FeedbackDetailListBinding shared by repetitive and section rows; its recyclerView
     * receives the nested adapter.
     */
    inner class GroupHolder(val binding: FeedbackDetailListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
