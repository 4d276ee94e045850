/*
 * Holds a single radio button for one question option, and the QuestionOptionsModel whose name
 * QuestionOptionBindingImpl writes into that button.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionOptionsModel;

public abstract class QuestionOptionBinding3 extends BaseDataBinding {

   public QuestionOptionsModel options;
   public final AppCompatRadioButton optionRadio;

   public QuestionOptionBinding3(Object _bindingComponent, View _root, int _localFieldCount, AppCompatRadioButton optionRadio) {
      super(_bindingComponent, _root, _localFieldCount);
      this.optionRadio = optionRadio;
   }

   public abstract void setOptions(QuestionOptionsModel options);
}
