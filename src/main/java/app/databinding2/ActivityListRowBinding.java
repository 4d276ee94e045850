/*
 * Abstract binding for a row of the activity list. It holds the row's image and text views and an
 * ActivityModel field that a concrete subclass fills in through setActivity. The static inflate
 * inflates row_activity_list with the default binding component and returns the binding that the
 * data binding library creates for that layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ActivityModel;
import com.talvatec.hulamin.R;

public abstract class ActivityListRowBinding extends BaseDataBinding {

    public ActivityListRowBinding(Object bindingComponent, View view, int localFieldCount,
                                     AppCompatImageView iconImage, AppCompatTextView titleText, ConstraintLayout rootLayout,
                                     LinearLayout statusLayout, AppCompatTextView dateText, AppCompatTextView timeText,
                                     ImageView statusImage, AppCompatTextView subtitleText, AppCompatTextView detailText, RelativeLayout bodyLayout) {
        super(bindingComponent, view, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusImage = statusImage;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        // rowActivityImage is the same ImageView as statusImage, not a second view, so a change
        // made through either field shows on that one view.
        this.rowActivityImage = statusImage;
    }

    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView dateText;
    public final AppCompatTextView timeText;
    public final ImageView statusImage;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;
    /** The row's activity image, under the name the activity list uses. */
    public final ImageView rowActivityImage;
    public abstract void setActivity(ActivityModel activity);
    public ActivityModel activity;


    /**
     * The generic result of inflateInternal is cast to ActivityListRowBinding at the return, so a
     * layout bound to another binding class fails here with a ClassCastException.
     */
    public static ActivityListRowBinding inflate(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
                                                 boolean attachToRoot)
    {
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_activity_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

}
