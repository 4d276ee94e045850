/*
 * Renders a flat list of QuestionModel entries in a RecyclerView as one of three row kinds.
 * getItemViewType picks the kind for each position, and onCreateViewHolder inflates the matching
 * binding. onBindViewHolder then fills that binding. Section and repetitive group rows each host a
 * nested RecyclerView backed by FeedbackSectionAdapter or GroupQuestionAdapter. Other rows show a
 * single question, formatted according to questionTypeId: text and image questions list their
 * comma-separated attachments, contact types bind a detail popup, and the rest show a bold title
 * with a coloured answer badge. The blurAttachments flag is passed to the nested adapters and also
 * blurs texts and images here. When it is off, attachment rows accept clicks, which call
 * openAttachment to download the file.
 */
package app.chat.feedback

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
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
import androidx.core.text.HtmlCompat

/**
 * Questionnaire list
 */
class FeedbackDetailAdapter(
    private var activity: ActionChatListActivity,
    private var questions: ArrayList<QuestionModel>,
    private val blurAttachments: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes for group and single-question rows. Section rows use the literal 0 in both
     * getItemViewType and onCreateViewHolder, so these two values must stay different from 0 and
     * from each other.
     */
    private val groupViewType = 1
    private val questionViewType = 2

    /**
     * Holds a single question row: nameText carries the title and answer, and infoList receives
     * one inflated row per attachment.
     */
    inner class QuestionViewHolder(val binding: FeedbackContactBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Section and group holders share the same layout. Only the holder class differs, and
     * onBindViewHolder's type check uses it to choose which nested adapter to attach.
     */
    inner class SectionViewHolder(val binding: FeedbackDetailListBinding) : RecyclerView.ViewHolder(binding.root)
    inner class GroupViewHolder(val binding: FeedbackDetailListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Receives only the codes returned by getItemViewType (0, groupViewType or questionViewType).
     * Any other code throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)

        return when (viewType) {
            0 -> {
                val binding = FeedbackDetailListBinding.inflate(inflater, parent, false)
                SectionViewHolder(binding)
            }
            groupViewType -> {
                val binding = FeedbackDetailListBinding.inflate(inflater, parent, false)
                GroupViewHolder(binding)
            }
            questionViewType -> {
                val binding = FeedbackContactBinding.inflate(inflater, parent, false)
                QuestionViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }

    }

    /**
     * Dispatches on the holder's class, which always matches the code getItemViewType returned for
     * the same position. Every branch rewrites the views it uses, because holders are recycled
     * between positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            holder.binding.recyclerView.visibility = View.VISIBLE
            // A nested adapter is created on every bind. With an empty or null section list the
            // adapter is cleared, but the list is still made visible.
            if (!questions[position].sectionQuestions.isNullOrEmpty()) {
                val adapter = FeedbackSectionAdapter(
                    activity, questions[position].sectionQuestions,
                    blurAttachments
                )
                holder.binding.recyclerView.adapter = adapter
            } else {
                holder.binding.recyclerView.adapter = null
            }
        } else if (holder is GroupViewHolder) {
            holder.binding.recyclerView.visibility = View.VISIBLE
            if (!questions[position].groupQuestions.isNullOrEmpty()) {
                val adapter = GroupQuestionAdapter(
                    activity, questions[position].groupQuestions,
                    blurAttachments
                )
                holder.binding.recyclerView.adapter = adapter
            } else {
                holder.binding.recyclerView.adapter = null
            }
        } else if (holder is QuestionViewHolder) {
            // Computed for every question row but used only in the final fallback branch, where -1
            // means no badge is drawn.
            val resultColor = AppUtils.getResultColor(questions[position].isQuestionPassed)

            val text = holder.binding.nameText
            // Sets a plain "title: " text first, which the type branches below overwrite. Rows
            // with questionTypeId 0 that reach the fallback keep this text.
            text.text = questions[position].questionTitle + ": "
            // Clears attachment rows left over from a previous binding of a recycled holder, so
            // attachments never accumulate.
            holder.binding.infoList.removeAllViews()

            if (questions[position].questionTypeId == AppConstants.TYPE_TEXT || questions[position].questionTypeId == AppConstants.TYPE_IMAGE) {
                // For text and image questions the title is shown bold, without the trailing
                // colon.
                text.text = HtmlCompat.fromHtml("<b>${questions[position].questionTitle}</b>", 0)
                // An empty detail adds no attachment rows, leaving infoList empty.
                if (questions[position].detail.isNotEmpty()) {
                    val question = questions[position]
                    holder.binding.infoList.visibility = View.VISIBLE
                    holder.binding.infoList.removeAllViews()
                    val attachments: ArrayList<String>
                    // detail holds file names separated by commas, so "a.jpg,b.pdf" yields two
                    // rows. A value without a comma becomes a one-element list.
                    if (question.detail.contains(",")) {
                        attachments = question.detail.split(",") as ArrayList<String>
                    } else {
                        attachments = arrayListOf()
                        attachments.add(question.detail)
                    }
                    for (attachment in attachments) {

                        // Each attachment gets its own freshly inflated row with no parent. The
                        // row takes its final layout params only when addView attaches it to
                        // infoList.
                        val row = AttachmentImageRowBinding.inflate(LayoutInflater.from(activity), null, false)
                        // The caption is blurred when attachments are hidden. Otherwise its glow
                        // is turned off, so a recycled look never carries over.
                        if (blurAttachments) {
                            AppUtils.applyBlur(row.textCaption)
                        } else {
                            AppUtils.disableTextGlow(row.textCaption)
                        }
                        // For image-type questions with an alignment, the caption sits below the
                        // image. "Right" anchors it to the parent's end, "Center" to both edges,
                        // and any other non-empty value to the start.
                        if (!question.imageAlign.isNullOrEmpty() && question.questionTypeId == AppConstants.TYPE_IMAGE) {

                            val params = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                ConstraintLayout.LayoutParams.MATCH_PARENT
                            )
                            if (question.imageAlign == "Right") {
                                params.apply {
                                    topToBottom = row.imageAttachment.id
                                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                }
                            } else if (question.imageAlign == "Center") {
                                params.apply {
                                    topToBottom = row.imageAttachment.id
                                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                }
                            } else {
                                params.apply {
                                    topToBottom = row.imageAttachment.id
                                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                }
                            }
                            row.textCaption.layoutParams = params
                        }

                        // The caption shows the attachment name exactly as split from detail,
                        // including any surrounding spaces.
                        row.textCaption.text = attachment

                        // The thumbnail URL is question.URL with the raw attachment name appended.
                        // openAttachment instead builds its link from model.url, after trimming
                        // the name and encoding its spaces.
                        val imageUrl = question.URL
                        val imageAttachment = row.imageAttachment
                        // Starts every icon at a 40sdp square. The image branch below replaces the
                        // layoutParams entirely, so this fixed size applies only to document and
                        // other file icons.
                        imageAttachment.layoutParams.width = (activity.resources.getDimension(R.dimen._40sdp).toInt())
                        imageAttachment.layoutParams.height = (activity.resources.getDimension(R.dimen._40sdp).toInt())
                        // The extension is everything after the last dot, lower-cased. "Scan.JPG"
                        // gives "jpg", "a.b.pdf" gives "pdf", and a name with no dot yields the
                        // whole name.
                        val fileExtension = attachment.substringAfterLast(".")
                            .lowercase(Locale.getDefault())
                        // The extension is already lower-cased, so it matches these constants only
                        // if they are lower-case too. Only these four values lead to a Glide load;
                        // every other name gets a static icon.
                        val isImage =
                            (fileExtension == AppConstants.IMAGE_EXT_1 ||
                                    fileExtension == AppConstants.IMAGE_EXT_2 ||
                                    fileExtension == AppConstants.IMAGE_EXT_3 ||
                                    fileExtension == AppConstants.IMAGE_EXT_4)

                        if (isImage) {
                            // Images fill the row. "Right" pins them to the end, "Center" to all
                            // four parent edges, and any other non-empty alignment to the start.
                            // With no alignment, or for a non-image question type, no constraint
                            // is added.
                            val params = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.MATCH_PARENT
                            )
                            if (!question.imageAlign.isNullOrEmpty() && question.questionTypeId == AppConstants.TYPE_IMAGE) {
                                if (question.imageAlign == "Right") {
                                    params.apply {
                                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                    }
                                } else if (question.imageAlign == "Center") {
                                    params.apply {
                                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                    }
                                } else {
                                    params.apply {
                                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                    }
                                }
                            }
                            imageAttachment.layoutParams = params
                            // Blurred previews pass through BlurTransformation with Glide's
                            // default caching. Unblurred ones skip the disk cache, so the file is
                            // fetched again on each load.
                            if (blurAttachments) {
                                Glide.with(activity)
                                    .load(imageUrl + attachment)
                                    .placeholder(R.drawable.image)
                                    .transform(
                                        BlurTransformation(activity)
                                    ).into(imageAttachment)
                            } else {
                                Glide.with(activity)
                                    .load(imageUrl + attachment)
                                    .placeholder(R.drawable.image)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageAttachment)
                            }
                            if (question.questionTypeId == AppConstants.TYPE_IMAGE) {
                                if (!question.imageHeight.isNullOrEmpty() && !question.imageWidth.isNullOrEmpty()
                                    && question.imageHeight != "0" && question.imageWidth != "0"
                                ) {
                                    val isImageOrientationVertical = AppUtils.isSizeWithinLimit(
                                        activity, question.imageWidth, question.imageHeight
                                    )
                                    if (isImageOrientationVertical) {
                                        imageAttachment.scaleType = ImageView.ScaleType.FIT_XY
                                        AppUtils.resizeImageView(
                                            activity, imageAttachment, question.imageHeight.toDouble(),
                                            question.imageWidth.toDouble()
                                        )
                                    }
                                }
                            }
                        } else if (fileExtension == AppConstants.PDF_EXT) {
                            // Non-image files show a fixed icon chosen by extension. When
                            // blurring, the icon resource is decoded to a fresh bitmap and passed
                            // through AppUtils.blur on every bind; otherwise the resource is set
                            // directly.
                            if (blurAttachments) {
                                imageAttachment.setImageBitmap(
                                    AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.pdf))
                                )
                            } else {
                                imageAttachment.setImageResource(R.drawable.pdf)
                            }
                        } else if (fileExtension == AppConstants.WORD_EXT_1 || fileExtension == AppConstants.WORD_EXT_2 || fileExtension == AppConstants.WORD_EXT_3 || fileExtension == AppConstants.WORD_EXT_4 || fileExtension == AppConstants.WORD_EXT_5) {
                            if (blurAttachments) {
                                imageAttachment.setImageBitmap(
                                    AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.word))
                                )
                            } else {
                                imageAttachment.setImageResource(R.drawable.word)
                            }
                        } else if (fileExtension == AppConstants.EXCEL_EXT_1 || fileExtension == AppConstants.EXCEL_EXT_2 || fileExtension == AppConstants.EXCEL_EXT_3 || fileExtension == AppConstants.EXCEL_EXT_4 || fileExtension == AppConstants.EXCEL_EXT_5) {
                            if (blurAttachments) {
                                imageAttachment.setImageBitmap(
                                    AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.excel))
                                )
                            } else {
                                imageAttachment.setImageResource(R.drawable.excel)
                            }
                        } else if (fileExtension == AppConstants.POWERPOINT_EXT_1 || fileExtension == AppConstants.POWERPOINT_EXT_2 || fileExtension == AppConstants.POWERPOINT_EXT_3 || fileExtension == AppConstants.POWERPOINT_EXT_4) {
                            if (blurAttachments) {
                                imageAttachment.setImageBitmap(
                                    AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.powerpoint))
                                )
                            } else {
                                imageAttachment.setImageResource(R.drawable.powerpoint)
                            }
                        } else if (fileExtension == AppConstants.TEXT_EXT_1 || fileExtension == AppConstants.TEXT_EXT_2) {
                            if (blurAttachments) {
                                imageAttachment.setImageBitmap(
                                    AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.textdoc))
                                )
                            } else {
                                imageAttachment.setImageResource(R.drawable.textdoc)
                            }
                        } else if (fileExtension == AppConstants.ARCHIVE_EXT_1 || fileExtension == AppConstants.ARCHIVE_EXT_2) {
                            if (blurAttachments) {
                                imageAttachment.setImageBitmap(
                                    AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.archive))
                                )
                            } else {
                                imageAttachment.setImageResource(R.drawable.archive)
                            }
                        } else if (fileExtension == AppConstants.VIDEO_EXT_1 || fileExtension == AppConstants.VIDEO_EXT_2 || fileExtension == AppConstants.VIDEO_EXT_3 || fileExtension == AppConstants.VIDEO_EXT_4 || fileExtension == AppConstants.VIDEO_EXT_5 || fileExtension == AppConstants.VIDEO_EXT_6 || fileExtension == AppConstants.VIDEO_EXT_7) {
                            if (blurAttachments) {
                                imageAttachment.setImageBitmap(
                                    AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.video))
                                )
                            } else {
                                imageAttachment.setImageResource(R.drawable.video)
                            }
                        } else {
                            // Any extension not listed above, including a name with no dot, which
                            // yields the whole name as its extension, gets the generic icon.
                            if (blurAttachments) {
                                imageAttachment.setImageBitmap(
                                    AppUtils.blur(activity, BitmapFactory.decodeResource(activity.resources, R.drawable.other))
                                )
                            } else {
                                imageAttachment.setImageResource(R.drawable.other)
                            }
                        }
                        holder.binding.infoList.addView(row.root)
                        // The listener captures this row's attachment name and question model, so
                        // each row downloads its own file.
                        row.root.setOnClickListener {
                            openAttachment(
                                attachment, this, question, it
                            )
                        }
                        // Must run after setOnClickListener, because setting a listener makes a
                        // View clickable. This line then turns clicks off again while attachments
                        // are blurred.
                        row.root.isClickable = blurAttachments.not()
                    }
                }
            } else if (questions[position].questionTypeId == AppConstants.TYPE_CONTACT) {
                // The popup receives the contact's detail, not the text the row shows.
                AppUtils.bindDetailPopup(activity, text, questions[position].detail)
                // Shows the bold title followed by the contact detail underlined. The detail is
                // inserted into the HTML markup unchanged.
                text.text = HtmlCompat.fromHtml("<b>${questions[position].questionTitle}</b>: <u>${questions[position].detail}</u>", 0)
            } else if (questions[position].questionTypeId == AppConstants.TYPE_CONTACT_DETAIL) {
                text.text =
                    HtmlCompat.fromHtml("<b>${questions[position].questionTitle}</b>: " + "<u>${questions[position].detail}</u>", 0)

                // The same detail string shown underlined is passed to bindDetailInfo as the url
                // for the tap action.
                val url = questions[position].detail
                AppUtils.bindDetailInfo(activity, text, url)
            } else {
                // Rows whose questionTypeId is 0 but which are neither sections nor repetitive
                // land here untouched, keeping the plain "title: " text.
                if (questions[position].questionTypeId != 0) {
                    val builder = SpannableStringBuilder()
                    val boldSpan = StyleSpan(
                        Typeface.BOLD
                    )

                    // The bold span covers only the title. For title "Score" and detail "Pass",
                    // the builder becomes "Score: Pass" and bold covers 0 to 5.
                    val start = builder.length
                    builder.append(questions[position].questionTitle)
                    val end = builder.length
                    builder.setSpan(boldSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    builder.append(": ")

                    builder.append(questions[position].detail)

                    // The badge starts after the title and ": " and runs to the end. For "Score:
                    // Pass" that is 5 + 2 = 7 to 11, which covers just "Pass". An empty detail
                    // gives a zero-length span.
                    if (resultColor != -1) {
                        builder.setSpan(
                            RoundedBackgroundSpan(
                                10, resultColor,
                                if (resultColor == -1) Color.DKGRAY else Color.WHITE
                            ),
                            questions[position].questionTitle.length + 2,
                            builder.toString().length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    text.text = builder
                }

            }

            // Runs last, so the blur or glow reset applies to whichever text the type branch above
            // produced.
            if (blurAttachments) {
                AppUtils.applyBlur(text)
            } else {
                AppUtils.disableTextGlow(text)
            }

        }
    }

    /**
     * isSection is tested first, so an entry flagged both as a section and as repetitive becomes a
     * section row. Either flag combined with a nonzero questionTypeId falls through to a single
     * question row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (questions[position].isSection && questions[position].questionTypeId == 0) 0
        else if (questions[position].isRepetitive && questions[position].questionTypeId == 0) groupViewType
        else questionViewType
    }


    /**
     * One row per list entry. Nested section and group entries are counted by their own adapters,
     * not here.
     */
    override fun getItemCount(): Int {
        return questions.size
    }

    /**
     * Builds the download link from the tapped attachment name and hands it to
     * AppUtils.downloadFile. The name is trimmed, and only its spaces are encoded, so " my
     * file.pdf" becomes "my%20file.pdf" appended to model.url. The trimmed, unencoded name is
     * passed as the file name. Any exception is caught and printed, so a failed download never
     * propagates to the click handler.
     */
    private fun openAttachment(
        question: String,
        adapter: FeedbackDetailAdapter,
        model: QuestionModel,
        it: View?
    ) {
        val url: String
        val filename: String
        try {

            filename = question.trim()
            val encodedFile = filename.replace(" ", "%20")
            Log.i("iscancel", encodedFile)
            url = model.url + encodedFile
            AppUtils.downloadFile(adapter.activity, url, filename)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
