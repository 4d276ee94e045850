/*
 * Sends each touch on an answer view to QuestionViewBinder.onAttachmentTouch with the bound
 * question and flow binding.
 */
package app.pelrelin;

import android.view.MotionEvent;
import android.view.View;

import com.talvatec.data.QuestionModel;

import app.databinding2.QuestionFlowBinding3;

public final class AnswerTouchListener   implements View.OnTouchListener {

    public final   QuestionModel  question;

    public final   QuestionFlowBinding3   binding;

    public AnswerTouchListener(QuestionModel question, QuestionFlowBinding3 binding) {

        this.question = question;
        this.binding = binding;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        app.pelrelin.QuestionViewBinder.onAttachmentTouch(question,binding,v,e);
        // Unlike the feedback list listeners, this returns true and consumes every touch, so the
        // view's own click and scroll handling never runs.
        return true;
    }
}
