/*
 * Holds a context, a question input binding and a question so that every touch on the view is
 * forwarded to PiValueHelper's onSecondValueTouched with the view and event.
 */
package app.feedback.list;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.talvatec.data.QuestionModel;

import app.databinding2.QuestionInputBinding3;

public final class QuestionHostTouchListener  implements View.OnTouchListener {

    public final Context  context;

    public final QuestionInputBinding3 binding;

    public final QuestionModel question;

    public QuestionHostTouchListener(Context context, QuestionInputBinding3 binding, QuestionModel question) {
        this.context = context;
        this.binding = binding;
        this.question = question;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        PiValueHelper.INSTANCE.onSecondValueTouched(context, binding, question, v, e);
        // Returning false lets the view go on to process the touch itself after the helper runs.
        return false;
    }

}
