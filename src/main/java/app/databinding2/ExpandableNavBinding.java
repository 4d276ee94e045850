/*
 * Base binding for a navigation area built from a root ConstraintLayout, an ExpandableLayout, a
 * BottomNavigationView and an arrow image. The constructor passes the root view and local field
 * count to BaseDataBinding, then stores those four views as public final fields for callers to
 * reach directly. It sets up no listeners or state of its own.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ExpandableNavBinding extends BaseDataBinding {
    public ExpandableNavBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, FrameLayout navMain, ExpandableLayout arrowLayout, ExpandableLayout expandableLayout, BottomNavigationView bottomNavigation, AppCompatImageView arrowImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.expandableLayout = expandableLayout;
        this.bottomNavigation = bottomNavigation;
        this.arrowImage = arrowImage;
    }
    public final ConstraintLayout rootLayout;
    public final ExpandableLayout expandableLayout;
    public final BottomNavigationView bottomNavigation;
    public final AppCompatImageView arrowImage;
}
