/*
 * Binds a QR-code question row; only the hint text view is driven by data, showing the question
 * title with font style from the bound QuestionModel. setQuestion stores the model, sets bit 1 and
 * requests a rebind; invalidateAll sets bit 2. executeBindings copies and clears the flags,
 * derives bit 8 (required) or bit 4 (not required), builds the text and applies it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

import app.binding.BindingAdapters;
import app.util.AppUtils;

public class QuestionQrBinding extends QuestionOptionsBinding {
  /**
   * Slot 1 is absent here because that view is located by tag and becomes hintView; slots 2 to 7
   * are found by id.
   */
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  public final FrameLayout rootLayout;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    sparseIntArray.put(R.id.ct_21_constLay, 2);
    sparseIntArray.put(R.id.ct_21_mainconstLay, 3);
    sparseIntArray.put(R.id.ct_21_constView, 4);
    sparseIntArray.put(R.id.ct_21_spinner, 5);
    sparseIntArray.put(R.id.ct_21_lnrQrCode, 6);
    sparseIntArray.put(R.id.ct_21_btnQrCode, 7);
  }

  public QuestionQrBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
  }

  private QuestionQrBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order, starting with slot 7; slot 1, the hint
    // text, comes last.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[7], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[4], (LinearLayout) bindings[6], (ConstraintLayout) bindings[3], (Spinner) bindings[5], (AppCompatTextView) bindings[1]);
    this.dirtyFlags = -1;
    this.hintView.setTag(null);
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
      // Copy, then zero under the lock, so a setQuestion arriving mid-pass leaves its bit for the
      // next pass.
      dirtyFlags2 = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    QuestionModel questionModel = this.mQuestion;
    boolean required = false;
    // Mask 3 covers setQuestion (1) and invalidateAll (2). With a null question, required stays
    // false and bit 4 is chosen.
    if ((dirtyFlags2 & 3) != 0) {
      if (questionModel != null) {
        required = questionModel.getRequired();
      }
      if ((dirtyFlags2 & 3) != 0) {
        if (required) {
          dirtyFlags2 |= 8;
        } else {
          dirtyFlags2 |= 4;
        }
      }
    }
    String text = null;
    String questionTitle;
    String requiredTitle;
    // Example: a required question sets bit 8, so requiredTitle is AppUtils.concatChar(title,
    // '*'). An optional one sets only bit 4, and requiredTitle stays null.
    if ((dirtyFlags2 & 12) != 0) {
      if (questionModel != null) {
        questionTitle = questionModel.getQuestionTitle();
      } else {
        questionTitle = null;
      }
      requiredTitle = (dirtyFlags2 & 8) != 0 ? AppUtils.concatChar(questionTitle, '*') : null;
    } else {
      questionTitle = null;
      requiredTitle = null;
    }
    if ((dirtyFlags2 & 3) != 0) {
      // Required questions show requiredTitle, others the plain title; with no question, both are
      // null.
      text = required ? requiredTitle : questionTitle;
    }
    if ((dirtyFlags2 & 3) != 0) {
      // Font style is applied before the text, and both come from the same model read at the start
      // of the pass.
      MagnitudeModelsKt.setFontStyle(this.hintView, questionModel);
      BindingAdapters.setTextOrHide(this.hintView, text);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2;
    }
    // Bit 2 lies inside mask 3, so a full invalidation redoes the hint text and font style.
    requestRebind();
  }

  @Override
  public void setQuestion(QuestionModel Question) {
    this.mQuestion = Question;
    synchronized (this) {
      this.dirtyFlags |= 1;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
}
