/*
 * Passes ViewPager page changes on to ContactListFragment. Each selection clears the search text
 * without submitting, then lets the fragment update its tab state; scroll events are ignored.
 */
package app.contact.list

import androidx.viewpager.widget.ViewPager

class ContactPageListener(private val contactFragment: ContactListFragment) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        // Do nothing.
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Do nothing.
    }

    override fun onPageSelected(position: Int) {
        contactFragment.binding.searchView.setQuery("", false)
        contactFragment.handlePageSelected(position)
    }
}
