/*
 * Passes each touch on the option view to QuestionViews.onFlowLayoutTouch, together with the bound
 * question and flow binding.
 */
package app.question.input;

import android.view.MotionEvent;
import android.view.View;

import com.talvatec.data.QuestionModel;

import app.databinding2.QuestionFlowBinding3;

public final class QuestionOptionTouchListener implements View.OnTouchListener {

    public final QuestionModel question;

    public final QuestionFlowBinding3 binding;

    public QuestionOptionTouchListener(QuestionModel question, QuestionFlowBinding3 binding) {
        this.question = question;
        this.binding = binding;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        QuestionViews.onFlowLayoutTouch( question,  binding,  v,  e);
        // True consumes the touch, so the view's default touch handling does not run after the
        // helper.
        return true;
    }
}
