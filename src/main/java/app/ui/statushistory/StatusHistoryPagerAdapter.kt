/*
 * Serves two fixed pages for one statusType: position 0 is the list fragment and 1 the map
 * fragment. The tab count comes from tabs, so any tab past the second shows an empty Fragment.
 */
package app.ui.statushistory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class StatusHistoryPagerAdapter(
    fm: FragmentManager,
    private val tabs: ArrayList<String>,
    private val statusType: Int
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return when(position){
            0->{
               StatusHistoryListFragment(statusType)

            }
            1->{
                StatusHistoryMapFragment(statusType)
            }
            else -> Fragment()
        }
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position]
    }

}
