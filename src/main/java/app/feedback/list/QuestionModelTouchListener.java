/*
 * Holds a question, a question input binding and a context, in that order, so that each touch on
 * the view reaches PiValueHelper's onSecondValuePickerTouched with them.
 */
package app.feedback.list;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.talvatec.data.QuestionModel;

import app.databinding2.QuestionInputBinding3;

public final class QuestionModelTouchListener  implements View.OnTouchListener {

    public final   QuestionModel question;
    public final QuestionInputBinding3 binding;
    public final Context  context;

    public QuestionModelTouchListener(QuestionModel question, QuestionInputBinding3 binding, Context context) {
        this.question = question;
        this.binding = binding;
        this.context = context;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        PiValueHelper.INSTANCE.onSecondValuePickerTouched(question, binding, context,v, e);
        // False leaves the touch unconsumed, so the view's own touch handling still runs
        // afterwards.
        return false;
    }
}
