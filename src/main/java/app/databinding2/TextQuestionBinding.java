/*
 * Shows a text question's title above a value view, choosing between the question's title and its
 * short name. setQuestion sets 0x1, setFlag sets 0x2 and invalidateAll sets 0x4. executeBindings
 * copies and clears these under the lock, turns the flag into 0x40 (true) or 0x20 (false), and
 * only when it is false turns question.getRequired() into 0x10 (required) or 0x8 (not required).
 * Those derived bits decide which strings are read and whether the title gets an asterisk. Font
 * and margin are reapplied only for a question change or a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

import app.util.AppUtils;

public class TextQuestionBinding extends QuestionStateBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set. The constructor's invalidateAll() call replaces it with 0x4.
     */
    public long dirtyFlags = -1L;

    public final FrameLayout root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_26_constLay, 2);
        sViewsWithIds.put(R.id.ct_26_constEditText, 3);
        sViewsWithIds.put(R.id.ct_26_txtValue, 4);
        sViewsWithIds.put(R.id.ct_26_ivReload, 5);
        sViewsWithIds.put(R.id.ct_26_border, 6);
    }

    public TextQuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TextQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 1 is the title text and slot 4 the value text. Slots 6, 3, 2 and 5 are the border
        // view, the two constraint layouts and the reload image, in the parent's parameter order.
        super(bindingComponent, root, 0
                , (View) objects[6], (ConstraintLayout) objects[3]
                , (ConstraintLayout) objects[2], (AppCompatImageView) objects[5]
                , (AppCompatTextView) objects[1], (AppCompatTextView) objects[4]);
        this.titleText.setTag(null);
        this.root = (FrameLayout) objects[0];
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock keeps a setter that runs during this pass from
        // losing its bit.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final QuestionModel question = this.question;
        final Boolean flag = this.flag;
        boolean questionRequired = false;
        String questionShortName;
        String displayedTitle;
        String questionName;
        String titleWithAsterisk;
        boolean flagValue;

        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null flag into false, so an unset flag takes the title path.
            flagValue = ViewDataBinding.safeUnbox(flag);
            if (flagValue) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }
        else {
            flagValue = false;
        }
        if ((dirtyFlags & 0x60L) != 0) {
            if ((dirtyFlags & 0x20L) != 0) {
                if (question != null) {
                    // read question.required
                    questionRequired = question.getRequired();
                }
                if (questionRequired) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // The short name is only read when the flag is true, and the required state only when
            // it is false, so each pass reads just the data it will show.
            if ((dirtyFlags & 0x40L) != 0 && question != null) {
                // read question.shortName
                questionShortName = question.getShortName();
            }
            else {
                questionShortName = null;
            }
        }
        else {
            questionShortName = null;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if (question != null) {
                questionName = question.getQuestionTitle();
            }
            else {
                questionName = null;
            }
            // required questions get an asterisk after the title
            titleWithAsterisk = (dirtyFlags & 0x10L) != 0 ? AppUtils.concatChar(questionName, '*') : null;
        }
        else {
            questionName = null;
            titleWithAsterisk = null;
        }
        // Example with the flag false and a required question: 0x20 and then 0x10 are set, and
        // questionName starts as the title and is replaced by titleWithAsterisk. With the flag
        // true, 0x20 is unset, so questionName is nulled and the short name is shown instead.
        if ((dirtyFlags & 0x20L) != 0) {
            if (questionRequired) {
                questionName = titleWithAsterisk;
            }
        }
        else {
            questionName = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // a set flag shows the short name instead of the title
            displayedTitle = (flagValue) ? (questionShortName) : (questionName);
        }
        else {
            displayedTitle = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, displayedTitle);
        }
        // Only 0x1 or 0x4 match here, so a setFlag call alone rewrites the text but leaves font
        // style and margin as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            MagnitudeModelsKt.setFontStyle(this.titleText, question);
            MagnitudeModelsKt.setBottomMargin(this.root, question);
        }
    }

    @Override
    public void setQuestion(QuestionModel question) {
        this.question = question;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Stores the Boolean as given, null included, then marks bit 0x2 and requests a rebind outside
     * the lock.
     */
    @Override
    public void setFlag(Boolean flag) {
        this.flag = flag;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
