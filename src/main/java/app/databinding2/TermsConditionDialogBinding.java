/*
 * Holds the views of a terms dialog: a title text and a WebView found by id, plus the root
 * RelativeLayout. It binds no variables, so executeBindings only clears the dirty flag.
 * hasPendingBindings stays true from invalidateAll until that pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

public class TermsConditionDialogBinding extends TermsConditionDialogBindingBase  {

        public static final SparseIntArray sViewsWithIds;
        static {
            // Ids map into slots 1 and 2 of a 3-slot array; slot 0 is the root.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.dialog_termscondtiontitle, 1);
            sViewsWithIds.put(R.id.termscondtiondialog_webview, 2);
        }
        public long mDirtyFlags = -1L;
        // views
        public final RelativeLayout rootLayout;

        public TermsConditionDialogBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
        }

        // The views are mapped once and then handed to the base constructor.
        private TermsConditionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                    , (AppCompatTextView) bindings[1]
                    , (WebView) bindings[2]
            );
            // The root is not passed to the parent, so it is kept here and its mapping tag is
            // cleared.
            this.rootLayout = (RelativeLayout) bindings[0];
            this.rootLayout.setTag(null);
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            invalidateAll();
        }

        @Override
        public void executeBindings() {
            synchronized(this) {
                mDirtyFlags = 0;
            }
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x1 only marks that a pass is pending; no view depends on it.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }
