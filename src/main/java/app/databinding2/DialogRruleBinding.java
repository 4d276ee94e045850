/*
 * Binds a recurrence dialog layout: start date, end date and time rows, six frequency radio
 * buttons, a submit button and a common_dialog_header include, all passed to the
 * QuestionTypeBinding superclass. The binding has no variables or expressions of its own, so its
 * only live work is keeping the header include in step. invalidateAll marks a pass as owed and
 * invalidates the include. hasPendingBindings also asks the include. executeBindings clears the
 * flags and runs the include's pending bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class DialogRruleBinding extends QuestionTypeBinding {

    @NonNull
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nineteen slots: 0 is the root, 1 is the header include registered on the root, and 2 to
        // 18 are the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"common_dialog_header"}, new int[]{1}, new int[]{R.layout.common_dialog_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogRruleLayStartdate, 2);
        sViewsWithIds.put(R.id.dialogRruleTxtstartdate, 3);
        sViewsWithIds.put(R.id.dialogRruleValuestartdate, 4);
        sViewsWithIds.put(R.id.dialogRruleLayEnddate, 5);
        sViewsWithIds.put(R.id.dialogRruleTxtEnddate, 6);
        sViewsWithIds.put(R.id.dialogRruleValueEnddate, 7);
        sViewsWithIds.put(R.id.dialogRruleLayTime, 8);
        sViewsWithIds.put(R.id.dialogRruleTxtTime, 9);
        sViewsWithIds.put(R.id.dialogRruleValueTime, 10);
        sViewsWithIds.put(R.id.dialogRruleRadiogroup, 11);
        sViewsWithIds.put(R.id.dialogRruleRdoEveryDay, 12);
        sViewsWithIds.put(R.id.dialogRruleRdoEveryWeek, 13);
        sViewsWithIds.put(R.id.dialogRruleRdoEveryMonth, 14);
        sViewsWithIds.put(R.id.dialogRruleRdoEvery3month, 15);
        sViewsWithIds.put(R.id.dialogRruleRdoEvery6month, 16);
        sViewsWithIds.put(R.id.dialogRruleRdoEveryYear, 17);
        sViewsWithIds.put(R.id.dialogRruleBtnSubmit, 18);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2. Each
     * access happens under this object's lock.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout mRoot;

    public DialogRruleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes,
                sViewsWithIds));
    }

    private DialogRruleBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order. For example,
        // slot 18 comes first and slot 1, the header include, comes last. A change to the layout
        // ids has to be matched both here and in sViewsWithIds.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[18]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[8]
                , (RadioGroup) bindings[11]
                , (AppCompatRadioButton) bindings[15]
                , (AppCompatRadioButton) bindings[16]
                , (AppCompatRadioButton) bindings[12]
                , (AppCompatRadioButton) bindings[14]
                , (AppCompatRadioButton) bindings[13]
                , (AppCompatRadioButton) bindings[17]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[4]
                , (ImageTextBinding) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Registers this binding on the root so library lookups on that view return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules a first pass, which in turn flushes the header include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding sets; it just records that a pass is owed.
            mDirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header include counts as pending work here.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing of its own to bind, so the pass only clears the flags before
        // delegating.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The header include runs its own expressions; without this call its views would not
        // update.
        includedLayout.executePendingBindings();
    }
}
