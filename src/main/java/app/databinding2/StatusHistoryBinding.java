/*
 * Holds a status history screen's toolbar, header text, tab layout and view pager. The constructor
 * passes the binding component, root and field count to the base, then stores each view once under
 * a short name: tabLayout, viewPager and header.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class StatusHistoryBinding extends BaseDataBinding {

    public StatusHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
								   Toolbar toolbar, TabLayout statusHistoryTabLayout, ViewPager statusHistoryViewPager,
								   AppCompatTextView statushistoryTxtHeader) {
		super(_bindingComponent, _root, _localFieldCount);
		this.toolbar = toolbar;
		this.tabLayout = statusHistoryTabLayout;
		this.viewPager = statusHistoryViewPager;
		this.header = statushistoryTxtHeader;
	}

	public final ViewPager viewPager;
	public final AppCompatTextView header;
	public final TabLayout tabLayout;
	public final Toolbar toolbar;
}
