package app.question.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.hulamin.R
import app.databinding2.QuestionFormBinding
import app.databinding2.QuestionFlowBinding
import app.databinding2.QuestionFlowBinding3
import app.databinding2.QuestionRowBinding
import app.databinding2.FlowQuestionBinding
import app.databinding2.QuestionBinding2
import app.databinding2.RadioQuestionBinding2
import app.databinding2.QuestionDateBinding
import app.databinding2.QuestionTimeBinding
import app.databinding2.QuestionTextBinding3
import app.databinding2.QuestionOptionBinding2
import app.databinding2.QuestionAnswerBinding
import app.listeners.OnQuestionDeleteListener
import app.listeners.OnQuestionItemListener
import app.listeners.OnQuestionSaveListener
import app.util2.AppUtils
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONTokener
import java.io.UnsupportedEncodingException

object QuestionViews {

    /**
     * These listeners live in a singleton; while one is null the matching clicks do nothing.
     */
    var questionListener: OnQuestionDeleteListener? = null
    var submitListener: OnQuestionSaveListener? = null
    var optionListener: OnQuestionItemListener? = null

    fun onTimeFieldClick(mBinding: QuestionTimeBinding, context: Context, queModel: QuestionModel, view: View) {
        AppUtils.showTimePicker(mBinding.answerEdit, context, queModel)
    }


    /**
     * The edit click is reported through onDelete, as the view and selection clicks are.
     */
    fun onQuestionEditClick(queModel: QuestionModel, view: View) {
        questionListener?.onDelete(queModel)
    }

    fun onDateFieldClick(context: Context, mBinding: QuestionTextBinding3, view: View) {
        AppUtils.showEditTextDatePicker(context, mBinding.editText)
    }

    fun onDateFieldPick(mBinding: QuestionDateBinding, context: Context, queModel: QuestionModel, view: View) {
        AppUtils.showDatePicker(mBinding.dateInput, context, queModel, false)
    }

    fun onSelectOption(queModel: QuestionModel, userId: Int, view: View) {
        optionListener?.onItemAction(queModel.questionId, queModel, userId)
    }

    fun onFlowLayoutClick(model: QuestionModel, mBinding: QuestionFlowBinding3, view: View)
    {
        optionListener?.onItemViewAction(model.questionId, mBinding.flowLayout, model)
    }

    fun onFlowLayoutTouch(model: QuestionModel, mBinding: QuestionFlowBinding3, view: View, event: MotionEvent): Boolean
    {
            // Only ACTION_UP reports, so one tap gives one callback; returning true consumes every
            // event of the gesture.
            if (event.action == MotionEvent.ACTION_UP)
                optionListener?.onItemViewAction(model.questionId, mBinding.flowLayout, model)
        return true
    }

    fun onQuestionViewClick(queModel: QuestionModel, view: View) {
        questionListener?.onDelete(queModel)
    }

    fun bindRadioWithEditText(view: Ref.ObjectRef<View>, mBinding: RadioQuestionBinding2, context: Context, selectedItemText: Ref.ObjectRef<String>, queModel: QuestionModel, group: RadioGroup, checkedId: Int) {
        // The checked button is written into the Ref so the caller can read it after this returns.
        view.element = group.findViewById(mBinding.optionGroup.checkedRadioButtonId)
        val selectedRadioBtn = group.findViewById<RadioButton>(group.checkedRadioButtonId)
        // The input shows only when the button text equals the localized "yes" string; any other
        // choice hides it and empties it.
        if (selectedRadioBtn.text.toString() == context.resources.getString(R.string.common_yes))
            mBinding.inputEdit.visibility = View.VISIBLE
        else {
            mBinding.inputEdit.visibility = View.GONE
            mBinding.inputEdit.setText("")
        }
        // The watcher reads this Ref on each edit, so the answer uses the latest selection rather
        // than the one at registration.
        selectedItemText.element = (view.element as RadioButton).text.toString().trim()
        mBinding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The answer is the selection and the typed text joined by "~", for example
                // "Yes~late delivery".
                queModel.answer = selectedItemText.element + "~" + mBinding.inputEdit.text
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    fun onRadioOptionChecked(radioBinding: QuestionAnswerBinding, options: QuestionOptionsModel, model: QuestionModel, button: CompoundButton, isChecked: Boolean) {
        radioBinding.setOptions(options)
    }

    fun onFirstChipClick(model: QuestionModel, mBinding:QuestionBinding2, options: QuestionOptionsModel, view: View)
    {
        model.answer = AppUtils.highlightSelectedOption(mBinding.flowLayout, view, options)
    }
    fun onSecondChipClick(model: QuestionModel, mBinding:QuestionFlowBinding, options: QuestionOptionsModel, view: View)
    {
        model.answer = AppUtils.highlightSelectedOption(mBinding.flowLayout, view, options)
    }

    fun onSixthChipClick(model: QuestionModel, mBinding: FlowQuestionBinding, options: QuestionOptionsModel, view: View)
    {
        model.answer = AppUtils.highlightSelectedOption(mBinding.choicesLayout, view, options)
    }

    fun onCheckboxOptionChanged(
        mBinding: QuestionRowBinding,
        model: QuestionModel,
        checkedOptions: QuestionOptionBinding2,
        options: QuestionOptionsModel,
        button: CompoundButton,
        isChecked: Boolean
    ) {

        val defChecked = AppUtils.getCheckedLabels(mBinding.flowLayout)

        // A blank or null detail always takes the second branch; otherwise the first branch runs
        // only when detail differs from the string areAllChecked returns for the flow layout.
        if (model.detail.isNullOrBlank().not() && model.detail.equals(defChecked).not()) {
            AppUtils.setSearchBackground(false, mBinding.flowLayout)
        } else {
            AppUtils.setSearchBackground(true, mBinding.flowLayout)
        }

        checkedOptions.setOption(options)
        checkedOptions.setQuestion(model)
        val optionText = options.optionValue
        // The answer keeps the selected option values joined by "~"
        if (model.answer.isNullOrEmpty())
            model.answer = model.answer + "~" + options.optionValue
        else {
            // Entries are trimmed so stored values such as "A ~ B" still match optionValue; that
            // example splits into [A, B].
            val list = model.answer?.split("~")!!.mapTo(ArrayList(10)) { it.trim() }
            // A set flag means this change unchecks the option: its value is dropped from the
            // answer and the flag cleared, so a second change adds it back.
            if (options.isChecked) {
                if (list.contains(optionText)) {
                    list.remove(optionText)
                    options.isChecked = false
                }
                model.answer = list.joinToString(separator = "~")
            } else {
                // The contains check keeps repeated checks of the same option from appending a
                // duplicate entry.
                if (!list.contains(optionText))
                    model.answer = model.answer + "~" + options.optionValue

                options.isChecked = true
            }
        }
    }

    fun onSubmitClick(model: QuestionModel, view: View) {
        // Only UnsupportedEncodingException is caught here; any other exception from onSave
        // reaches the caller.
        try {
            submitListener?.onSave(model)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    fun onQuestionSelected(model: QuestionModel, view: View) { questionListener?.onDelete(model) }


    fun bindEditedBackground(model: QuestionModel, context: Context, radioBtn: RadioButton, editText: AppCompatEditText, textLayout: View)
    {
        var yesAnsder = ""
        var questionId = ""
        // The detail holds the expected option and its text, as a JSON array or comma separated
        try {
            // nextValue only peeks at the type; a detail starting with "[" is parsed as an array,
            // anything else is read as comma separated text.
            val json: Any = JSONTokener(model.detail).nextValue()
            if (json is JSONArray) {
                val jsonArray = JSONArray(model.detail)
                // The predicate trims spaces and control characters at both ends, the same set
                // String.trim() removes.
                questionId = jsonArray.getString(0).trim { it <= ' ' }
                yesAnsder = jsonArray.getString(1).trim { it <= ' ' }
            } else {
                // For example "Yes,Some text" gives questionId "Yes" and yesAnsder "Some text";
                // these parts are not trimmed.
                val keyValue = model.detail.split(",").toTypedArray()
                questionId = keyValue[0]
                yesAnsder = keyValue[1]
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The radio text must match questionId, ignoring case, and either the hint matches as well
        // or the typed text equals yesAnsder exactly.
        if(questionId.equals(radioBtn.text.toString(), true)
            && (questionId.equals(radioBtn.hint.toString(), true) || (editText.text.toString() == yesAnsder)))
            textLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_edited_question_bg_white_border)
        else textLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_edited_question_bg_white_border)
    }

    fun bindRadioWithTextInput(
        view: Ref.ObjectRef<View>,
        mBinding: QuestionFormBinding,
        context: Context,
        selectedItemText: Ref.ObjectRef<String>,
        queModel: QuestionModel,
        group: RadioGroup,
        checkedId: Int
    ) {
        view.element = group.findViewById(mBinding.optionGroup.checkedRadioButtonId)
        val selectedRadioBtn = group.findViewById<RadioButton>(group.checkedRadioButtonId)
        if (selectedRadioBtn.text.toString() == context.resources.getString(R.string.common_yes)) {
            mBinding.answerInput.visibility = View.VISIBLE
        } else {
            mBinding.answerInput.visibility = View.GONE
            mBinding.answerInput.setText("")
        }
        selectedItemText.element = (view.element as RadioButton).text.toString().trim()
        mBinding.answerInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                queModel.answer = selectedItemText.element + "~" + mBinding.answerInput.text
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        // The background is set after the selection and the input visibility are updated.
        bindEditedBackground(queModel, context, view.element as RadioButton, mBinding.answerInput, mBinding.answerContainer)
    }

    fun bindYesNoRadio(
        view: Ref.ObjectRef<View>,
        mBinding: QuestionFormBinding,
        queModel: QuestionModel,
        context: Context,
        group: RadioGroup,
        checkedId: Int
    ) {
        view.element = group.findViewById(mBinding.optionGroup.checkedRadioButtonId)
        // The Yes choice is found by view id here, not by comparing the button text.
        if (checkedId == R.id.ct_14_radioBtn_Yes) {
            mBinding.answerEdit.visibility = View.VISIBLE
        } else {
            mBinding.answerEdit.visibility = View.GONE
            mBinding.answerEdit.setText("")
        }
        bindEditedBackground(queModel, context, view.element as RadioButton, mBinding.answerEdit, mBinding.editContainer)
    }
}
