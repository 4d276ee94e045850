/*
 * Declares a question layout with a title, a container, a LinearLayout that holds options and an
 * optional hint, exposed in part under a second set of names. A concrete subclass applies the
 * QuestionModel through setQuestion.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionOptionsBinding extends BaseDataBinding {
    @NonNull
    public final ConstraintLayout containerLayout;
    public final ConstraintLayout ct21ConstLayout;
    @Nullable
    public final AppCompatTextView hintView;
    @NonNull
    public final LinearLayout optionsLayout;
    public final LinearLayout ct21LnrQrCode;
    public QuestionModel mQuestion;
    @NonNull
    public final AppCompatTextView titleView;
    public final AppCompatTextView ct21TxtQrCode;

    /**
     * By position, the fourth argument fills titleView and ct21TxtQrCode, the fifth fills
     * containerLayout and ct21ConstLayout, the seventh fills optionsLayout and ct21LnrQrCode, and
     * the tenth fills hintView.
     */
    public QuestionOptionsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView active, ConstraintLayout containerView, ConstraintLayout pager, LinearLayout tabLayout, ConstraintLayout router, Spinner container, AppCompatTextView root2) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = active;
        this.ct21TxtQrCode = active;
        this.containerLayout = containerView;
        this.ct21ConstLayout = containerView;
        this.optionsLayout = tabLayout;
        this.ct21LnrQrCode = tabLayout;
        // Each aliased pair above holds one object, so both names drive the same view.
        this.hintView = root2;
    }

    public abstract void setQuestion(@Nullable QuestionModel question);
}
