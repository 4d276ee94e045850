/*
 * Displays chat messages in a RecyclerView: each row gets a background and text colours chosen
 * from its read state, note marker and sender, plus the first match of searchQuery highlighted.
 * The constructor list stays the unfiltered source, while listActivities is the list actually
 * counted and bound. ActionChatFilter searches the source list, publishes its result into
 * listActivities and notifies a full change. During binding, the attachment field is split on
 * commas and addAttachment inflates one view per name. Each attachment view's click goes to
 * openAttachment, which opens a local file or downloads from filePath plus the name.
 */
package app.chat.feedback

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ActionDetailBinding2
import app.databinding2.ImageTitleBinding
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.talvatec.data.ModelActionDetailList
import com.talvatec.hulamin.R
import java.io.File

/**
 * The activity is the Context for colour lookups, inflation, Glide and file opening, and
 * openAttachment reaches it through the adapter it is given.
 */
class ActionChatAdapter(
    private var mListOriginalActivities: ArrayList<ModelActionDetailList>,
    private val mActivity: ActionChatListActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Starts as the same list object as mListOriginalActivities, so until a filter publishes or
     * setListActivities runs, both fields refer to one list.
     */
    var listActivities: ArrayList<ModelActionDetailList>

    init {
        listActivities = mListOriginalActivities
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread, so only publishResults touches the adapter.
     */
    inner class ActionChatFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val charString = charSequence.toString()
            val resultList: ArrayList<ModelActionDetailList>
            // An empty query restores the whole source list.
            if (TextUtils.isEmpty(charString)) {
                resultList = mListOriginalActivities
            } else {
                val filteredList = ArrayList<ModelActionDetailList>()
                // Every row must have non-null conversation and userName, because the !! below
                // throws on null.
                for (row in mListOriginalActivities) {
                    // A row is kept when either its conversation or its user name contains the
                    // query, ignoring case. The loop reads the original list, not the currently
                    // shown one.
                    if (row.conversation!!.toLowerCase()
                            .contains(charString.toLowerCase()) || row.userName!!.toLowerCase()
                            .contains(charString.toLowerCase())
                    ) {
                        filteredList.add(row)
                    }
                }
                // no match falls back to the full list
                if (filteredList.isEmpty()) {
                    resultList = mListOriginalActivities
                } else {
                    resultList = filteredList
                }
            }
            val filterResults = FilterResults()
            filterResults.values = resultList
            return filterResults
        }

        override fun publishResults(
            charSequence: CharSequence,
            filterResults: FilterResults
        ) {
            // The value is always one of the lists built in performFiltering; notifyDataSetChanged
            // then rebinds every visible row.
            listActivities = filterResults.values as ArrayList<ModelActionDetailList>
            notifyDataSetChanged()
        }
    }

    /**
     * Drives only the highlight in onBindViewHolder and is separate from the filter; assigning it
     * redraws nothing until rows are bound again.
     */
    var searchQuery: String = ""

    override fun getItemCount(): Int {
        return listActivities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates this holder type, so every row passes this check.
        if (holder is ViewHolder) {
            // The model's IsNote is rewritten on every bind, and the read-row colour choice below
            // depends on it; for example "Ask @Me" makes IsNote true.
            val item = listActivities[position]
            // messages containing "@Me" are shown as notes
            item.IsNote = item.conversation!!.contains("@Me")
            if (searchQuery.isNotEmpty() && item.conversation!!.toLowerCase().contains(
                    searchQuery.toLowerCase()
                )
            ) {
                // Only the first occurrence is highlighted: for "Hello hello" with query "HELLO",
                // startPos is 0 and endPos is 5, so only the first word turns green. The indices
                // come from the lowercased text but are applied to the original, which assumes
                // lowercasing keeps the length.
                val startPos = item.conversation!!.toLowerCase().indexOf(searchQuery.toLowerCase())
                val endPos = startPos + searchQuery.length

                val spannable: Spannable =
                    Spannable.Factory.getInstance().newSpannable(listActivities[position].conversation!!)

                spannable.setSpan(BackgroundColorSpan(Color.GREEN), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                holder.binding.subtitleText.setText(spannable)
            } else {
                holder.binding.subtitleText.setText(item.conversation)
            }


            // IsRead must be non-null. An unread row ignores IsNote: own messages get a red border
            // on white, others a red border on green with white text. Read rows check the note
            // first, then the sender.
            if (!listActivities[position].IsRead!!) {
                // A message counts as the user's own when userName equals
                // AppUtils.getDisplayName(), ignoring case.
                if (listActivities[position].userName.equals(AppUtils.getDisplayName(), ignoreCase = true)) {
                    setItemColors(
                        holder,
                        R.drawable.edttext_red_border_white_bg,
                        R.color.color_black_new,
                        R.color.feedbacklist_txtColor
                    )
                } else {
                    setItemColors(
                        holder,
                        R.drawable.edttext_red_border_green_bg,
                        R.color.color_text_white,
                        R.color.color_text_white
                    )
                }
            } else {
                if (listActivities[position].IsNote!!) {
                    setItemColors(
                        holder,
                        R.drawable.edttext_grey_border_yellow_bg,
                        R.color.color_black_new,
                        R.color.feedbacklist_txtColor
                    )
                } else if (listActivities[position].userName.equals(
                        AppUtils.getDisplayName(),
                        ignoreCase = true
                    )
                ) {
                    setItemColors(
                        holder,
                        R.drawable.edttext_grey_border_white_bg,
                        R.color.color_black_new,
                        R.color.feedbacklist_txtColor
                    )
                } else {
                    setItemColors(
                        holder,
                        R.drawable.edttext_grey_border_green_bg,
                        R.color.color_text_white,
                        R.color.color_text_white
                    )
                }
            }

            // Runs after the text is set, because Linkify scans the current text for web URLs and
            // phone numbers. LinkMovementMethod makes those spans react to taps.
            Linkify.addLinks(holder.binding.subtitleText, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS)
            holder.binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
            holder.binding.subtitleText.setLinksClickable(true)

            holder.binding.subtitleText.setLinksClickable(true)

            // isOffline and attachment must be non-null for every row.
            if (listActivities[position].isOffline!!) {
                if (listActivities[position].attachment!!.contains(",")) {
                    // Recycled holders still carry attachment views from their previous row, so
                    // they are cleared before adding this row's.
                    holder.binding.actionsLayout.removeAllViews()
                    holder.binding.actionsLayout.visibility = View.VISIBLE
                    // "a.jpg,b.pdf" splits into two names and yields two attachment views, each
                    // loaded against the same filePath.
                    val imgArray =
                        listActivities[position].attachment!!.split(",").toTypedArray()
                    var i = 0
                    while (i < imgArray.size) {
                        addAttachment(
                            listActivities[position].filePath!!,
                            holder.binding,
                            imgArray[i]
                        )
                        ++i
                    }
                } else {
                    holder.binding.actionsLayout.removeAllViews()
                    holder.binding.actionsLayout.visibility = View.VISIBLE
                    // A single name goes straight through, and an empty attachment string makes
                    // addAttachment hide actionsLayout.
                    addAttachment(
                        listActivities[position].filePath!!,
                        holder.binding,
                        listActivities[position].attachment!!
                    )
                }
            } else {
                if (listActivities[position].attachment!!.contains(",")) {
                    holder.binding.actionsLayout.removeAllViews()
                    holder.binding.actionsLayout.visibility = View.VISIBLE
                    val imgArray =
                        listActivities[position].attachment!!.split(",").toTypedArray()
                    var i = 0
                    while (i < imgArray.size) {
                        addAttachment(
                            listActivities[position].filePath!!,
                            holder.binding,
                            imgArray[i]
                        )
                        ++i
                    }
                } else {
                    holder.binding.actionsLayout.removeAllViews()
                    holder.binding.actionsLayout.visibility = View.VISIBLE
                    addAttachment(
                        listActivities[position].filePath!!,
                        holder.binding,
                        listActivities[position].attachment!!
                    )
                }
            }
            // Hands the row model to the layout's binding variable so its bound expressions read
            // this item.
            holder.binding.actionDetail = item
        }
    }

    /**
     * The arguments are resource ids: bgRes is a drawable, nameColor and textColor are colour
     * resources resolved through ContextCompat. nameColor is applied to dateText.
     */
    fun setItemColors(holder: ViewHolder, bgRes: Int, nameColor: Int, textColor: Int) {
        holder.binding.rootLayout.setBackgroundResource(bgRes)
        holder.binding.dateText.setTextColor(ContextCompat.getColor(mActivity, nameColor))
        holder.binding.subtitleText.setTextColor(ContextCompat.getColor(mActivity, textColor))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches item views itself.
        val binding: ActionDetailBinding2 = DataBindingUtil.inflate<ActionDetailBinding2>(
            LayoutInflater.from(
                parent.context
            ), R.layout.row_actiondetail_list, parent, false)
        return ViewHolder(binding, mActivity)
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach the row's views directly.
     */
    class ViewHolder(mBinding: ActionDetailBinding2, context: Context) :
        RecyclerView.ViewHolder(mBinding.root) {
        val binding: ActionDetailBinding2 = mBinding

    }

    /**
     * Holds the most recently inflated attachment view and is replaced on each addAttachment call.
     * Click listeners capture filePath and attachment as values, not this field.
     */
    var attachmentBinding: ImageTitleBinding? = null

    fun addAttachment(filePath: String, binding: ActionDetailBinding2, attachment: String) {
        if (attachment.isNotEmpty()) {
            attachmentBinding = DataBindingUtil.inflate<ImageTitleBinding>(
                LayoutInflater.from(mActivity),
                R.layout.row_attachment_image,
                null,
                false
            )
            attachmentBinding!!.title = attachment
            binding.actionsLayout.addView(attachmentBinding!!.root)
            // Every attachment starts as a 40sdp square icon, and the image branch below enlarges
            // it.
            attachmentBinding!!.rowAttachmentImageview.layoutParams.width = mActivity.resources.getDimension(R.dimen._40sdp).toInt()
            attachmentBinding!!.rowAttachmentImageview.layoutParams.height = mActivity.resources.getDimension(R.dimen._40sdp).toInt()


            // Takes the text after the last dot, or the whole name when there is none (lastIndexOf
            // gives -1, so substring starts at 0); "report.final.pdf" gives "pdf". The checks
            // below are exact, case-sensitive matches against AppConstants.
            val ext: String = attachment.substring(attachment.lastIndexOf(".") + 1, attachment.length)
            if (ext == AppConstants.IMAGE_EXT_1 || ext == AppConstants.IMAGE_EXT_2 || ext == AppConstants.IMAGE_EXT_3 || ext == AppConstants.IMAGE_EXT_4) {
                attachmentBinding!!.rowAttachmentImageview.layoutParams.width = mActivity.resources.getDimension(R.dimen._180sdp).toInt()
                attachmentBinding!!.rowAttachmentImageview.layoutParams.height = mActivity.resources.getDimension(R.dimen._160sdp).toInt()
                // With no filePath the name is loaded as given; otherwise filePath and name are
                // joined with no separator added, so "dir/" plus "a.jpg" loads "dir/a.jpg". Glide
                // caches every variant on disk and decodes at 500 by 500 pixels.
                if (TextUtils.isEmpty(filePath)) {
                    Glide.with(mActivity).load(attachment).placeholder(R.drawable.image).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ).apply(RequestOptions().override(500, 500))
                        .into(attachmentBinding!!.rowAttachmentImageview)
                } else {
                    Glide.with(mActivity).load(filePath + attachment).placeholder(R.drawable.image)
                        .diskCacheStrategy(
                            DiskCacheStrategy.ALL
                        ).apply(RequestOptions().override(500, 500))
                        .into(attachmentBinding!!.rowAttachmentImageview)
                }
            } else if (ext == AppConstants.PDF_EXT) {
                attachmentBinding!!.rowAttachmentImageview.setImageResource(R.drawable.pdf)
            } else if (ext == AppConstants.WORD_EXT_1 || ext == AppConstants.WORD_EXT_2 || ext == AppConstants.WORD_EXT_3 || ext == AppConstants.WORD_EXT_4 || ext == AppConstants.WORD_EXT_5) {
                attachmentBinding!!.rowAttachmentImageview.setImageResource(R.drawable.word)
            } else if (ext == AppConstants.EXCEL_EXT_1 || ext == AppConstants.EXCEL_EXT_2 || ext == AppConstants.EXCEL_EXT_3 || ext == AppConstants.EXCEL_EXT_4 || ext == AppConstants.EXCEL_EXT_5) {
                attachmentBinding!!.rowAttachmentImageview.setImageResource(R.drawable.excel)
            } else if (ext == AppConstants.POWERPOINT_EXT_1 || ext == AppConstants.POWERPOINT_EXT_2 || ext == AppConstants.POWERPOINT_EXT_3 || ext == AppConstants.POWERPOINT_EXT_4) {
                attachmentBinding!!.rowAttachmentImageview.setImageResource(R.drawable.powerpoint)
            } else if (ext == AppConstants.TEXT_EXT_1 || ext == AppConstants.TEXT_EXT_2) {
                attachmentBinding!!.rowAttachmentImageview.setImageResource(R.drawable.textdoc)
            } else if (ext == AppConstants.ARCHIVE_EXT_1 || ext == AppConstants.ARCHIVE_EXT_2) {
                attachmentBinding!!.rowAttachmentImageview.setImageResource(R.drawable.archive)
            } else if (ext == AppConstants.VIDEO_EXT_1 || ext == AppConstants.VIDEO_EXT_2 || ext == AppConstants.VIDEO_EXT_3 || ext == AppConstants.VIDEO_EXT_4 || ext == AppConstants.VIDEO_EXT_5 || ext == AppConstants.VIDEO_EXT_6 || ext == AppConstants.VIDEO_EXT_7
            ) {
                attachmentBinding!!.rowAttachmentImageview.setImageResource(R.drawable.video)
            } else {
                // Any extension outside the listed groups gets the generic icon.
                attachmentBinding!!.rowAttachmentImageview.setImageResource(R.drawable.other)
            }
            attachmentBinding!!.rowAttachmentImageview.setOnClickListener { view: View? ->
                openAttachment(
                    filePath,
                    this@ActionChatAdapter,
                    attachment,
                    view
                )
            }
        } else {
            // Hides the whole actions area, including views already added to it.
            binding.actionsLayout.visibility = View.GONE
        }
    }


    /**
     * The JVM name keeps this method apart from the setter Kotlin generates for the listActivities
     * property. It neither notifies the adapter nor changes the source list that the filter
     * searches.
     */
    @JvmName("replaceListActivities")
    fun setListActivities(listActivities: ArrayList<ModelActionDetailList>) {
        this.listActivities = listActivities
    }


    companion object {
        /**
         * With an empty filePath the name is opened as a local File. Otherwise the name is trimmed
         * and its spaces become %20, so " my file.pdf " requests filePath plus "my%20file.pdf",
         * and the trimmed unencoded name is passed too. Any exception is printed and not rethrown.
         */
        fun openAttachment(
            filePath: String,
            adapterParam: ActionChatAdapter,
            file: String,
            view: View?
        ) {
            if (TextUtils.isEmpty(filePath)) {
                AppUtils.openFile(adapterParam.mActivity, File(file))
            } else {
                try {
                    var file1 = file
                    file1 = file1.trim().replace(" ", "%20")
                    Log.i("iscancel", file1)
                    AppUtils.downloadFile(adapterParam.mActivity, filePath + file1, file.trim())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Each call returns a new filter instance, and each instance reads and writes this adapter's
     * fields.
     */
    override fun getFilter(): Filter {
        return ActionChatFilter()
    }

}

/** The case folding the chat search has always used (String.lowercase, without a locale). */
private fun String.toLowerCase(): String = lowercase()
