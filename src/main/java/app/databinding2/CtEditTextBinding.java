/*
 * Fills an editable question row from a QuestionModel and an isMandatory flag. Setters mark dirty
 * bits and request a rebind. executeBindings takes the bits and picks the text for the edit field;
 * when the question changes it also reapplies font style and bottom margin through
 * MagnitudeModelsKt. It then flushes the included remove-row binding. Mandatory rows show the
 * question's short name, and other rows show the question title, passed through
 * AppUtils.concatChar with '*' when the question is required.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

import app.binding.BindingAdapters;
import app.util.AppUtils;

public class CtEditTextBinding extends CtEditTextBindingBase  {

        public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
        public static final SparseIntArray sViewsWithIds;
        static {
            // The remove-row layout's binding goes into slot 3 inside view 1, and ids fill slots 4
            // and 5 of the 6 mapped slots.
            sIncludes.setIncludes(1, new String[]{"advance_ct_row_remove"},
                    new int[]{3}, new int[]{R.layout.advance_ct_row_remove});
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.ct_24_constEditText, 4);
            sViewsWithIds.put(R.id.ct_24_edtText, 5);
        }
        /**
         * Bits are 0x2 for question, 0x4 for isMandatory and 0x8 for everything. 0x10 to 0x80 are
         * set during executeBindings to record branches. The initial -1 is replaced by 0x8 when
         * the constructor calls invalidateAll.
         */
        public long mDirtyFlags = -1L;
        // views
        public final FrameLayout rootFrame;

        public CtEditTextBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
        }

        // The views are mapped once and then handed to the base constructor.
        private CtEditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 1
                    , (AdvanceCtRowRemoveBinding) bindings[3]
                    , (ConstraintLayout) bindings[4]
                    , (ConstraintLayout) bindings[1]
                    , (AppCompatEditText) bindings[5]
                    , (AppCompatTextView) bindings[2]
            );
            this.constEditText.setTag(null);
            this.editText.setTag(null);
            // Slot 0, the root frame, is not passed to the parent constructor, so it is kept here
            // for the bottom margin.
            this.rootFrame = (FrameLayout) bindings[0];
            this.rootFrame.setTag(null);
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            invalidateAll();
        }

        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // question
            QuestionModel question = this.question;
            // isMandatory
            Boolean isMandatory = this.isMandatory;

            boolean questionRequired = false;
            boolean isMandatoryValue;

            // 0xe covers question, isMandatory and full refresh, so the label is recomputed
            // whenever any of them changed.
            if ((dirtyFlags & 0xeL) != 0) {
                // read isMandatory
                isMandatoryValue = ViewDataBinding.safeUnbox(isMandatory);
                if((dirtyFlags & 0xeL) != 0) {
                    // 0x80 marks mandatory and 0x40 marks not mandatory.
                    if(isMandatoryValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            else {
                isMandatoryValue = false;
            }

            String questionShortName;
            // 0xc0 can only be set by the block above, so this runs exactly when the label is
            // being recomputed.
            if ((dirtyFlags & 0xc0L) != 0) {
                if ((dirtyFlags & 0x40L) != 0) {
                    // required is read only for non-mandatory rows, and a null question counts as
                    // not required. 0x20 then marks required and 0x10 not required.
                    if (question != null) {
                        // read question.required
                        questionRequired = question.getRequired();
                    }
                    if((dirtyFlags & 0x40L) != 0) {
                        if(questionRequired) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                }
                // The short name is read only for mandatory rows.
                if ((dirtyFlags & 0x80L) != 0 && question != null) {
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

            String questionTitle;
            String requiredQuestionTitle;
            // 0x30 is set only on the non-mandatory path, so the title is read just when it can be
            // shown.
            if ((dirtyFlags & 0x30L) != 0) {
                if (question != null) {
                    // read question.questionTitle
                    questionTitle = question.getQuestionTitle();
                }
                else {
                    questionTitle = null;
                }
                // required questions get a trailing '*'
                requiredQuestionTitle = (dirtyFlags & 0x20L) != 0 ? AppUtils.concatChar(questionTitle, '*') : null;
            }
            else {
                questionTitle = null;
                requiredQuestionTitle = null;
            }
            // For a non-mandatory, required question, the starred title replaces the plain one.
            // For a mandatory row questionTitle is dropped, since the label uses the short name.
            if ((dirtyFlags & 0x40L) != 0) {
                if (questionRequired) {
                    questionTitle = requiredQuestionTitle;
                }
            }
            else {
                questionTitle = null;
            }

            String labelText;
            if ((dirtyFlags & 0xeL) != 0) {
                // isMandatory true gives the short name. False with required false gives the plain
                // title, and false with required true gives concatChar(title, '*').
                labelText = isMandatoryValue ? questionShortName : questionTitle;
            }
            else {
                labelText = null;
            }

            if ((dirtyFlags & 0xeL) != 0) {
                BindingAdapters.setText(this.editText, labelText);
            }
            // 0xa is the question bit 0x2 plus full refresh 0x8, so changing only isMandatory does
            // not reapply font style or margin.
            if ((dirtyFlags & 0xaL) != 0) {
                MagnitudeModelsKt.setFontStyle(this.editText, question);
                MagnitudeModelsKt.setBottomMargin(this.rootFrame, question);
            }
            // Flushed on every pass, so the remove row binds according to its own dirty state.
            removeRowInclude.executePendingBindings();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            if (removeRowInclude.hasPendingBindings()) {
                return true;
            }
            return false;
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x8 is in both 0xe and 0xa, so the next pass redoes label, style and margin.
                    mDirtyFlags = 0x8L;
            }
            removeRowInclude.invalidateAll();
            requestRebind();
        }

        /**
         * Sets 0x2, which triggers the label, font style and margin work.
         */
        @Override
        public void setQuestion(QuestionModel question) {
            this.question = question;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(12);
            super.requestRebind();
        }

        /**
         * Sets 0x4, which triggers only the label.
         */
        @Override
        public void setIsMandatory(Boolean isMandatory) {
            this.isMandatory = isMandatory;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(11);
            super.requestRebind();
        }
    }
