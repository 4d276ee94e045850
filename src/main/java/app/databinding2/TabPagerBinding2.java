/*
 * Holds a TabLayout and a ViewPager from one layout in public final fields for screen code to wire
 * together.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding2 extends BaseDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The fourth argument becomes tabLayout and the fifth becomes viewPager.
     */
    public TabPagerBinding2(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout2, ViewPager viewPager2) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout2;
        this.viewPager = viewPager2;
    }
}
