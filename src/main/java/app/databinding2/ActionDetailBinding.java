/*
 * Keeps an action-detail screen's views in step with an OutDataModel and three strings: subtitle,
 * first name and last name. Each setter stores its value, ORs a bit into mDirtyFlags under the
 * object lock and requests a rebind. executeBindings later takes and clears those bits and
 * rewrites only the views whose inputs changed. The flag icon follows the model's flag, and the
 * status icon is chosen from the answer status and the outstanding state. The multi-line field
 * shows the two names joined, and the subtitle goes to its own text view. Every pass and every
 * invalidateAll is also forwarded to the three included layout bindings.
 */
package app.databinding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatec.data.OutDataModel;
import com.talvatec.hulamin.R;

import app.binding.BindingAdapters;
import app.util.AppUtils;

public class ActionDetailBinding extends ActivityActionChatListBinding  {

        /**
         * Sized for the 26 slots that mapBindings fills. Each entry below puts an included
         * layout's binding into a slot inside a parent view: the toolbar into slot 8 under view 1,
         * the bottom bar into slot 9 under view 4 and the attachment list into slot 10 under view
         * 6.
         */
        public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(26);
        public static final SparseIntArray sViewsWithIds;
        static {
            sIncludes.setIncludes(1, new String[]{"common_toolbar"},
                    new int[]{8}, new int[]{R.layout.common_toolbar});
            sIncludes.setIncludes(4, new String[]{"row_actionlist_bottombar"},
                    new int[]{9}, new int[]{R.layout.row_actionlist_bottombar});
            sIncludes.setIncludes(6, new String[]{"bottombar_attachment_list"},
                    new int[]{10}, new int[]{R.layout.bottombar_attachment_list});
            // Views found by resource id land in slots 11 to 25. Slot 0 is the root, slots 1 to 7
            // are the other bound views and slots 8 to 10 hold the includes.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.actiondetail_txtHeader, 11);
            sViewsWithIds.put(R.id.actiondetail_imgRefresh, 12);
            sViewsWithIds.put(R.id.actiondetail_rlvtSendView, 13);
            sViewsWithIds.put(R.id.constraintLayout3, 14);
            sViewsWithIds.put(R.id.cardview_formdetail, 15);
            sViewsWithIds.put(R.id.row_capture_form_detail_txtformType, 16);
            sViewsWithIds.put(R.id.view_seperaterline, 17);
            sViewsWithIds.put(R.id.name_list_card, 18);
            sViewsWithIds.put(R.id.nestedScrollView, 19);
            sViewsWithIds.put(R.id.actionChat_RecyclerviewOutForm, 20);
            sViewsWithIds.put(R.id.actionChatRecyclerviewInForm, 21);
            sViewsWithIds.put(R.id.actiondetail_cardViewaction, 22);
            sViewsWithIds.put(R.id.actiondetail_txtlblaction, 23);
            sViewsWithIds.put(R.id.itemsswipetorefresh, 24);
            sViewsWithIds.put(R.id.actiondetail_recyclerview, 25);
        }
        /**
         * Bits as used below are 0x8 for model, 0x10 for subtitle, 0x20 for last name, 0x80 for
         * first name and 0x200 for everything. Bits from 0x400 up are set only inside
         * executeBindings, to record which branch a value took. The initial all-ones value is
         * replaced by 0x200 as soon as the constructor calls invalidateAll.
         */
        public long mDirtyFlags = -1L;

        public ActionDetailBinding(DataBindingComponent bindingComponent, View root) {
            // mapBindings walks the inflated root and returns a 26-entry array, and the private
            // constructor relies on its indexes.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
        }

        // The views are mapped once and then handed to the base constructor.
        private ActionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Each cast assumes the view in that slot has that type, and the argument order must
            // match the parent's constructor. A layout change that moves or retypes a view fails
            // here with a ClassCastException or fills the wrong field.
            super(bindingComponent, root, 3
                    , (RecyclerView) bindings[21]
                    , (RecyclerView) bindings[20]
                    , (CardView) bindings[22]
                    , (AppCompatMultiAutoCompleteTextView) bindings[5]
                    , (AppCompatImageView) bindings[2]
                    , (AppCompatImageView) bindings[12]
                    , (RecyclerView) bindings[25]
                    , (ConstraintLayout) bindings[13]
                    , (ConstraintLayout) bindings[4]
                    , (AppCompatTextView) bindings[11]
                    , (AppCompatTextView) bindings[3]
                    , (AppCompatTextView) bindings[23]
                    , (CardView) bindings[15]
                    , (CoordinatorLayout) bindings[0]
                    , (ToolbarBinding) bindings[8]
                    , (ConstraintLayout) bindings[1]
                    , (ConstraintLayout) bindings[14]
                    , (CoordinatorLayout) bindings[6]
                    , (AppCompatImageView) bindings[7]
                    , (SwipeRefreshLayout) bindings[24]
                    , (CardView) bindings[18]
                    , (NestedScrollView) bindings[19]
                    , (ImageListBinding) bindings[10]
                    , (RadioGroupBinding) bindings[9]
                    , (AppCompatTextView) bindings[16]
                    , (View) bindings[17]
            );
            // Clears the tags these bound views carried for mapping, so later getTag calls on them
            // return null rather than a binding tag.
            this.actiondetailEditMulti.setTag(null);
            this.actiondetailImg.setTag(null);
            this.actiondetailReclayout.setTag(null);
            this.actiondetailSubtitleName.setTag(null);
            this.actiondetailTitlename.setTag(null);
            this.conLoadMorePrevious.setTag(null);
            this.formDetailList.setTag(null);
            this.statusIcon.setTag(null);
            // Stores this binding on the root view under the library's dataBinding id so it can be
            // found from the view. invalidateAll then marks every input dirty so the first pass
            // fills all views.
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            invalidateAll();
        }

        @Override
        public void executeBindings() {
            // The flags are read and zeroed in one locked step. A setter that runs during this
            // pass therefore sets a fresh bit for the next pass instead of being lost.
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // model
            OutDataModel model = this.model;
            // subtitle
            String subtitle = this.subtitle;
            // lastName
            String lastName = this.lastName;
            // firstName
            String firstName = this.firstName;

            boolean modelIsOutStanding = false;
            String modelAnswerStatus;
            boolean answerStatusIsResolve;
            Drawable flagDrawable;

            // 0x208 is the model bit 0x8 plus the full-refresh bit 0x200; the flag and status
            // icons are recomputed only in that case.
            if ((dirtyFlags & 0x208L) != 0) {
                boolean modelIsFlag;
                if (model != null) {
                    // read model.answerStatus
                    modelAnswerStatus = model.getAnswerStatus();
                    // read model.isFlag
                    modelIsFlag = model.getIsFlag();
                }
                else {
                    // A null model counts as having no answer status and as not flagged, so the
                    // outline flag drawable is shown.
                    modelAnswerStatus = null;
                    modelIsFlag = false;
                }
                if((dirtyFlags & 0x208L) != 0) {
                    // 0x20000 records flagged and 0x10000 records not flagged.
                    if(modelIsFlag) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                // read model.answerStatus.equalsIgnoreCase(statusIcon.getResources().getString(R.string.resolve))
                if (modelAnswerStatus != null) {
                    // The comparison ignores case and uses the resolve string from the status
                    // icon's resources, so it follows the device's localized text.
                    answerStatusIsResolve = modelAnswerStatus.equalsIgnoreCase(statusIcon.getResources().getString(R.string.resolve));
                }
                else {
                    answerStatusIsResolve = false;
                }
                if((dirtyFlags & 0x208L) != 0) {
                    // 0x800 marks a match with resolve. 0x400 marks no match, which is the only
                    // case where the resolveall string is checked below.
                    if(answerStatusIsResolve) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                Context flagContext;
                int flagResId;
                // Flagged models get flagchatfill and others get flagchat, both loaded through
                // BindingAdapters.getDrawable with the flag image's context.
                if (modelIsFlag) {
                    flagContext = actiondetailImg.getContext();
                    flagResId = R.drawable.flagchatfill;
                }
                else {
                    flagContext = actiondetailImg.getContext();
                    flagResId = R.drawable.flagchat;
                }
                flagDrawable = BindingAdapters.getDrawable(flagContext, flagResId);
            }
            else {
                modelAnswerStatus = null;
                flagDrawable = null;
                answerStatusIsResolve = false;
            }

            // read concate(firstName, lastName)
            String concateText = (dirtyFlags & 0x2a0L) != 0 ? AppUtils.concatStrings(firstName, lastName) : null;

            // read model.answerStatus.equalsIgnoreCase(statusIcon.getResources().getString(R.string.resolveall))
            boolean isResolved;
            // Only reached when resolve did not match, because bit 0x400 is set just in that case.
            if ((dirtyFlags & 0x400L) != 0 && modelAnswerStatus != null) {
                isResolved = modelAnswerStatus.equalsIgnoreCase(statusIcon.getResources().getString(R.string.resolveall));
            }
            else {
                isResolved = false;
            }
            // isResolved ends true if the status matched either resolve or resolveall. 0x8000 then
            // marks resolved and 0x4000 marks not resolved.
            if ((dirtyFlags & 0x208L) != 0) {
                if (answerStatusIsResolve) {
                    isResolved = true;
                }
                if((dirtyFlags & 0x208L) != 0) {
                    if(isResolved) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            else {
                isResolved = false;
            }

            Drawable statusDrawable;
            // The outstanding state is read only for unresolved models: outstanding gives
            // single_tick_grey, otherwise double_tick_grey. A null model leaves modelIsOutStanding
            // false, so it shows double_tick_grey.
            if ((dirtyFlags & 0x4000L) != 0) {
                if (model != null) {
                    // read model.isOutStanding
                    modelIsOutStanding = model.isOutStanding();
                }
                if((dirtyFlags & 0x4000L) != 0) {
                    if(modelIsOutStanding) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                statusDrawable = BindingAdapters.getDrawable(statusIcon.getContext(), modelIsOutStanding ? R.drawable.single_tick_grey : R.drawable.double_tick_grey);
            }
            else {
                statusDrawable = null;
            }
            // A resolved model gets double_tick_green. Trace: a status equal to resolve sets 0x800
            // and isResolved becomes true. Bit 0x4000 stays clear, so statusDrawable starts null
            // and ends green.
            if ((dirtyFlags & 0x208L) != 0) {
                if (isResolved) {
                    statusDrawable = BindingAdapters.getDrawable(statusIcon.getContext(), R.drawable.double_tick_green);
                }
            }
            else {
                statusDrawable = null;
            }

            if ((dirtyFlags & 0x2a0L) != 0) {
                BindingAdapters.setText(this.actiondetailEditMulti, concateText);
            }
            if ((dirtyFlags & 0x208L) != 0) {
                // Both icons are set together, from the values worked out above.
                this.actiondetailImg.setImageDrawable(flagDrawable);
                this.statusIcon.setImageDrawable(statusDrawable);
            }
            // 0x210 is the subtitle bit 0x10 plus full refresh 0x200.
            if ((dirtyFlags & 0x210L) != 0) {
                BindingAdapters.setText(this.actiondetailSubtitleName, subtitle);
            }
            // The included bindings are flushed on every pass whatever the local bits are, so each
            // one decides from its own dirty state.
            toolbarBinding.executePendingBindings();
            imageListBinding.executePendingBindings();
            radioGroupBinding.executePendingBindings();
        }

        @Override
        public boolean hasPendingBindings() {
            // Reports pending work if this binding or any of its three includes has dirty bits.
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            if (toolbarBinding.hasPendingBindings()) {
                return true;
            }
            if (imageListBinding.hasPendingBindings()) {
                return true;
            }
            if (radioGroupBinding.hasPendingBindings()) {
                return true;
            }
            return false;
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Only 0x200 is set, and every mask tested in executeBindings contains it
                    // (0x208, 0x2a0, 0x210), so the next pass refreshes all views. The includes
                    // are invalidated too.
                    mDirtyFlags = 0x200L;
            }
            toolbarBinding.invalidateAll();
            imageListBinding.invalidateAll();
            radioGroupBinding.invalidateAll();
            requestRebind();
        }

        /**
         * Stores the model and sets bit 0x8, then notifies property listeners with this property's
         * id and schedules a rebind. The views change only when executeBindings runs.
         */
        @Override
        public void setModel(OutDataModel model) {
            this.model = model;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(15);
            super.requestRebind();
        }

        /**
         * Same pattern with bit 0x10, which drives only the subtitle text.
         */
        @Override
        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(26);
            super.requestRebind();
        }

        /**
         * Sets 0x80, which makes the next pass rebuild the joined name in the multi-line field.
         */
        @Override
        public void setFirstName(String firstName) {
            this.firstName = firstName;
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(27);
            super.requestRebind();
        }

        /**
         * Sets 0x20; like the first-name bit, it rebuilds the joined name.
         */
        @Override
        public void setLastName(String lastName) {
            this.lastName = lastName;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(28);
            super.requestRebind();
        }
    }
