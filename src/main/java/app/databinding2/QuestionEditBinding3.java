/*
 * Binds one editable question row. The text, font style and bottom margin come from the bound
 * QuestionModel and the selection flag, and a header row comes from an included binding.
 * setQuestion and setSelected store their value, set their own dirty bit (2 and 4) and request a
 * rebind; invalidateAll sets bit 8 and invalidates the include. executeBindings copies and clears
 * the flags under the lock. It then derives helper bits 16 to 128 that decide which values to
 * compute, writes the text and styling, and finally runs the include's pending bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

import app.binding.BindingAdapters;
import app.util.AppUtils;

public class QuestionEditBinding3 extends QuestionCheckBinding2 {
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  public final FrameLayout rootLayout;

  static {
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
    includedLayouts = includes;
    // The include sits inside the view at slot 1, and its binding fills slot 3; slots 4 to 6 are
    // found by id.
    includes.setIncludes(1, new String[]{"advance_ct_row_remove"}, new int[]{3}, new int[]{R.layout.advance_ct_row_remove});
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    sparseIntArray.put(R.id.ct_11_constDetailView, 4);
    sparseIntArray.put(R.id.ct_11_ChkAnonymous, 5);
    sparseIntArray.put(R.id.ct_11_edtText, 6);
  }

  public QuestionEditBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
  }

  private QuestionEditBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count for the included header binding. Slots 1 and 2 are not in
    // viewIds, so mapBindings finds them by tag, and their tags are cleared next.
    super(bindingComponent, root, 1, (AdvanceCtRowRemoveBinding) bindings[3], (AppCompatCheckBox) bindings[5], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[1], (AppCompatEditText) bindings[6], (AppCompatTextView) bindings[2]);
    this.dirtyFlags = -1;
    this.questionLayout.setTag(null);
    this.questionText.setTag(null);
    FrameLayout frameLayout = (FrameLayout) bindings[0];
    this.rootLayout = frameLayout;
    frameLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags2;
    synchronized (this) {
      // Copying and clearing under the lock means a setter that runs during this pass sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags2 = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    QuestionModel questionModel = this.mQuestion;
    Boolean bool = this.mSelected;
    boolean required = false;
    boolean isSelected;
    // Mask 14 covers question (2), selection (4) and invalidate-all (8); a null selection unboxes
    // to false. The result picks bit 128 (selected, show the short name) or bit 64 (not selected,
    // show the title).
    if ((dirtyFlags2 & 14) != 0) {
      isSelected = ViewDataBinding.safeUnbox(bool);
      if ((dirtyFlags2 & 14) != 0) {
        if (isSelected) {
          dirtyFlags2 |= 128;
        } else {
          dirtyFlags2 |= 64;
        }
      }
    } else {
      isSelected = false;
    }
    String shortName;
    // Only one of 64 or 128 is set here. Under bit 64, required is read and marks bit 32
    // (required) or 16 (not required); a null question leaves required false, so it takes bit 16.
    if ((dirtyFlags2 & 192) != 0) {
      if ((dirtyFlags2 & 64) != 0) {
        if (questionModel != null) {
          required = questionModel.getRequired();
        }
        if ((dirtyFlags2 & 64) != 0) {
          if (required) {
            dirtyFlags2 |= 32;
          } else {
            dirtyFlags2 |= 16;
          }
        }
      }
      if ((dirtyFlags2 & 128) != 0 && questionModel != null) {
        shortName = questionModel.getShortName();
      } else {
        shortName = null;
      }
    } else {
      shortName = null;
    }
    String questionTitle;
    String requiredTitle;
    // Bits 16 and 32 exist only when the row is not selected, so a selected row never reads the
    // title.
    if ((dirtyFlags2 & 48) != 0) {
      questionTitle = questionModel != null ? questionModel.getQuestionTitle() : null;
      // Example: flags 2 with a required question and selection false become 2|64|32.
      // requiredTitle is then AppUtils.concatChar(title, '*'), which replaces questionTitle below.
      requiredTitle = (dirtyFlags2 & 32) != 0 ? AppUtils.concatChar(questionTitle, '*') : null;
    } else {
      questionTitle = null;
      requiredTitle = null;
    }
    if ((dirtyFlags2 & 64) != 0) {
      if (required) {
        questionTitle = requiredTitle;
      }
    } else {
      questionTitle = null;
    }
    // Selected questions show the short name, others the title (marked with '*' when required).
    if ((dirtyFlags2 & 14) != 0) {
      if (!isSelected) {
        shortName = questionTitle;
      }
    } else {
      shortName = null;
    }
    if ((dirtyFlags2 & 14) != 0) {
      // Runs under the same mask as the computation above, so the text is rewritten whenever the
      // question, the selection or invalidation changes.
      BindingAdapters.setTextOrHide(this.questionText, shortName);
    }
    // Mask 10 skips a selection-only change (bit 4), since font style and margin are taken only
    // from the question.
    if ((dirtyFlags2 & 10) != 0) {
      MagnitudeModelsKt.setFontStyle(this.questionText, questionModel);
      MagnitudeModelsKt.setBottomMargin(this.rootLayout, questionModel);
    }
    // The included header is refreshed after this row's own views.
    this.headerInclude.executePendingBindings();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    if (this.headerInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 8 alone drives every update, because both masks, 14 and 10, contain it.
      this.dirtyFlags = 8;
    }
    this.headerInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public void setSelected(Boolean Selected) {
    this.mSelected = Selected;
    synchronized (this) {
      // Bit 4 re-runs the text logic but not the font and margin update.
      this.dirtyFlags |= 4;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setQuestion(QuestionModel Question) {
    this.mQuestion = Question;
    synchronized (this) {
      // Bit 2 falls in both masks, so a new question refreshes the text, font style and margin.
      this.dirtyFlags |= 2;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
}
