/*
 * Turns a list of questions into RecyclerView rows, picking each row's layout from the question's
 * type id and wiring its views so user input is written back into the question's answer.
 * onBindViewHolder switches on the concrete binding class and hands off to small private binders
 * for text, single options, checkboxes, picked values and attachments. Those binders pass taps and
 * changes to the companion object's handlers. Handlers that need more than an answer update
 * forward to one of three static listener slots shared by every adapter instance, and do nothing
 * while the slot is null. Answers with several values are stored as one string joined by "~".
 */
package app.question.input

import android.content.Context
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AdvanceCtBinding
import app.databinding2.CtEditTextBindingBase
import app.databinding2.IconLabelBinding
import app.databinding2.QuestionBinding
import app.databinding2.QuestionCheckBinding
import app.databinding2.QuestionCheckBinding2
import app.databinding2.QuestionEditBinding
import app.databinding2.QuestionEditBinding2
import app.databinding2.QuestionEditBinding4
import app.databinding2.QuestionEditBinding6
import app.databinding2.QuestionInputBinding
import app.databinding2.QuestionInputBinding2
import app.databinding2.QuestionOptionsBinding
import app.databinding2.QuestionStateBinding
import app.databinding2.QuestionTextBinding4
import app.pelrelin.QuestionViewBinder
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.utils.FlowLayout
import java.io.File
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

/**
 * The question list of the tell-us, contact and group forms: one row per question, laid out by the
 * ct_N layout of its type and answered through the helpers of the companion object.
 */
class QuestionViews(val activity: Activity, val questions: List<QuestionModel>) :
    RecyclerView.Adapter<QuestionViews.QuestionHolder>() {

    /**
     * The holder keeps only the generic binding, and onBindViewHolder recovers the concrete type
     * with `is` checks.
     */
    class QuestionHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = questions.size

    /**
     * Using the type id as the view type means a recycled row is only reused for a question of the
     * same type, so its binding class always matches the layout chosen in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = questions[position].questionTypeId

    /**
     * The view type is turned back into a layout resource by QuestionViewBinder.layoutFor. The
     * root is inflated with attachToParent false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionHolder = QuestionHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), QuestionViewBinder.layoutFor(viewType), parent, false)
    )

    override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
        val model = questions[position]
        val context: Context = activity
        // Branches are tested top to bottom and only the first match runs. A binding that matches
        // none of them gets nothing but executePendingBindings below.
        when (val b = holder.binding) {
            is QuestionBinding2 -> { b.setQuestion(model); bindOptions(model, b.ct1FlowLayout) { o, v -> onFirstChipClick(model, b, o, v) } }
            is QuestionFlowBinding -> { b.setQuestion(model); bindOptions(model, b.ct2FlowLayout) { o, v -> onSecondChipClick(model, b, o, v) } }
            is FlowQuestionBinding -> { b.setQuestion(model); bindOptions(model, b.ct6FlowLayout) { o, v -> onSixthChipClick(model, b, o, v) } }
            is QuestionRowBinding -> { b.setQuestion(model); bindCheckboxes(model, b) }
            is RadioQuestionBinding2 -> {
                b.setQuestion(model)
                // The listener and the helper share the checked button and its text through these
                // boxes, and a fresh pair is made on each bind, so one row's state never leaks
                // into another question.
                val view = Ref.ObjectRef<View>()
                val selected = Ref.ObjectRef<String>()
                b.optionGroup.setOnCheckedChangeListener { group, checkedId ->
                    bindRadioWithEditText(view, b, context, selected, model, group, checkedId)
                    // The helper has just set selected to the checked button's trimmed text, so
                    // this is the answer until the user types. Typing into inputEdit then replaces
                    // it with the "text~typed" form.
                    model.answer = selected.element
                }
            }
            is QuestionFormBinding -> {
                b.setQuestion(model)
                val view = Ref.ObjectRef<View>()
                val selected = Ref.ObjectRef<String>()
                b.optionGroup.setOnCheckedChangeListener { group, checkedId ->
                    if (model.questionTypeId == AppConstants.QUESTION_TYPE_SWITCH) {
                        bindYesNoRadio(view, b, model, context, group, checkedId)
                        model.answer = (view.element as RadioButton).text.toString()
                    } else {
                        bindRadioWithTextInput(view, b, context, selected, model, group, checkedId)
                        model.answer = selected.element
                    }
                }
            }
            is QuestionDateBinding -> {
                b.setQuestion(model)
                // The stored answer is shown first, and picking a date goes through
                // AppUtils.showDatePicker on the binding's dateInput field.
                b.ct8TxtDate.setText(model.answer)
                b.ct8TxtDate.setOnClickListener { onDateFieldPick(b, context, model, it) }
            }
            is QuestionTimeBinding -> {
                b.setQuestion(model)
                b.ct9TxtTime.setText(model.answer)
                b.ct9TxtTime.setOnClickListener { onTimeFieldClick(b, context, model, it) }
            }
            is QuestionTextBinding3 -> {
                b.setQuestion(model)
                bindText(b.ct22TxtDate, model)
                b.ct22TxtDate.setOnClickListener { onDateFieldClick(context, b, it) }
            }
            is QuestionFlowBinding3 -> { b.setQuestion(model); bindAttachments(model, b) }
            is AdvanceCtBinding -> bindValue(model, b.ct18ConstLayout)
            is QuestionOptionsBinding -> { b.setQuestion(model); bindValue(model, b.ct21ConstLayout) }
            is QuestionStateBinding -> { b.setQuestion(model); b.ct26TxtValue.text = model.answer; b.root.setOnClickListener { onQuestionViewClick(model, it) } }
            is QuestionTextBinding4 -> { b.setQuestion(model); b.ct23ImgGraphicImage.setOnClickListener { onSubmitClick(model, it) } }
            is QuestionEditBinding -> { b.setQuestion(model); bindText(b.ct3EdtText, model) }
            is QuestionInputBinding -> { b.setQuestion(model); bindText(b.ct4EdtText, model) }
            is QuestionCheckBinding -> { b.setQuestion(model); bindText(b.ct10EdtText, model) }
            is QuestionCheckBinding2 -> { b.setQuestion(model); bindText(b.ct11EdtText, model) }
            is QuestionEditBinding4 -> { b.setQuestion(model); bindText(b.ct12EdtText, model) }
            is QuestionEditBinding6 -> { b.setQuestion(model); bindText(b.ct13EdtText, model) }
            is QuestionInputBinding2 -> { b.setQuestion(model); bindText(b.ct19EdtText, model) }
            is QuestionEditBinding2 -> { b.setQuestion(model); bindText(b.ct20EdtText, model) }
            is CtEditTextBindingBase -> { b.setQuestion(model); bindText(b.ct24EdtText, model) }
            is QuestionBinding -> b.setQuestion(model)
        }
        // Applies the pending data-binding changes now instead of on the next frame, so a recycled
        // row shows this question's values before it is measured.
        holder.binding.executePendingBindings()
    }

    // A typed answer: the stored text is shown, and each change is written back to the question.
    private fun bindText(editText: AppCompatEditText, model: QuestionModel) {
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        editText.setText(model.answer)
        val watcher = AnswerTextWatcher(editText, model)
        editText.addTextChangedListener(watcher)
        // Keeping the watcher in the tag is what lets the next bind of this recycled view find and
        // remove it.
        editText.tag = watcher
    }

    // One radio row per option; the stored answer is the chosen option's name.
    private fun bindOptions(model: QuestionModel, layout: FlowLayout, onClick: (QuestionOptionsModel, View) -> Unit) {
        // A recycled row still holds the option rows of its previous question, so they are cleared
        // before this question's options are added.
        layout.removeAllViews()
        for (option in model.questionOptions) {
            val row = DataBindingUtil.inflate<QuestionAnswerBinding>(LayoutInflater.from(activity), R.layout.ct_row_radio, layout, false)
            row.setOption(option)
            row.setQuestion(model)
            row.setSearchType(model.controlStyleName)
            row.executePendingBindings()
            // A button is checked only when the answer equals the option name exactly. For
            // example, answer "Blue" checks just the option named "Blue", and an empty answer
            // checks none.
            row.ctRowRadioBtn.isChecked = model.answer == option.optionName
            row.ctRowRadioBtn.setOnClickListener { onClick(option, it) }
            // Both listeners are attached after isChecked is restored, so restoring the stored
            // state does not fire them.
            row.ctRowRadioBtn.setOnCheckedChangeListener { button, isChecked -> onRadioOptionChecked(row, option, model, button, isChecked) }
            layout.addView(row.root)
        }
    }

    // One checkbox per option; the answer holds the checked values joined by "~".
    private fun bindCheckboxes(model: QuestionModel, b: QuestionRowBinding) {
        b.flowLayout.removeAllViews()
        // For example, "A ~ B" gives ["A", "B"]. An empty answer gives [""], which only an option
        // whose value is empty would match.
        val checked = model.answer.split("~").map { it.trim() }
        for (option in model.questionOptions) {
            val row = DataBindingUtil.inflate<QuestionOptionBinding2>(LayoutInflater.from(activity), R.layout.ct_row_chkbox, b.flowLayout, false)
            row.setOption(option)
            row.setQuestion(model)
            row.setSearchType(model.controlStyleName)
            row.executePendingBindings()
            // option.isChecked is refreshed from the answer on every bind, because
            // onCheckboxOptionChanged decides whether to add or remove a value from this flag.
            option.isChecked = checked.contains(option.optionValue)
            row.ctRowChkboxview.isChecked = option.isChecked
            // Attached after the checkbox state is restored, so the restore does not count as a
            // user change.
            row.ctRowChkboxview.setOnCheckedChangeListener { button, isChecked -> onCheckboxOptionChanged(b, model, row, option, button, isChecked) }
            b.flowLayout.addView(row.root)
        }
    }

    // A picked value (list, multi-select, reference): tapping the row opens the picker.
    private fun bindValue(model: QuestionModel, container: ViewGroup) {
        // Clearing first keeps a recycled container from collecting one value row per bind.
        container.removeAllViews()
        val row = DataBindingUtil.inflate<QuestionStateBinding>(LayoutInflater.from(activity), R.layout.ct_26, container, false)
        row.setQuestion(model)
        row.ct26TxtValue.text = model.answer
        row.ct26TxtValue.setOnClickListener { onQuestionViewClick(model, it) }
        container.addView(row.root)
    }

    // The question's attachments, each with a delete button; the select button adds one.
    private fun bindAttachments(model: QuestionModel, b: QuestionFlowBinding3) {
        b.ct17ImgSelect.setOnClickListener { onFlowLayoutClick(model, b, it) }
        b.flowLayout.setOnTouchListener(QuestionOptionTouchListener(model, b))
        b.flowLayout.removeAllViews()
        // No rows are added when getMediaList returns null. Each delete button carries its item's
        // index in this list, which onSelectOption passes on as the third argument.
        AppUtils.getMediaList(AppUtils.getQuestionKey(model))?.forEachIndexed { index, media ->
            val row = DataBindingUtil.inflate<IconLabelBinding>(LayoutInflater.from(activity), R.layout.ct_row_attachment, b.flowLayout, false)
            row.rowAttachTxtFileName.text = File(media.url).name
            row.rowAttachImgDelete.setOnClickListener { onSelectOption(model, index, it) }
            row.rowAttachImgView.setOnClickListener {
                // imagePath is set before the save listener runs, so the listener sees the tapped
                // file's url on the model.
                model.imagePath = media.url
                onSubmitClick(model, it)
            }
            b.flowLayout.addView(row.root)
        }
    }

companion object {

    /**
     * These slots belong to the companion, so one listener per slot serves every adapter in the
     * process, and assigning a new one replaces it for all rows.
     */
    var questionListener: OnQuestionDeleteListener? = null
    var submitListener: OnQuestionSaveListener? = null
    var optionListener: OnQuestionItemListener? = null

    fun onTimeFieldClick(mBinding: QuestionTimeBinding, context: Context, queModel: QuestionModel, view: View) {
        AppUtils.showTimePicker(mBinding.answerEdit, context, queModel)
    }


    fun onQuestionEditClick(queModel: QuestionModel, view: View) {
        questionListener?.onDelete(queModel)
    }

    fun onDateFieldClick(context: Context, mBinding: QuestionTextBinding3, view: View) {
        AppUtils.showEditTextDatePicker(context, mBinding.editText)
    }

    fun onDateFieldPick(mBinding: QuestionDateBinding, context: Context, queModel: QuestionModel, view: View) {
        AppUtils.showDatePicker(mBinding.dateInput, context, queModel, false)
    }

    /**
     * userId receives the attachment index given by bindAttachments, not a user identifier.
     */
    fun onSelectOption(queModel: QuestionModel, userId: Int, view: View) {
        optionListener?.onItemAction(queModel.questionId, queModel, userId)
    }

    fun onFlowLayoutClick(model: QuestionModel, mBinding: QuestionFlowBinding3, view: View)
    {
        optionListener?.onItemViewAction(model.questionId, mBinding.flowLayout, model)
    }

    @JvmStatic
    fun onFlowLayoutTouch(model: QuestionModel, mBinding: QuestionFlowBinding3, view: View, event: MotionEvent): Boolean
    {
            // Only ACTION_UP forwards the action. Returning true for every event, ACTION_DOWN
            // included, consumes the gesture, so the layout keeps receiving it until the finger
            // lifts.
            if (event.action == MotionEvent.ACTION_UP)
                optionListener?.onItemViewAction(model.questionId, mBinding.flowLayout, model)
        return true
    }

    fun onQuestionViewClick(queModel: QuestionModel, view: View) {
        questionListener?.onDelete(queModel)
    }

    fun bindRadioWithEditText(view: Ref.ObjectRef<View>, mBinding: RadioQuestionBinding2, context: Context, selectedItemText: Ref.ObjectRef<String>, queModel: QuestionModel, group: RadioGroup, checkedId: Int) {
        // view.element and selectedRadioBtn both resolve to the group's currently checked button.
        view.element = group.findViewById(mBinding.optionGroup.checkedRadioButtonId)
        val selectedRadioBtn = group.findViewById<RadioButton>(group.checkedRadioButtonId)
        (mBinding.inputEdit.tag as? TextWatcher)?.let { mBinding.inputEdit.removeTextChangedListener(it) }
        // The button text is compared with the Yes string resource. For example, choosing Yes
        // shows the input, while any other choice hides it and clears what was typed.
        if (selectedRadioBtn.text.toString() == context.resources.getString(R.string.common_yes))
            mBinding.inputEdit.visibility = View.VISIBLE
        else {
            mBinding.inputEdit.visibility = View.GONE
            mBinding.inputEdit.setText("")
        }
        selectedItemText.element = (view.element as RadioButton).text.toString().trim()
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // For example, option "Yes" with typed "3 days" gives "Yes~3 days". The watcher
                // only fires on later edits, so until then the answer is just the option text set
                // by the caller.
                queModel.answer = selectedItemText.element + "~" + mBinding.inputEdit.text
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        }
        mBinding.inputEdit.addTextChangedListener(watcher)
        mBinding.inputEdit.tag = watcher
    }

    fun onRadioOptionChecked(radioBinding: QuestionAnswerBinding, options: QuestionOptionsModel, model: QuestionModel, button: CompoundButton, isChecked: Boolean) {
        // Only the row binding's options variable is updated; the answer changes in the chip click
        // handlers instead.
        radioBinding.setOptions(options)
    }

    fun onFirstChipClick(model: QuestionModel, mBinding:QuestionBinding2, options: QuestionOptionsModel, view: View)
    {
        // The new answer is whatever AppUtils.highlightSelectedOption returns for the tapped view
        // and option.
        model.answer = AppUtils.highlightSelectedOption(mBinding.flowLayout, view, options)
    }
    fun onSecondChipClick(model: QuestionModel, mBinding:QuestionFlowBinding, options: QuestionOptionsModel, view: View)
    {
        model.answer = AppUtils.highlightSelectedOption(mBinding.ct2FlowLayout, view, options)
    }

    fun onSixthChipClick(model: QuestionModel, mBinding: FlowQuestionBinding, options: QuestionOptionsModel, view: View)
    {
        model.answer = AppUtils.highlightSelectedOption(mBinding.ct6FlowLayout, view, options)
    }

    fun onCheckboxOptionChanged(
        mBinding: QuestionRowBinding,
        model: QuestionModel,
        checkedOptions: QuestionOptionBinding2,
        options: QuestionOptionsModel,
        button: CompoundButton,
        isChecked: Boolean
    ) {

        // When detail is non-blank and differs from the labels getCheckedLabels returns,
        // setSearchBackground gets false. A blank detail or an exact match gives true.
        val defChecked = AppUtils.getCheckedLabels(mBinding.flowLayout)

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
            model.answer = options.optionValue
        else {
            // The 10 is only the list's starting capacity, and each value is trimmed so the
            // contains checks match values stored with spaces around "~".
            val list = model.answer?.split("~")!!.mapTo(ArrayList(10)) { it.trim() }
            if (options.isChecked) {
                if (list.contains(optionText)) {
                    list.remove(optionText)
                    options.isChecked = false
                }
                model.answer = list.joinToString(separator = "~")
            } else {
                if (!list.contains(optionText))
                    model.answer = model.answer + "~" + options.optionValue

                options.isChecked = true
            }
        }
    }

    fun onSubmitClick(model: QuestionModel, view: View) {
        // Only UnsupportedEncodingException is caught and printed; any other exception from the
        // listener reaches the caller.
        try {
            submitListener?.onSave(model)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    fun onQuestionSelected(model: QuestionModel, view: View) { questionListener?.onDelete(model) }


    fun bindEditedBackground(model: QuestionModel, context: Context, radioBtn: RadioButton, editText: AppCompatEditText, textLayout: View)
    {
        // Both values stay empty when parsing detail throws a JSONException, so the comparison
        // below can then only match a button with empty text.
        var yesAnsder = ""
        var questionId = ""
        // The detail holds the expected option and its text, as a JSON array or comma separated
        try {
            // nextValue reads only the first value to decide the format. A JSON array is parsed
            // again and its first two entries are trimmed, so ["Yes", "none"] gives "Yes" and
            // "none".
            val json: Any = JSONTokener(model.detail).nextValue()
            if (json is JSONArray) {
                val jsonArray = JSONArray(model.detail)
                questionId = jsonArray.getString(0).trim { it <= ' ' }
                // An array with a single entry makes getString(1) throw. questionId then keeps the
                // first entry and yesAnsder stays empty.
                yesAnsder = jsonArray.getString(1).trim { it <= ' ' }
            } else {
                // The comma form is not trimmed. "Yes, none" gives "Yes" and " none", and text
                // without a comma leaves the second value empty.
                val keyValue = model.detail.split(",").toTypedArray()
                questionId = keyValue[0]
                yesAnsder = keyValue.getOrElse(1) { "" }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The button text must match the first value ignoring case. In addition, either the
        // button's hint matches it too, or the typed text equals the second value exactly.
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
        (mBinding.answerInput.tag as? TextWatcher)?.let { mBinding.answerInput.removeTextChangedListener(it) }
        // Same Yes test and clearing as bindRadioWithEditText. This variant also recomputes the
        // container background after each change of selection, but typing alone does not.
        if (selectedRadioBtn.text.toString() == context.resources.getString(R.string.common_yes)) {
            mBinding.answerInput.visibility = View.VISIBLE
        } else {
            mBinding.answerInput.visibility = View.GONE
            mBinding.answerInput.setText("")
        }
        selectedItemText.element = (view.element as RadioButton).text.toString().trim()
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                queModel.answer = selectedItemText.element + "~" + mBinding.answerInput.text
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        }
        mBinding.answerInput.addTextChangedListener(watcher)
        mBinding.answerInput.tag = watcher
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
        // Unlike the other two helpers, Yes is detected by the checked button's id rather than its
        // text. The answer itself is set by the caller from the button's text.
        if (checkedId == R.id.ct_14_radioBtn_Yes) {
            mBinding.answerEdit.visibility = View.VISIBLE
        } else {
            mBinding.answerEdit.visibility = View.GONE
            mBinding.answerEdit.setText("")
        }
        bindEditedBackground(queModel, context, view.element as RadioButton, mBinding.answerEdit, mBinding.editContainer)
    }
}
}
