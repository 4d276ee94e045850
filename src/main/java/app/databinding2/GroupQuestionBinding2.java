/*
 * Holds a grouped-question row's container, list and three text views, plus the GroupQuestionModel
 * that a subclass binds through setGroupQuestion.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.GroupQuestionModel;

public abstract class GroupQuestionBinding2 extends BaseDataBinding {

   public final RecyclerView list;
   /**
    * Unlike the views, this field is not final. It holds the bound model and stays null until set;
    * how the setter updates views is defined by each subclass.
    */
   public GroupQuestionModel groupQuestion;
   public final ConstraintLayout root;
   public final AppCompatTextView footerText;
   public final AppCompatTextView titleText;
   public final AppCompatTextView subtitleText;

   public GroupQuestionBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, RecyclerView list, AppCompatImageView headerImage, AppCompatImageView subImage, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView footerText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.root = root;
      this.list = list;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
   }

   /**
    * QuestionOptionBindingImpl's setOptions shows one way a subclass can implement such a setter:
    * store the model, set a dirty bit and request a rebind.
    */
   public abstract void setGroupQuestion(GroupQuestionModel groupQuestion);
}
