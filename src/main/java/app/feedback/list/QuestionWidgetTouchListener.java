/*
 * Holds a question input binding, a context and a question so that each touch on the view is
 * forwarded to PiValueHelper's onFirstValueDialogTouchedAlt with the view and event.
 */
package app.feedback.list;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.talvatec.data.QuestionModel;

import app.databinding2.QuestionInputBinding3;

public final class QuestionWidgetTouchListener  implements View.OnTouchListener {

    public final QuestionInputBinding3 binding;

    public final Context context;

    public final QuestionModel question;

    public QuestionWidgetTouchListener(QuestionInputBinding3 binding, Context context, QuestionModel question) {
        this.binding = binding;
        this.context = context;
        this.question = question;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        PiValueHelper.INSTANCE.onFirstValueDialogTouchedAlt(binding, context, question, v, e);
        // False lets the view still handle the touch itself after the helper has run.
        return false;
    }
}
