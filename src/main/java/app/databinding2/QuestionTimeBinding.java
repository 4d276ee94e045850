/*
 * Binding for a time question row. It declares the QuestionModel and exposes the root layout, the
 * label and an answer edit text, leaving a subclass's setQuestion to push the model into the
 * views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionTimeBinding extends BaseDataBinding{


    /**
     * Only declared here; whether setQuestion stores the model depends on the subclass.
     */
    public QuestionModel question;



    public final ConstraintLayout rootLayout;


    public final AppCompatTextView labelText;

    public final AppCompatEditText answerEdit;
    public final AppCompatEditText ct9TxtTime;

    public QuestionTimeBinding(Object _bindingComponent, View _root, int _localFieldCount

                                             , ConstraintLayout rootLayout

                                             , TimePicker timePicker

                                             ,  AppCompatTextView labelText

                                             ,  AppCompatEditText answerEdit

                                    ) {

        super(_bindingComponent, _root, _localFieldCount);


        this.rootLayout = rootLayout;

        this.labelText = labelText;

        this.answerEdit = answerEdit;
        // ct9TxtTime is another name for answerEdit. Both fields refer to one edit text, so
        // reading the time through either gives the same text.
        this.ct9TxtTime = answerEdit;

    }

    public abstract void setQuestion(QuestionModel model);

}
