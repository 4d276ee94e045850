/*
 * Holds an editable question row: an included row binding, the question and answer containers, the
 * answer input and a hint text. It also holds checked and question values bound by subclasses. The
 * ct13 names are aliases: ct13ConstEditText is questionLayout and ct13EdtText is the answerInput
 * argument.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionEditBinding6 extends BaseDataBinding {

   public final AdvanceCtRowRemoveBinding inputRow;
   public final AppCompatEditText ct13EdtText;
   public final ConstraintLayout answerLayout;
   public final AppCompatTextView hintText;
   public final ConstraintLayout questionLayout;
   public final ConstraintLayout ct13ConstEditText;
   /**
    * Boxed Boolean, so it can be null as well as true or false, and it is null until setChecked
    * runs.
    */
   public Boolean checked;
   public QuestionModel question;

   public QuestionEditBinding6(Object _bindingComponent, View _root, int _localFieldCount, AdvanceCtRowRemoveBinding inputRow, ConstraintLayout questionLayout, ConstraintLayout answerLayout, AppCompatEditText answerInput, AppCompatTextView hintText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.inputRow = inputRow;
      // The included row is registered as a child only when non-null.
      if(this.inputRow != null) {
         this.setContainedBinding(inputRow);
      }

      this.questionLayout = questionLayout;
      this.ct13ConstEditText = questionLayout;
      this.answerLayout = answerLayout;
      this.ct13EdtText = answerInput;
      this.hintText = hintText;
   }

   public abstract void setChecked(Boolean checked);

   public abstract void setQuestion(QuestionModel question);
}
