/*
 * Drives an expandable list of statuses. Each title is a group whose children are the
 * StatusListModel entries stored under that title in the detail map. A child row shows the status
 * name, a Glide-loaded image and a checkbox. The checkbox state lives in the model's isChecked, so
 * it survives view recycling. A string of selected ids pre-checks matching statuses the first time
 * they are drawn. Taps go through the companion functions, which update isChecked and the
 * checkedIds list. Group rows show a bold title and an arrow chosen by whether the group is
 * expanded.
 */
package app.ui.status

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.magnitudegoldkotlin.ui.establishstatus.EstablishmentStatusFilterActivity
import com.bumptech.glide.Glide
import com.talvatec.data.StatusListModel
import com.talvatec.hulamin.R

class StatusListAdapter(
    private val context: Context,
    private val expandableListTitle: ArrayList<String>,
    activity: EstablishmentStatusFilterActivity,
    private val expandableListDetail: HashMap<String, List<StatusListModel>>,
    private val selectedEstaUserIds: String
) : BaseExpandableListAdapter() {

    /**
     * Exposed through expandableListDetailValue, so callers can read each model's isChecked after
     * the user has edited it.
     */
    private var detailData: HashMap<String, List<StatusListModel>> = expandableListDetail
    val expandableListDetailValue: HashMap<String, List<StatusListModel>> get() = detailData
    /**
     * Copied from the constructor and read on every child bind to decide pre-selection.
     */
    private var selectedIdsFilter = ""
    /**
     * Ids the user checked in this adapter. Ids pre-checked from the filter are not added here.
     */
    private var checkedIds = ArrayList<Int>()

    init {
        selectedIdsFilter = selectedEstaUserIds
    }

    override fun getChild(listPosition: Int, expandedListPosition: Int): Any? {
        // Throws if a title has no entry in the detail map or the index is out of range.
        return this.detailData[this.expandableListTitle[listPosition]]!![expandedListPosition]
    }

    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        // Ids are plain positions, which matches hasStableIds returning false.
        return expandedListPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, expandedListPosition: Int,
                              isLastChild: Boolean, convertView: View?,
                              parent: ViewGroup): View {
        // A recycled row is reused; otherwise the child layout is inflated without a parent.
        var convertViewSub: View? = convertView

        val listEstablishment =
            getChild(groupPosition, expandedListPosition) as StatusListModel
        val expandedListText = listEstablishment.statusName

        val rowStatusImage: ImageView
        if (convertViewSub == null) {
            val layoutInflater = this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertViewSub = layoutInflater.inflate(R.layout.activity_status_child, null)
        }

        val expandedListTextView = convertViewSub!!.findViewById<View>(R.id.listTitleChild) as TextView
        rowStatusImage = convertViewSub!!.findViewById<View>(R.id.rowStatusImage) as ImageView

        expandedListTextView.text = expandedListText
        Glide.with(context).load(listEstablishment.statusImage).into(rowStatusImage)
        val constraintLayout = convertViewSub.findViewById<View>(R.id.constaLayout) as ConstraintLayout
        val checkBox = convertViewSub.findViewById<View>(R.id.checkValue) as AppCompatCheckBox
        // The box shows the model's state, not the recycled view's, so a reused row shows this
        // child correctly. isChecked must not be null.
        checkBox.isChecked = listEstablishment.isChecked!!
        // A tap anywhere on the row is forwarded to the checkbox.
        constraintLayout.setOnClickListener {
            performCheckboxClick(checkBox, it)
        }
        // Pre-select statuses whose ids are in the incoming filter, only once per item
        if (selectedIdsFilter.isNotEmpty()&&selectedIdsFilter.split(Regex("\\D+")).contains("" + listEstablishment.statusId)&&
            !listEstablishment.isChecked!!&& listEstablishment.isEnable){
            // The filter is split on runs of non-digits, so "3, 12" gives 3 and 12 and matches
            // statusId 12 but not 1. Clearing isEnable keeps later draws from taking this branch
            // again.
            listEstablishment.isChecked=true
            listEstablishment.isEnable=false
            // The checkbox was set above before this change, so the list is redrawn to show the
            // new check.
            notifyDataSetChanged()
        }

        // Set on every bind so the listener refers to the model now shown in this row.
        checkBox.setOnClickListener {
            onChildCheckChanged(checkBox, this, listEstablishment, it)
        }

        return convertViewSub
    }

    override fun getChildrenCount(listPosition: Int): Int {
        // Throws if the group's title has no entry in the detail map.
        return this.detailData[this.expandableListTitle[listPosition]]!!.size
    }

    override fun getGroup(listPosition: Int): Any {
        return this.expandableListTitle[listPosition]
    }

    override fun getGroupCount(): Int {
        return this.expandableListTitle.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(listPosition: Int, isExpanded: Boolean,
                              convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // Group titles come straight from expandableListTitle by position.
        val listTitle = getGroup(listPosition) as String
        if (convertView == null) {
            val layoutInflater =
                this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.activity_status_group, null)
        }
        val listTitleTextView = convertView!!.findViewById<View>(R.id.listTitle) as TextView
        val ivGroupIndicator = convertView.findViewById<View>(R.id.ivGroupIndicator) as ImageView
        // The title is made bold on every bind, whether the row is new or recycled.
        listTitleTextView.setTypeface(null, Typeface.BOLD)
        listTitleTextView.text = listTitle


        // An expanded group shows the drop-down arrow; a collapsed one shows the drop-up arrow.
        if (isExpanded) {
            ivGroupIndicator.setImageResource(R.drawable.ic_baseline_arrow_drop_down_24) //set up arrow down icon
        } else {
            ivGroupIndicator.setImageResource(R.drawable.ic_baseline_arrow_drop_up_24) //set up arrow up icon
        }

        return convertView
    }

    override fun hasStableIds(): Boolean {
        // Ids are positions, not fixed per item, so they are not reported as stable.
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }

    companion object {
        fun performCheckboxClick(checkbox: AppCompatCheckBox,view: View){
                // performClick toggles the box and fires its click listener, which is how a row
                // tap reaches onChildCheckChanged.
                checkbox.performClick()
        }

        fun onChildCheckChanged(checkbox: AppCompatCheckBox,mainApdater:StatusListAdapter,listEstablishment:StatusListModel,view: View){
            // Runs after the click has toggled the box, so isChecked is already the new state.
            if (checkbox.isChecked) {
                mainApdater.checkedIds.add(listEstablishment!!.statusId)
                listEstablishment.isChecked = true
            } else {
                listEstablishment.isChecked = false
                // Clearing isEnable means a status the user unchecks is not re-checked from the
                // filter when redrawn.
                listEstablishment.isEnable = false
                // Removes one occurrence of the id, if present, since Kotlin's remove on a list of
                // Int takes an element.
                mainApdater.checkedIds.remove(listEstablishment.statusId)
            }

        }

    }


}
