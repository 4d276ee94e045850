/*
 * Fills a rating option row from a QuestionOptionsModel. The option name goes to both the text
 * view and the radio button, and the option value becomes the text view's hint. setOption sets a
 * dirty bit and requests a rebind. executeBindings takes the bits and rewrites all three only when
 * the option changed or a full refresh is due.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionOptionsModel;
import com.talvatec.hulamin.R;

import app.binding.BindingAdapters;

public class RatingOptionBinding extends RatingOptionBindingBase  {

        public static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            // Ids fill slots 3 and 4 of 5. Slots 1 and 2 are the bound text and radio button, and
            // slot 0 is the root frame.
            sViewsWithIds.put(R.id.ct_rating_constLay, 3);
            sViewsWithIds.put(R.id.viewSeprator, 4);
        }
        public long mDirtyFlags = -1L;
        // views
        public final FrameLayout rootFrame;

        public RatingOptionBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
        }

        // The views are mapped once and then handed to the base constructor.
        private RatingOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                    , (ConstraintLayout) bindings[3]
                    , (AppCompatTextView) bindings[1]
                    , (AppCompatRadioButton) bindings[2]
                    , (View) bindings[4]
            );
            this.optionText.setTag(null);
            this.optionRadio.setTag(null);
            // The root frame is not passed to the parent, so it is kept here.
            this.rootFrame = (FrameLayout) bindings[0];
            this.rootFrame.setTag(null);
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            invalidateAll();
        }

        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                // Flags are read and cleared together under the lock, so a setOption during the
                // pass is kept for the next one.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // option
            QuestionOptionsModel option = this.option;

            String optionOptionName = null;
            String optionOptionValue = null;

            // 0x6 is the option bit 0x2 plus full refresh 0x4.
            if ((dirtyFlags & 0x6L) != 0) {
                    // A null option leaves name and value null, so the hint and both texts are set
                    // to null rather than keeping old values.
                    if (option != null) {
                        // read option.optionName
                        optionOptionName = option.getOptionName();
                        // read option.optionValue
                        optionOptionValue = option.getOptionValue();
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                this.optionText.setHint(optionOptionValue);
                BindingAdapters.setText(this.optionText, optionOptionName);
                BindingAdapters.setText(this.optionRadio, optionOptionName);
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
                    // 0x4 lies within the 0x6 mask, so the next pass rewrites the option views.
                    mDirtyFlags = 0x4L;
            }
            requestRebind();
        }

        @Override
        public void setOption(QuestionOptionsModel option) {
            // Sets 0x2, notifies property listeners with the option's id and schedules a rebind.
            this.option = option;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(22);
            super.requestRebind();
        }
    }
