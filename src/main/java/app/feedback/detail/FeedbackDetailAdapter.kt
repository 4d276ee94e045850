/*
 * Shows the questions of a feedback detail screen in a RecyclerView, with each QuestionModel in
 * mList bound to one of two row layouts. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder fills it. Section rows hand their
 * SectionGroupQuestions to a nested SectionGroupQuestionAdapter. Question rows show the title and
 * detail either as styled text or as attachment rows built from a comma-separated detail. The
 * readOnly flag is passed down to every nested adapter and switches images, icons and text between
 * blurred, non-clickable rendering and plain, clickable rendering.
 */
package app.feedback.detail

import android.annotation.SuppressLint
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
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import java.util.Locale
import androidx.core.text.HtmlCompat

/**
 * mActivity supplies the inflater, resources and Glide scope for every row. mList is read by
 * position on every bind. readOnly is read on every bind, so one adapter renders all its rows in
 * the same mode.
 */
class FeedbackDetailAdapter(
    var mActivity: FeedbackDetailActivity,
    var mList: List<QuestionModel>,
    var readOnly: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for every row that is not a section; the section type is the bare literal 0, used
     * both here in getItemViewType and in onCreateViewHolder.
     */
    private val TYPE_ITEM = 1

    // Repetitive questions of type 0 are shown as a nested section group
    override fun getItemViewType(position: Int): Int {
        // Both conditions must hold: a repetitive entry with another questionTypeId, or a
        // non-repetitive entry with type 0, gets a QuestionViewHolder.
        return if (mList[position].isRepetitive && mList[position]
                .questionTypeId == 0
        ) {
            0
        } else TYPE_ITEM
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mActivity)
        // getItemViewType only ever returns 0 or TYPE_ITEM, so one of the two branches below
        // always assigns the holder before the non-null assertion.
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == 0) {
            // Inflating with the parent but attachToParent false gives the root correct layout
            // params while leaving RecyclerView to attach the view itself.
            val binding = FeedbackDetailListBinding.inflate(inflater, parent, false)
            viewHolder = SectionViewHolder(binding)
        } else if (viewType == TYPE_ITEM) {
            val itemBinding = FeedbackContactBinding.inflate(inflater, parent, false)
            viewHolder = QuestionViewHolder(itemBinding)
        }
        return viewHolder!!
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuestionViewHolder) {
            // Derived from isQuestionPassed; only the plain answer branch reads it, where -1 means
            // the answer gets no rounded highlight.
            val resultColor: Int =
                AppUtils.getResultColor(mList[position].isQuestionPassed)
            // Holders are recycled, so attachment rows left from the previous item bound here must
            // be cleared before anything is added; non-attachment questions end with an empty
            // infoList.
            holder.mBinding.infoList.removeAllViews()
            if (mList[position].questionTypeId == AppConstants.TYPE_SECTION || mList[position].questionTypeId == AppConstants.TYPE_IMAGE) {
                // The title is wrapped in bold tags and parsed as HTML, so any markup inside
                // questionTitle is interpreted too.
                holder.mBinding.nameText.text = HtmlCompat.fromHtml(
                    "<b>" + mList[position].questionTitle + "</b>", 0
                )
                // An empty detail leaves only the bold title; attachment rows are built only when
                // detail has at least one character.
                if (mList[position].detail.length > 0) {
                    val question: QuestionModel = mList[position]
                    holder.mBinding.infoList.visibility = View.VISIBLE
                    holder.mBinding.infoList.removeAllViews()
                    val temp2: MutableList<String> = mutableListOf()
                    // detail is a comma-separated list of file names: "a.jpg, ,b.pdf" yields
                    // "a.jpg", " " and "b.pdf". The blank middle entry is skipped below, and
                    // "b.pdf" keeps no extra spaces, but an entry like " c.pdf" keeps its leading
                    // space in the caption and image URL.
                    if (question.detail.contains(",")) {
                        val temp: List<String> =
                            question.detail.split(",")
                        temp2.addAll(temp)
                    } else {
                        temp2.add(question.detail)
                    }
                    for (s: String in temp2) {
                        if (s.isNotBlank()) {
                            // With a null parent the row root's own layout_ attributes are
                            // ignored, and infoList.addView gives it default params; the child
                            // views keep the params from their XML.
                            val attachmentBinding =
                                AttachmentImageRowBinding.inflate(LayoutInflater.from(mActivity), null, false)
                            attachmentBinding.textCaption.text = s
                            if (readOnly) {
                                AppUtils.applyBlur(attachmentBinding.textCaption)
                            } else {
                                AppUtils.disableTextGlow(attachmentBinding.textCaption)
                            }
                            val url = question.url
                            val imageView = attachmentBinding.imageAttachment
                            // Every thumbnail starts as a fixed 40sdp square. The image branch
                            // replaces these params entirely, while all icon branches keep the
                            // square.
                            imageView.layoutParams.width =
                                mActivity.resources.getDimension(R.dimen._40sdp).toInt()
                            imageView.layoutParams.height =
                                mActivity.resources.getDimension(R.dimen._40sdp).toInt()
                            // The extension is everything after the last dot, lowercased. For
                            // example, "scan.PNG" becomes "png" and "report.v2.pdf" becomes
                            // "pdf". A name with no dot is used whole as the extension.
                            val extension = s.substringAfterLast(".")
                                .lowercase(Locale.getDefault())
                            // Only these four extensions are loaded from the server through Glide;
                            // every other extension shows a bundled icon instead.
                            if (extension == AppConstants.IMAGE_FORMAT_1 || extension == AppConstants.IMAGE_FORMAT_2 || extension == AppConstants.IMAGE_FORMAT_3 || extension == AppConstants.IMAGE_FORMAT_4) {
                                // Fresh MATCH_PARENT params drop the 40sdp square, so an image
                                // fills its row unless resizeImageView sizes it below.
                                val layoutParams = ConstraintLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                // Constraints are added only for TYPE_IMAGE questions with a
                                // non-empty imageAlign. "Right" pins the right edge, "Center" pins
                                // all four edges, and any other value pins only the top. The match
                                // is case-sensitive, so "center" takes the top-only path.
                                if (!question.imageAlign.isNullOrEmpty() && question.questionTypeId == AppConstants.TYPE_IMAGE) {
                                    if (question.imageAlign.equals("Right")) {
                                        layoutParams.rightToRight =
                                            ConstraintLayout.LayoutParams.PARENT_ID
                                    } else if (question.imageAlign.equals("Center")) {
                                        layoutParams.leftToLeft =
                                            ConstraintLayout.LayoutParams.PARENT_ID
                                        layoutParams.rightToRight =
                                            ConstraintLayout.LayoutParams.PARENT_ID
                                        layoutParams.topToTop =
                                            ConstraintLayout.LayoutParams.PARENT_ID
                                        layoutParams.bottomToBottom =
                                            ConstraintLayout.LayoutParams.PARENT_ID
                                    } else {
                                        layoutParams.topToTop =
                                            ConstraintLayout.LayoutParams.PARENT_ID
                                    }

                                }
                                imageView.layoutParams = layoutParams

                                // The URL is question.url joined directly to the untrimmed entry
                                // s. In read-only mode the loaded image is passed through
                                // BlurTransformation. Otherwise it bypasses Glide's disk cache, so
                                // each bind fetches the file again unless it is still in memory.
                                if (readOnly) {
                                    Glide.with(mActivity)
                                        .load(url + s)
                                        .placeholder(R.drawable.image)
                                        .transform(BlurTransformation(mActivity))
                                        .into(imageView)
                                } else {
                                    Glide.with(mActivity)
                                        .load(url + s)
                                        .placeholder(R.drawable.image)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(imageView)
                                }
                                // Fixed sizing applies only to TYPE_IMAGE questions whose
                                // imageHeight and imageWidth are both non-null, non-empty and not
                                // the exact string "0". A value such as "0.0" still passes these
                                // checks.
                                if (question.questionTypeId == AppConstants.TYPE_IMAGE && question.imageHeight != null && question.imageHeight!!.isNotEmpty()
                                    && question.imageWidth != null && question.imageWidth!!.isNotEmpty()
                                    && question.imageHeight != "0" && question.imageWidth != "0"
                                ) {
                                    // isSizeWithinLimit takes width then height, while
                                    // resizeImageView takes height then width; only when the limit
                                    // check accepts the pair does the view switch to FIT_XY and
                                    // get resized.
                                    if (AppUtils.isSizeWithinLimit(
                                            mActivity,
                                            question.imageWidth.toString(),
                                            question.imageHeight.toString()
                                        )
                                    ) {
                                        imageView.scaleType = ImageView.ScaleType.FIT_XY
                                        AppUtils.resizeImageView(
                                            mActivity,
                                            imageView,
                                            question.imageHeight!!.toDouble(),
                                            question.imageWidth!!.toDouble()
                                        )
                                    }
                                }
                            } else if (extension == AppConstants.PDF_FORMAT) {
                                // Non-image files show a bundled drawable. In read-only mode the
                                // drawable is decoded to a Bitmap and passed through
                                // AppUtils.blur; otherwise the resource is set directly. Every
                                // branch from here to the last follows this same pattern with its
                                // own icon.
                                if (readOnly) {
                                    imageView.setImageBitmap(
                                        AppUtils.blur(
                                            mActivity,
                                            BitmapFactory.decodeResource(
                                                mActivity.resources,
                                                R.drawable.pdf
                                            )
                                        )
                                    )
                                } else {
                                    imageView.setImageResource(R.drawable.pdf)
                                }
                            } else if (extension == AppConstants.WORD_FORMAT_1 || extension == AppConstants.WORD_FORMAT_2 || extension == AppConstants.WORD_FORMAT_3 || extension == AppConstants.WORD_FORMAT_4 || extension == AppConstants.WORD_FORMAT_5) {
                                // Any of the five word-processing extensions maps to the word
                                // icon.
                                if (readOnly) {
                                    imageView.setImageBitmap(
                                        AppUtils.blur(
                                            mActivity,
                                            BitmapFactory.decodeResource(
                                                mActivity.resources,
                                                R.drawable.word
                                            )
                                        )
                                    )
                                } else {
                                    imageView.setImageResource(R.drawable.word)
                                }
                            } else if (extension == AppConstants.EXCEL_FORMAT_1 || extension == AppConstants.EXCEL_FORMAT_2 || extension == AppConstants.EXCEL_FORMAT_3 || extension == AppConstants.EXCEL_FORMAT_4 || extension == AppConstants.EXCEL_FORMAT_5) {
                                // Any of the five spreadsheet extensions maps to the excel icon.
                                if (readOnly) {
                                    imageView.setImageBitmap(
                                        AppUtils.blur(
                                            mActivity,
                                            BitmapFactory.decodeResource(
                                                mActivity.resources,
                                                R.drawable.excel
                                            )
                                        )
                                    )
                                } else {
                                    imageView.setImageResource(R.drawable.excel)
                                }
                            } else if (extension == AppConstants.POWERPOINT_FORMAT_1 || extension == AppConstants.POWERPOINT_FORMAT_2 || extension == AppConstants.POWERPOINT_FORMAT_3 || extension == AppConstants.POWERPOINT_FORMAT_4) {
                                // Any of the four presentation extensions maps to the powerpoint
                                // icon.
                                if (readOnly) {
                                    imageView.setImageBitmap(
                                        AppUtils.blur(
                                            mActivity,
                                            BitmapFactory.decodeResource(
                                                mActivity.resources,
                                                R.drawable.powerpoint
                                            )
                                        )
                                    )
                                } else {
                                    imageView.setImageResource(R.drawable.powerpoint)
                                }
                            } else if (extension == AppConstants.TEXT_FORMAT_1 || extension == AppConstants.TEXT_FORMAT_2) {
                                // Either of the two plain text extensions maps to the textdoc
                                // icon.
                                if (readOnly) {
                                    imageView.setImageBitmap(
                                        AppUtils.blur(
                                            mActivity,
                                            BitmapFactory.decodeResource(
                                                mActivity.resources,
                                                R.drawable.textdoc
                                            )
                                        )
                                    )
                                } else {
                                    imageView.setImageResource(R.drawable.textdoc)
                                }
                            } else if (extension == AppConstants.ARCHIVE_FORMAT_1 || extension == AppConstants.ARCHIVE_FORMAT_2) {
                                // Either of the two archive extensions maps to the archive icon.
                                if (readOnly) {
                                    imageView.setImageBitmap(
                                        AppUtils.blur(
                                            mActivity,
                                            BitmapFactory.decodeResource(
                                                mActivity.resources,
                                                R.drawable.archive
                                            )
                                        )
                                    )
                                } else {
                                    imageView.setImageResource(R.drawable.archive)
                                }
                            } else if (extension == AppConstants.VIDEO_FORMAT_1 || extension == AppConstants.VIDEO_FORMAT_2 || extension == AppConstants.VIDEO_FORMAT_3 || extension == AppConstants.VIDEO_FORMAT_4 || extension == AppConstants.VIDEO_FORMAT_5 || extension == AppConstants.VIDEO_FORMAT_6 || extension == AppConstants.VIDEO_FORMAT_7) {
                                // Any of the seven video extensions maps to the video icon.
                                if (readOnly) {
                                    imageView.setImageBitmap(
                                        AppUtils.blur(
                                            mActivity,
                                            BitmapFactory.decodeResource(
                                                mActivity.resources,
                                                R.drawable.video
                                            )
                                        )
                                    )
                                } else {
                                    imageView.setImageResource(R.drawable.video)
                                }
                            } else {
                                // Any other extension lands here, including a name with no dot
                                // such as "README", whose whole lowercased name is compared as the
                                // extension.
                                if (readOnly) {
                                    imageView.setImageBitmap(
                                        AppUtils.blur(
                                            mActivity,
                                            BitmapFactory.decodeResource(
                                                mActivity.resources,
                                                R.drawable.other
                                            )
                                        )
                                    )
                                } else {
                                    imageView.setImageResource(R.drawable.other)
                                }
                            }

                            // For aligned TYPE_IMAGE questions the caption gets WRAP_CONTENT width
                            // and starts to the right of the thumbnail. "Right" also pins it to
                            // the parent's right edge, "Center" pins it to the right edge and top,
                            // and anything else pins only the top. All other questions keep the
                            // caption params from the XML.
                            if (!question.imageAlign.isNullOrEmpty() && question.questionTypeId == AppConstants.TYPE_IMAGE) {
                                val layoutParams = ConstraintLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                if (question.imageAlign == "Right") {
                                    layoutParams.leftToRight =
                                        attachmentBinding.imageAttachment.id
                                    layoutParams.rightToRight =
                                        ConstraintLayout.LayoutParams.PARENT_ID
                                } else if (question.imageAlign == "Center") {
                                    layoutParams.leftToRight =
                                        attachmentBinding.imageAttachment.id
                                    layoutParams.rightToRight =
                                        ConstraintLayout.LayoutParams.PARENT_ID
                                    layoutParams.topToTop =
                                        ConstraintLayout.LayoutParams.PARENT_ID
                                } else {
                                    layoutParams.leftToRight =
                                        attachmentBinding.imageAttachment.id
                                    layoutParams.topToTop =
                                        ConstraintLayout.LayoutParams.PARENT_ID
                                }
                                attachmentBinding.textCaption.layoutParams = layoutParams
                            }
                            // Each non-blank entry adds exactly one row, in the order the names
                            // appear in detail.
                            holder.mBinding.infoList.addView(attachmentBinding.root)
                            // Clicking a row downloads the file unless the question is a
                            // signature. Any exception thrown while building the path or starting
                            // the download is caught and printed, so one bad entry does not crash
                            // the screen.
                            attachmentBinding.root.setOnClickListener {
                                try {
                                    var path = s.trim()
                                    // Only spaces are encoded, so " my file.pdf" becomes
                                    // "my%20file.pdf" for the URL, while the trimmed name "my
                                    // file.pdf" is passed as the file name.
                                    path = path.replace(" ", "%20")
                                    Log.i("iscancel", path)
                                    if (!question.isSignature) {
                                        AppUtils.downloadFile(
                                            mActivity,
                                            question.url + path,
                                            s.trim()
                                        )
                                    }
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // This must come after setOnClickListener, which marks the view
                            // clickable again; in read-only mode it leaves the listener attached
                            // but turns clicks off.
                            attachmentBinding.root.setClickable(!readOnly)
                        }
                    }
                }

            } else if (mList[position].questionTypeId == AppConstants.TYPE_INFO) {
                // Info rows render as a bold title, a colon and the underlined detail: title
                // "Site" with detail "North" shows "Site: North", with "Site" bold and "North"
                // underlined. The raw detail then goes to bindDetailInfo along with the view.
                holder.mBinding.nameText.text = HtmlCompat.fromHtml(
                    "<b>" + mList[position].questionTitle + "</b>: <u>" + mList[position].detail + "</u>", 0
                )
                AppUtils.bindDetailInfo(mActivity, holder.mBinding.nameText, mList[position].detail)
            } else if (mList[position].questionTypeId == AppConstants.TYPE_CONTACT) {
                // This receives the contact's detail, not the text nameText currently shows.
                AppUtils.bindDetailPopup(
                    mActivity,
                    holder.mBinding.nameText,
                    mList[position].detail
                )
                // Contact rows use the same bold-title, underlined-detail markup as info rows.
                holder.mBinding.nameText.text = HtmlCompat.fromHtml(
                    "<b>" + mList[position].questionTitle + "</b>: <u>" + mList[position].detail + "</u>", 0
                )
            } else if (mList[position].questionTypeId != 0) {
                // Plain answers are built as spans instead of HTML, so title and detail text are
                // shown literally. For title "Score" and detail "Pass" the text is "Score: Pass".
                // len is 0 here, so bold covers indices 0 to 5, and with INCLUSIVE_EXCLUSIVE the
                // appended ": " is not bold.
                val str = SpannableStringBuilder()
                val span = StyleSpan(Typeface.BOLD)
                val len = str.length
                str.append(mList[position].questionTitle)
                str.setSpan(span, len, str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                str.append(": ")
                str.append(mList[position].detail)
                val radius = 10
                // The highlight runs from the title length plus 2, skipping ": ", to the end. In
                // the "Score: Pass" example it covers indices 7 to 11, the word "Pass". When
                // resultColor is -1 the detail stays unhighlighted.
                if (resultColor != -1) {
                    str.setSpan(
                        RoundedBackgroundSpan(
                            radius, resultColor, if (resultColor == -1) Color.DKGRAY else -1
                        ), mList[position].questionTitle.length + 2, str.toString().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Assigning the builder sets the title, separator and detail text, with its bold
                // and highlight spans, as one value.
                holder.mBinding.nameText.text = str
            }

            // Runs after every question branch, so the title text is blurred or has glow disabled
            // in the same mode as the attachment captions.
            if (readOnly) {
                AppUtils.applyBlur(holder.mBinding.nameText)
            } else {
                AppUtils.disableTextGlow(holder.mBinding.nameText)
            }
        } else if (holder is SectionViewHolder) {
            // Each bind creates a new child adapter over this entry's SectionGroupQuestions,
            // passing the same activity and readOnly flag down.
            val sectionGroupQuestionAdapter = SectionGroupQuestionAdapter(
                mActivity,
                mList[position].SectionGroupQuestions,
                readOnly
            )
            // Assigning a new adapter replaces whatever child list this recycled holder showed
            // before.
            holder.mBinding.recyclerView.adapter = sectionGroupQuestionAdapter
        }
    }

    /**
     * One row per entry in mList, whether it is a section or a question.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Holds the binding so onBindViewHolder can reach nameText and infoList without looking up
     * views.
     */
    inner class QuestionViewHolder(val mBinding: FeedbackContactBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    /**
     * Holds the binding so onBindViewHolder can set the nested recyclerView's adapter.
     */
    inner class SectionViewHolder(val mBinding: FeedbackDetailListBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
