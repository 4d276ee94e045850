package app.ui.statushistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FeedbackListBinding
import app.form.StatusHistoryDao
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.statushistory.StatusHistoryActivity
import com.talvatec.hulamin.R

/**
 * filterId comes from the constructor and is combined with the stored establishment to query
 * history. It is kept in the arguments, which the framework hands back when it makes the page
 * again (through the no-argument constructor) after a rotation or a restart.
 */
class StatusHistoryListFragment(fromActivityId: Int = 0) : Fragment() {

    private lateinit var bindingListFrag: FeedbackListBinding
    init { arguments = Bundle().apply { putInt(AppConstants.EXTRA_REPORT_ID, fromActivityId) } }
    private val filterId get() = requireArguments().getInt(AppConstants.EXTRA_REPORT_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingListFrag = DataBindingUtil.inflate(inflater, R.layout.fragment_statushistory_list_view, container, false)

        val rootView: View = bindingListFrag.root
        bindingListFrag.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // Add an ItemDecoration for dividing list items
        bindingListFrag.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // Falls back to establishment 0 when no establishment has been saved.
        val establishmentId: Int = AppUtils.getPreference(activity, AppConstants.ESTABLISHMENT_ID, 0) as Int

        // The host must be a StatusHistoryActivity; any other host fails at this cast.
        val statusList = (activity as StatusHistoryActivity?)!!.statusList
        val statusHistoryList = StatusHistoryDao.getStatusHistory(establishmentId, filterId)

        // The adapter is attached only when the establishment and filter have history. Otherwise
        // the list has no adapter.
        if (!statusHistoryList!!.isEmpty()) {
            val adapter = StatusHistoryAdapter(activity, (activity as StatusHistoryActivity?)!!.statusList)
            bindingListFrag.recyclerView.adapter = adapter
        }

        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
