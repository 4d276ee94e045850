/*
 * Holds one radio-button row for a question option, plus three bound values: answer, question and
 * options, whose setters subclasses implement. setOption and setSearchType are alternate names
 * that forward to setOptions and setAnswer, so a search type is stored as the answer.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;

public abstract class QuestionAnswerBinding extends BaseDataBinding {

   public final AppCompatRadioButton ctRowRadioBtn;
   /**
    * Each value is null until its setter runs.
    */
   public String answer;
   public QuestionModel question;
   public QuestionOptionsModel options;

   public QuestionAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatRadioButton optionRadio) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ctRowRadioBtn = optionRadio;
   }

   public abstract void setAnswer(String answer);

   public abstract void setQuestion(QuestionModel question);

   public abstract void setOptions(QuestionOptionsModel options);

   public void setOption(QuestionOptionsModel option) {
      setOptions(option);
   }

   public void setSearchType(String searchType) {
      setAnswer(searchType);
   }
}
