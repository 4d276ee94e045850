/*
 * Binds each question row of the capture screen to its QuestionModel. layoutFor picks a layout per
 * question type, and bindQuestion sends the inflated binding to one onBind method. That method
 * restores the stored answer into the views, applies disabled, edit-tracking and advanced-search
 * styling, and installs handlers that write user changes back into the answer. All state sits in
 * one object: the screen sets listeners and modes through the setters, and both binds and later
 * taps read them at that moment. Most text binders detach the earlier watcher, restore the text,
 * then attach a watcher for the current question.
 */
package app.pelrelin

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.chip.Chip
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.hulamin.R
import app.databinding2.QuestionBinding2
import app.databinding2.QuestionFlowBinding
import app.databinding2.QuestionEditBinding
import app.databinding2.QuestionInputBinding
import app.databinding2.QuestionRowBinding
import app.databinding2.FlowQuestionBinding
import app.databinding2.RadioQuestionBinding2
import app.databinding2.QuestionDateBinding
import app.databinding2.QuestionTimeBinding
import app.databinding2.QuestionCheckBinding
import app.databinding2.QuestionCheckBinding2
import app.databinding2.QuestionEditBinding4
import app.databinding2.QuestionEditBinding6
import app.databinding2.QuestionFormBinding
import app.databinding2.QuestionBinding
import app.databinding2.QuestionFlowBinding3
import app.databinding2.QuestionChipBinding
import app.databinding2.AdvanceCtBinding
import app.databinding2.QuestionInputBinding2
import app.databinding2.QuestionEditBinding2
import app.databinding2.QuestionOptionsBinding
import app.databinding2.QuestionTextBinding3
import app.databinding2.QuestionTextBinding4
import app.databinding2.CtEditTextBindingBase
import app.databinding2.QuestionStateBinding
import app.databinding2.IconLabelBinding
import app.databinding2.QuestionOptionBinding2
import app.databinding2.QuestionAnswerBinding
import app.databinding2.RatingOptionBindingBase
import app.databinding2.GroupQuestionBinding2
import app.databinding2.SectionGroupQuestionBinding
import app.databinding2.GroupQuestionBinding
import app.listeners.SimpleClickListener
import app.listeners.OnQuestionCheckedListener
import app.listeners.OnQuestionSelectedListener
import app.listeners.OnQuestionReportListener
import app.listeners.OnQuestionSaveListener
import app.listeners.OnAnswerEditListener
import app.listeners.OnQuestionDeleteListener
import app.listeners.OnQuestionShareListener
import app.listeners.OnAnswerTextListener
import app.listeners.OnQuestionActionListener
import app.listeners.OnQuestionItemListener
import app.listeners.OnQuestionEditTextListener
import app.question.input.AnswerTextWatcher
import app.util2.AppUtils
import app.util2.AppConstants
import java.io.File
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONTokener
import kotlin.jvm.internal.Ref

/**
 * Being an object, every field is process-wide. A listener or mode set for one screen stays in
 * force until it is replaced, and any code binding rows at the same time shares it. Click handlers
 * installed at bind time read hasEditTracking, searchType and the listeners when they fire, not
 * when the row was bound.
 */
object QuestionViewBinder {

    /**
     * Receives onAddMore and onRemove from the six group handlers below, each tagged with its own
     * group kind.
     */
    @JvmField var sectionListener: OnQuestionActionListener? = null
    var factory: QuestionFactory? = null
    var editListener: QuestionEditListener? = null
    var optionListener: QuestionOptionListener? = null
    @JvmField var selectListener: OnAnswerEditListener? = null
    /**
     * Its onReport receives the question after a rating or radio tap, or after a chip is closed.
     * Answered type-6 radio rows and ct26 value rows also report during the bind itself.
     */
    @JvmField var answerChangeListener: OnQuestionReportListener? = null
    @JvmField var activityListener: OnAnswerTextListener? = null
    /**
     * Called with the question and the new checked state after a checkbox tap has rewritten the
     * comma-separated answer.
     */
    @JvmField var checkedListener: OnQuestionCheckedListener? = null
    /**
     * Its onDelete receives the question when a ct18, ct21 or ct26 value row, or the
     * advanced-search dropdown button, is tapped.
     */
    @JvmField var clickListener: OnQuestionDeleteListener? = null
    /**
     * Set through setActionListener; the QR scan areas call its onShare with the question.
     */
    var qrScanListener: OnQuestionShareListener? = null
    @JvmField var attachmentListener: OnQuestionItemListener? = null
    @JvmField var imageListener: OnQuestionSaveListener? = null
    var saveListener: OnQuestionSaveListener? = null
    var answerEditListener: OnAnswerEditListener? = null
    /**
     * Told through onSelected which question is about to open a date or time picker, before the
     * picker is shown.
     */
    @JvmField var dateListener: OnQuestionSelectedListener? = null
    /**
     * Set through setTextEditorListener; the ct4 utility API button hands it the question and that
     * row's edit text.
     */
    var utilityApiListener: OnQuestionEditTextListener? = null
    /**
     * Set through setMobiformMode. Paired with advanced search, it restyles fields with the search
     * background. On its own, it makes type-1 radio rows flag their options as IsMobiform and
     * hides or shows the attachment button.
     */
    var mobiFlagPlaceholder = false
    /**
     * Set through setEditHistoryAdded. When true, questions with allowEdit false are disabled.
     * Editable questions not yet edited get a red border, which their first change removes.
     * Several labels also show the pass status through AppUtils.setStatusDrawable.
     */
    var hasEditTracking = false
    /**
     * Written only by checkAnswerModified; it holds the outcome of the most recent comparison,
     * whichever question made it.
     */
    var isAnswerModified = false
    var listener: SimpleClickListener? = null

    var factoryCache = HashMap<String, QuestionFactory>()
    var editCache = HashMap<String, QuestionEditListener>()
    var optionCache = HashMap<String, QuestionOptionListener>()
    /**
     * Compared with SEARCH_TYPE_ADVANCE at bind time and inside click handlers; that equality
     * alone switches layouts and styling here.
     */
    var searchType: String = ""
    var listOFPositionSectionNormalQuestion = HashMap<String, Int>()
    var listOFPositionGroup = HashMap<String, Int>()
    var listOFPosition = HashMap<String, Int>()
    var formType = 0
    // Handed back unchanged by the capture screen (setCameraListener(cameraListener)).
    @JvmField var cameraListener: Any? = null
    @JvmField var codeListener: Any? = null

    // The capture screen hands in its listeners and modes through these.
    fun setSectionListener(l: OnQuestionActionListener?) { sectionListener = l }
    fun setAnswerChangeListener(l: OnQuestionReportListener?) { answerChangeListener = l }
    fun setCameraListener(l: Any?) { cameraListener = l }
    fun setCodeListener(l: Any?) { codeListener = l }
    fun setDateListener(l: OnQuestionSelectedListener?) { dateListener = l }
    fun setActivityListener(l: OnAnswerTextListener?) { activityListener = l }
    fun setSelectListener(l: OnAnswerEditListener?) { selectListener = l }
    fun setCheckedListener(l: OnQuestionCheckedListener?) { checkedListener = l }
    fun setClickListener(l: OnQuestionDeleteListener?) { clickListener = l }
    /**
     * Stored as qrScanListener, which the scan areas bound by onBindCt3, onBindCt4 and onBindCt21
     * call with the question.
     */
    fun setActionListener(l: OnQuestionShareListener?) { qrScanListener = l }
    fun setAttachmentListener(l: OnQuestionItemListener?) { attachmentListener = l }
    fun setImageListener(l: OnQuestionSaveListener?) { imageListener = l }
    /**
     * Stored as utilityApiListener, used by the ct4 utility API button.
     */
    fun setTextEditorListener(l: OnQuestionEditTextListener?) { utilityApiListener = l }
    fun setFormListener(l: SimpleClickListener?) { listener = l }
    /**
     * Stored as hasEditTracking, which turns on the read-only, red-border and status-label rules
     * across the binders.
     */
    fun setEditHistoryAdded(added: Boolean) { hasEditTracking = added }
    fun setMobiformMode(mobiform: Boolean) { mobiFlagPlaceholder = mobiform }
    fun setSearchMode(mode: String) { searchType = mode }

    /**
     * Keys are held weakly, so an entry goes away once its field is collected. The watcher is also
     * held weakly, but it stays reachable through the field's own listener list for as long as it
     * is attached there.
     */
    private val boundTextWatchers = WeakHashMap<TextView, WeakReference<TextWatcher>>()

    // Takes off the watcher an earlier bind left, so restoring this question's text does not
    // write it into the earlier question's answer.
    private fun detachTextWatcher(view: TextView) {
        // remove returns the reference stored for this field, if any. The watcher is taken off
        // only when one was recorded; a field this binder never wired is left untouched.
        boundTextWatchers.remove(view)?.get()?.let { view.removeTextChangedListener(it) }
    }

    // Swaps the watcher this binder attached to the field on an earlier bind for the new one.
    private fun replaceTextWatcher(view: TextView, watcher: TextWatcher) {
        // Detaching first keeps one binder watcher per field. Binding the same field ten times
        // still leaves a single watcher, the one built for the latest question, while watchers
        // added by other code stay in place.
        detachTextWatcher(view)
        view.addTextChangedListener(watcher)
        boundTextWatchers[view] = WeakReference(watcher)
    }

    // Removes value rows inflated from ct_26 that an earlier bind added to the slot.
    private fun removeValueRows(slot: ViewGroup) {
        // Walks from the last child down, so removing a child does not shift the indices still to
        // be visited. Walking up from 0 would skip the child that slides into a removed slot.
        for (index in slot.childCount - 1 downTo 0) {
            // getBinding gives null for a child that is not a data-binding root. Only views bound
            // as QuestionStateBinding are removed; every other child of the slot stays.
            if (DataBindingUtil.getBinding<ViewDataBinding>(slot.getChildAt(index)) is QuestionStateBinding) {
                slot.removeViewAt(index)
            }
        }
    }

    /** The layout of a question type: type N is laid out by ct_N; details share the label row. */
    fun layoutFor(questionTypeId: Int): Int = when (questionTypeId) {
        // Types 16 and 25 have no branch of their own. Type 16, type 25 and any id outside the
        // listed ones, such as 0 or 30, fall to the else branch and get ct_16.
        1 -> R.layout.ct_1
        2 -> R.layout.ct_2
        3 -> R.layout.ct_3
        4 -> R.layout.ct_4
        5 -> R.layout.ct_5
        6 -> R.layout.ct_6
        7 -> R.layout.ct_7
        8 -> R.layout.ct_8
        9 -> R.layout.ct_9
        10 -> R.layout.ct_10
        11 -> R.layout.ct_11
        12 -> R.layout.ct_12
        13 -> R.layout.ct_13
        14 -> R.layout.ct_14
        15 -> R.layout.ct_15
        17 -> R.layout.ct_17
        18 -> R.layout.ct_18
        19 -> R.layout.ct_19
        20 -> R.layout.ct_20
        21 -> R.layout.ct_21
        22 -> R.layout.ct_22
        23 -> R.layout.ct_23
        24 -> R.layout.ct_24
        26 -> R.layout.ct_26
        else -> R.layout.ct_16
    }

    /** Binds a row inflated from layoutFor(item.questionTypeId) with the binder of its layout. */
    fun bindQuestion(binding: ViewDataBinding, item: QuestionModel, context: Context) {
        // The binding's class picks the binder. Two classes are shared: a QuestionFormBinding goes
        // to onBindCt14 only for QUESTION_TYPE_SWITCH and to onBindCt15 otherwise, and a
        // QuestionBinding goes to onBindDetailEdit only for QUESTION_TYPE_DETAIL. A binding of any
        // other class matches no branch, and the row is left as inflated.
        when (binding) {
            is QuestionBinding2 -> onBindCt1(binding, item, context)
            is QuestionFlowBinding -> onBindCt2(binding, item, context)
            is QuestionEditBinding -> onBindCt3(binding, item, context)
            is QuestionInputBinding -> onBindCt4(binding, item, context)
            is QuestionRowBinding -> onBindCheckboxFlow(binding, item, context)
            is FlowQuestionBinding -> onBindTextView(binding, item, context)
            is RadioQuestionBinding2 -> onBindRadioDropdown(binding, item, context)
            is QuestionDateBinding -> onBindDateEdit(binding, item, context)
            is QuestionTimeBinding -> onBindCt9(binding, item, context)
            is QuestionCheckBinding -> onBindEdit(binding, item, context)
            is QuestionCheckBinding2 -> onBindCt11(binding, item, context)
            is QuestionEditBinding4 -> onEditTextSetup(binding, item, context)
            is QuestionEditBinding6 -> onBindEditText(binding, item, context)
            is QuestionFormBinding -> if (item.questionTypeId == AppConstants.QUESTION_TYPE_SWITCH) onBindCt14(binding, item, context) else onBindCt15(binding, item, context)
            is QuestionBinding -> if (item.questionTypeId == AppConstants.QUESTION_TYPE_DETAIL) onBindDetailEdit(binding, item, context) else onBindQuestionLabel(binding, item, context)
            is QuestionFlowBinding3 -> onBindAttachmentField(binding, item, context)
            is AdvanceCtBinding -> onBindAdvanceDropdownField(binding, item, context)
            is QuestionInputBinding2 -> onBindInputField(binding, item, context)
            is QuestionEditBinding2 -> onBindCt20(binding, item, context)
            is QuestionOptionsBinding -> onBindCt21(binding, item, context)
            is QuestionTextBinding3 -> onBindCt22(binding, item, context)
            is QuestionTextBinding4 -> onBindCt23(binding, item, context)
            is CtEditTextBindingBase -> onBindCt24(binding, item, context)
            is QuestionStateBinding -> onBindCt26(binding, item, context)
        }
    }

    // A touch on the attachment area asks for an attachment once, when the finger lifts.
    @JvmStatic
    fun onAttachmentTouch(question: QuestionModel, binding: QuestionFlowBinding3, view: View, event: MotionEvent) {
        // Down and move events reach this handler too and are ignored. It returns nothing, so
        // whether the touch is consumed is up to its caller.
        if (event.action == MotionEvent.ACTION_UP) {
            attachmentListener?.onItemViewAction(question.questionId, binding.ct17FlowLayout, question)
        }
    }

    /**
     * This handler and the five below forward the group index, the question and the row position
     * to sectionListener, tagged by the binding they serve: GroupQuestionBinding2 as NormalGroup,
     * SectionGroupQuestionBinding as CaptureSectionGroup and GroupQuestionBinding as
     * MobiSectionGroup. With no sectionListener set, a tap does nothing.
     */
    @JvmStatic
    fun onGroupAddMoreClick(index: Int, item: QuestionModel, position: Int, binding: GroupQuestionBinding2, view: View) {
        sectionListener?.onAddMore(AppConstants.GroupType.NormalGroup, index, item, position)
    }

    @JvmStatic
    fun onGroupRemoveClick(index: Int, item: QuestionModel, position: Int, binding: GroupQuestionBinding2, view: View) {
        sectionListener?.onRemove(AppConstants.GroupType.NormalGroup, index, item, position)
    }

    @JvmStatic
    fun onSectionAddMoreClick(index: Int, item: QuestionModel, position: Int, binding: SectionGroupQuestionBinding, view: View) {
        sectionListener?.onAddMore(AppConstants.GroupType.CaptureSectionGroup, index, item, position)
    }

    @JvmStatic
    fun onSectionRemoveClick(index: Int, item: QuestionModel, position: Int, binding: SectionGroupQuestionBinding, view: View) {
        sectionListener?.onRemove(AppConstants.GroupType.CaptureSectionGroup, index, item, position)
    }

    @JvmStatic
    fun onMobiSectionAddMoreClick(index: Int, item: QuestionModel, position: Int, binding: GroupQuestionBinding, view: View) {
        sectionListener?.onAddMore(AppConstants.GroupType.MobiSectionGroup, index, item, position)
    }

    @JvmStatic
    fun onMobiSectionRemoveClick(index: Int, item: QuestionModel, position: Int, binding: GroupQuestionBinding, view: View) {
        sectionListener?.onRemove(AppConstants.GroupType.MobiSectionGroup, index, item, position)
    }

    /**
     * Builds one row per option in ct1FlowLayout. Outside advanced search, each option gets a
     * radio row from onBindCt1Radio. In advanced search, options with an image path also get radio
     * rows, while the others get a rating row built inline here with its own single-choice tap
     * handling.
     */
    fun onBindCt1(mBinding: QuestionBinding2, item: QuestionModel, context: Context) {
        mBinding.setQuestion(item)

        // Rows are rebuilt on every bind, so a recycled row never keeps another question's rows.
        mBinding.ct1FlowLayout.removeAllViews()

        // A non-empty lstOptions replaces questionOptions on the model itself. The swap therefore
        // outlasts this bind, and later reads, including the attach checks against
        // questionOptions.size, see the new list.
        if (!item.lstOptions.isNullOrEmpty() && item.lstOptions.size > 0) {
            item.questionOptions = item.lstOptions
        }

        for (value in item.questionOptions) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                if (!value.optionImagePath.isNullOrEmpty()) {
                    onBindCt1Radio(item, value, context, mBinding)
                    continue
                }
                // Inflated with ct1ConstLayout only as the parent for layout parameters
                // (attachToParent false); the row is added to the flow layout just below.
                val ratingBinding = DataBindingUtil.inflate<RatingOptionBindingBase>(
                    LayoutInflater.from(context),
                    R.layout.ct_row_rating,
                    mBinding.ct1ConstLayout,
                    false
                )
                ratingBinding.setOption(value)
                // A row is attached only while the layout holds fewer rows than there are options.
                // The layout is emptied at the start of each bind, so every option's row is attached.
                if (mBinding.ct1FlowLayout.childCount < item.questionOptions.size) {
                    mBinding.ct1FlowLayout.addView(ratingBinding.root)
                }
                // The touch listener consumes nothing, so the button's own toggle and the click
                // listener below still run.
                setNoOpTouchListener(ratingBinding.ctRowRatingRadioBtn)
                // For an option without an image, a tap unchecks every checked rating button found
                // in the layout, then checks the tapped one. Across rows the rating buttons thus
                // act as one single choice. The answer becomes the tapped button's text and is
                // reported.
                ratingBinding.ctRowRatingRadioBtn.setOnClickListener { view ->
                    val flowLayout: ViewGroup = mBinding.ct1FlowLayout
                    val button = view as AppCompatRadioButton
                    for (j in 0 until flowLayout.childCount) {
                        val childAt = flowLayout.getChildAt(j)
                        // Each child is cast to FrameLayout, so this requires every row in the
                        // layout to be FrameLayout-rooted. Only rows whose first child is a
                        // ConstraintLayout are then searched for a rating button.
                        if ((childAt as FrameLayout).getChildAt(0) is ConstraintLayout) {
                            val rowButton = childAt.findViewById<View>(R.id.ct_row_rating_radioBtn) as AppCompatRadioButton
                            if (rowButton.isChecked) {
                                if (!value.optionImagePath.isNullOrEmpty()) {
                                    rowButton.alpha = 1.0f
                                    rowButton.scaleX = 1.0f
                                    rowButton.scaleY = 1.0f
                                    rowButton.textSize = 16.0f
                                    rowButton.setPadding(0, 0, 0, 0)
                                } else {
                                    rowButton.isChecked = false
                                }
                            } else {
                                rowButton.isChecked = false
                            }
                        }
                    }
                    // image options are highlighted by scaling instead of checking
                    if (!value.optionImagePath.isNullOrEmpty()) {
                        button.alpha = 0.5f
                        button.scaleX = 1.2f
                        button.scaleY = 1.2f
                        button.textSize = 12.0f
                        button.setPadding(15, 0, 25, 30)
                    } else {
                        button.isChecked = true
                    }
                    // The stored answer is the button's text. The restore step below checks a row
                    // when the answer equals that row's optionName.
                    item.answer = button.text as String
                    answerChangeListener?.onReport(item)
                }
                // Restoring checks a row only when the answer equals its option name exactly, case
                // included. A non-matching answer leaves the row as inflated, and an empty answer
                // unchecks it. Example: answer "3" with options "1" to "5" checks only the row for
                // "3".
                if (!item.answer.isNullOrEmpty()) {
                    if (item.answer == value.optionName) {
                        ratingBinding.ctRowRatingRadioBtn.isChecked = true
                    }
                } else {
                    ratingBinding.ctRowRatingRadioBtn.isChecked = false
                }
                // This runs inside the option loop, so each pass disables every row present so
                // far, and the last pass covers all rows.
                if (item.isDisable) {
                    mBinding.ct1FlowLayout.isEnabled = false
                    for (index in 0 until mBinding.ct1FlowLayout.childCount) {
                        mBinding.ct1FlowLayout.getChildAt(index).isEnabled = false
                    }
                }
                continue
            }
            onBindCt1Radio(item, value, context, mBinding)
        }
    }

    /**
     * Adds a radio row for one option and wires it. A tap stores, as the answer, the value
     * AppUtils.highlightSelectedOption returns for the flow layout, the tapped view and the
     * option, then reports it. The saved answer is restored, the layout is disabled or outlined,
     * and under edit tracking the label shows the question's pass status.
     */
    fun onBindCt1Radio(model: QuestionModel, option: QuestionOptionsModel, context: Context, mBinding: QuestionBinding2) {
        val radioBinding = DataBindingUtil.inflate<QuestionAnswerBinding>(
            LayoutInflater.from(context),
            R.layout.ct_row_radio,
            mBinding.ct1ConstLayout,
            false
        )
        radioBinding.setOption(option)
        radioBinding.setQuestion(model)
        radioBinding.setSearchType(searchType)
        // Rows are attached only until the layout holds as many rows as the question has options;
        // with three options and an empty layout, all three are attached. An inflated row that is
        // not attached still gets its listeners, but it is not on screen.
        if (mBinding.ct1FlowLayout.childCount < model.questionOptions.size) {
            mBinding.ct1FlowLayout.addView(radioBinding.root)
        }
        radioBinding.ctRowRadioBtn.setOnClickListener { view ->
            model.answer = AppUtils.highlightSelectedOption(mBinding.ct1FlowLayout, view, option)
            answerChangeListener?.onReport(model)
            // Under edit tracking, the first tap marks the question edited and removes the red
            // outline that the bind draws for editable, unedited questions.
            if (hasEditTracking) {
                model.isAnswerEdited = true
                mBinding.ct1FlowLayout.setBackgroundResource(0)
            }
        }
        setNoOpTouchListener(radioBinding.ctRowRadioBtn)
        // Installed before the saved answer is restored below, so checking the matching row during
        // the bind already runs it. In mobiform mode it flags the option IsMobiform and, on a
        // check, sets option.isChecked to true. An uncheck leaves isChecked as it was. Setting the
        // option again refreshes the row's bound views.
        radioBinding.ctRowRadioBtn.setOnCheckedChangeListener { _, isChecked ->
            if (mobiFlagPlaceholder) {
                option.IsMobiform = true
                if (isChecked) {
                    option.isChecked = isChecked
                }
                radioBinding.setOption(option)
            }
        }

        if (!model.answer.isNullOrEmpty()) {
            if (model.answer == option.optionName) {
                radioBinding.ctRowRadioBtn.isChecked = true
            }
        } else {
            radioBinding.ctRowRadioBtn.isChecked = false
        }

        // Disabled when the question is disabled, or when edit tracking is on and allowEdit is
        // false. Otherwise, under tracking, an editable question not yet edited gets the red
        // border. Example: tracking on, allowEdit true and isAnswerEdited false draws the border,
        // and the first tap clears it.
        if (model.isDisable || (hasEditTracking && !model.allowEdit)) {
            mBinding.ct1FlowLayout.isEnabled = false
            for (index in 0 until mBinding.ct1FlowLayout.childCount) {
                mBinding.ct1FlowLayout.getChildAt(index).isEnabled = false
            }
        } else if (hasEditTracking && model.allowEdit && !model.isAnswerEdited) {
            mBinding.ct1FlowLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (hasEditTracking) {
            AppUtils.setStatusDrawable(model.isQuestionPassed, mBinding.ct1TxtLbl)
        }
    }

    /**
     * Builds a radio row per option in ct2FlowLayout with the same tap, restore, disable and
     * red-border rules as onBindCt1Radio, applied inline for each option.
     */
    fun onBindCt2(mBinding: QuestionFlowBinding, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)

        // The layout is emptied only when it has no rows or the question has no answer. Example: a
        // row that already holds 3 radio rows for a question answered "B" keeps them. Since the
        // count already equals the 3 options, none of the rows inflated below is attached.
        if (mBinding.ct2FlowLayout.childCount <= 0 || TextUtils.isEmpty(queModel.answer)) {
            mBinding.ct2FlowLayout.removeAllViews()
        }

        for (model in queModel.questionOptions) {
            val radioBinding = DataBindingUtil.inflate<QuestionAnswerBinding>(
                LayoutInflater.from(context),
                R.layout.ct_row_radio,
                mBinding.ct2ConstLayout,
                false
            )
            radioBinding.setOption(model)
            radioBinding.setQuestion(queModel)
            radioBinding.setSearchType(searchType)
            if (mBinding.ct2FlowLayout.childCount < queModel.questionOptions.size) {
                mBinding.ct2FlowLayout.addView(radioBinding.root)
            }
            radioBinding.ctRowRadioBtn.setOnClickListener { view ->
                queModel.answer = AppUtils.highlightSelectedOption(mBinding.ct2FlowLayout, view, model)
                answerChangeListener?.onReport(queModel)
                if (hasEditTracking) {
                    queModel.isAnswerEdited = true
                    mBinding.ct2FlowLayout.setBackgroundResource(0)
                }
            }
            if (!queModel.answer.isNullOrEmpty()) {
                if (queModel.answer == model.optionName) {
                    radioBinding.ctRowRadioBtn.isChecked = true
                }
            } else {
                radioBinding.ctRowRadioBtn.isChecked = false
            }
            if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
                mBinding.ct2FlowLayout.isEnabled = false
                for (index in 0 until mBinding.ct2FlowLayout.childCount) {
                    mBinding.ct2FlowLayout.getChildAt(index).isEnabled = false
                }
            } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
                mBinding.ct2FlowLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
            }
        }
    }

    /**
     * Binds a text answer that can also come from a QR scan. isQRType swaps the scan area and the
     * edit text, and a tap on the scan area hands the question to qrScanListener.onShare.
     */
    fun onBindCt3(mBinding: QuestionEditBinding, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        mBinding.ct3EdtText.setOnTouchListener { _, _ -> false }
        // The watcher for this question is attached before the stored answer is written back
        // below, so that setText passes through the new watcher.
        replaceTextWatcher(mBinding.ct3EdtText, AnswerTextWatcher(mBinding.ct3LnrEditText, queModel))
        // Focus and editor-action handling for this field is done by Ct3FocusChangeListener and
        // Ct3EditorActionListener, built on each bind with the current question and binding.
        mBinding.ct3EdtText.setOnFocusChangeListener(Ct3FocusChangeListener(queModel, mBinding, context))
        mBinding.ct3EdtText.setOnEditorActionListener(Ct3EditorActionListener(queModel, mBinding))

        if (queModel.isQRType) {
            mBinding.ct3LnrQrCode.visibility = View.VISIBLE
            mBinding.ct3EdtText.visibility = View.GONE
            mBinding.ct3EdtText.setSelection(0)
        } else {
            mBinding.ct3LnrQrCode.visibility = View.GONE
            mBinding.ct3EdtText.visibility = View.VISIBLE
        }

        mBinding.ct3LnrQrCode.setOnClickListener {
            qrScanListener?.onShare(queModel)
        }

        // An answer brings the text back even for a QR question. For a QR question answered
        // "12345", the scan button reads rescan and the text shows the code, yet the disable step
        // below turns the field off because isQRType holds. An empty answer shows the question's
        // hint instead.
        if (!queModel.answer.isNullOrBlank()) {
            mBinding.ct3TxtQrCode.text = context.resources.getString(R.string.rescan_qr_code)
            mBinding.ct3EdtText.visibility = View.VISIBLE
            mBinding.ct3EdtText.setText(queModel.answer)
        } else {
            mBinding.ct3TxtQrCode.text = context.resources.getString(R.string.scan_qr_code)
            mBinding.ct3EdtText.hint = queModel.hint
        }

        // This background is set before the edit-tracking step, so a red border assigned below
        // replaces it. onBindCt4 assigns them in the opposite order.
        if (mobiFlagPlaceholder) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                mBinding.ct3EdtText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
            }
        }

        if (queModel.isDisable || queModel.isQRType || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct3EdtText.isEnabled = false
            mBinding.ct3EdtText.isClickable = false
            // Only a disabled question also turns off the scan area and its children. A QR or
            // read-only question keeps its scan area tappable.
            if (queModel.isDisable) {
                mBinding.ct3LnrQrCode.isEnabled = false
                for (index in 0 until mBinding.ct3LnrQrCode.childCount) {
                    mBinding.ct3LnrQrCode.getChildAt(index).isEnabled = false
                }
            }
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct3EdtText.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (!queModel.answer.isNullOrEmpty()) {
            mBinding.ct3EdtText.setSelection(queModel.answer.length)
        }
        mBinding.ct3EdtText.setOnTouchListener { _, _ -> false }
    }

    /**
     * Same QR-or-text layout as onBindCt3, plus a utility API button shown when IsUtilityAPICall
     * is set. Its tap passes the question and this edit text to
     * utilityApiListener.onEditTextReady.
     */
    fun onBindCt4(mBinding: QuestionInputBinding, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        replaceTextWatcher(mBinding.ct4EdtText, AnswerTextWatcher(mBinding.ct4LnrEditText, queModel))
        mBinding.ct4EdtText.setOnEditorActionListener(Ct4EditorActionListener(queModel, mBinding))
        mBinding.ct4EdtText.setOnFocusChangeListener(Ct4FocusChangeListener(queModel, mBinding, context))

        if (queModel.isQRType) {
            mBinding.ct4LnrQrCode.visibility = View.VISIBLE
            mBinding.ct4EdtText.visibility = View.GONE
            mBinding.ct4EdtText.setSelection(0)
        } else {
            mBinding.ct4LnrQrCode.visibility = View.GONE
            mBinding.ct4EdtText.visibility = View.VISIBLE
        }

        // Visibility is set on every bind from the flag, so a recycled row does not keep the
        // button of an earlier question.
        if (queModel.IsUtilityAPICall) {
            mBinding.ct4BtnUtilityApi.visibility = View.VISIBLE
        } else {
            mBinding.ct4BtnUtilityApi.visibility = View.GONE
        }

        mBinding.ct4LnrQrCode.setOnClickListener {
            qrScanListener?.onShare(queModel)
        }

        if (!queModel.answer.isNullOrBlank()) {
            mBinding.ct4TxtQrCode.text = context.resources.getString(R.string.rescan_qr_code)
            mBinding.ct4EdtText.visibility = View.VISIBLE
            mBinding.ct4EdtText.setText(queModel.answer)
            // The cursor moves to the end of the restored text only for non-QR questions.
            if (!queModel.isQRType) {
                mBinding.ct4EdtText.setSelection(queModel.answer.length)
            }
        } else {
            mBinding.ct4TxtQrCode.text = context.resources.getString(R.string.scan_qr_code)
            mBinding.ct4EdtText.hint = queModel.hint
        }

        if (queModel.isDisable || queModel.isQRType || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct4EdtText.isEnabled = false
            mBinding.ct4EdtText.isClickable = false
            if (queModel.isDisable) {
                mBinding.ct4LnrQrCode.isEnabled = false
                for (index in 0 until mBinding.ct4LnrQrCode.childCount) {
                    mBinding.ct4LnrQrCode.getChildAt(index).isEnabled = false
                }
            }
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct4EdtText.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        // Assigned after the edit-tracking step, so in mobiform advanced search this background
        // replaces a red border drawn just above.
        if (mobiFlagPlaceholder) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                mBinding.ct4EdtText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
            }
        }

        // The button is wired whatever its visibility; a hidden button simply cannot be tapped.
        mBinding.ct4BtnUtilityApi.setOnClickListener {
            utilityApiListener?.onEditTextReady(queModel, mBinding.ct4EdtText)
        }
        mBinding.ct4EdtText.setOnTouchListener { _, _ -> false }
    }

    /**
     * Builds one checkbox row per option through onBindCheckbox, after the same clearing rule as
     * onBindCt2 and the same lstOptions swap as onBindCt1.
     */
    fun onBindCheckboxFlow(mBinding: QuestionRowBinding, item: QuestionModel, context: Context) {
        mBinding.setQuestion(item)

        if (mBinding.ct5FlowLayout.childCount <= 0 || TextUtils.isEmpty(item.answer)) {
            mBinding.ct5FlowLayout.removeAllViews()
        }

        if (!item.lstOptions.isNullOrEmpty() && item.lstOptions.size > 0) {
            item.questionOptions = item.lstOptions
        }

        for (model in item.questionOptions) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                if (!model.optionImagePath.isNullOrEmpty()) {
                    onBindCheckbox(item, model, context, mBinding)
                } else {
                    onBindCheckbox(item, model, context, mBinding)
                }
            } else {
                onBindCheckbox(item, model, context, mBinding)
            }
        }

        if (hasEditTracking) {
            AppUtils.setStatusDrawable(item.isQuestionPassed, mBinding.ct5TxtLbl)
        }

        // Installed on the flow layout once the rows exist; it replaces any touch listener the
        // layout had and consumes nothing.
        setNoOpTouchListener(mBinding.ct5FlowLayout)
    }

    /**
     * Adds a checkbox row for one option. The answer is a comma-separated list of optionValue
     * entries. Restore checks the box when its value is in that list. A tap adds or removes the
     * value, reports through checkedListener, and under edit tracking clears the red border.
     */
    fun onBindCheckbox(model: QuestionModel, option: QuestionOptionsModel, context: Context, mBinding: QuestionRowBinding) {
        val checkBinding = DataBindingUtil.inflate<QuestionOptionBinding2>(
            LayoutInflater.from(context),
            R.layout.ct_row_chkbox,
            mBinding.ct5ConstLayout,
            false
        )
        checkBinding.setOption(option)
        checkBinding.setQuestion(model)
        checkBinding.setSearchType(searchType)
        if (mBinding.ct5FlowLayout.childCount < model.questionOptions.size) {
            mBinding.ct5FlowLayout.addView(checkBinding.root)
        }

        // Entries are trimmed before comparing, so the answer "A, B" checks the boxes for "A" and
        // "B". Boxes whose value is absent keep their inflated state.
        if (!model.answer.isNullOrEmpty()) {
            val mList = model.answer.split(",").map { it.trim() }
            if (mList.contains(option.optionValue)) {
                checkBinding.ctRowChkboxview.isChecked = true
            }
        }

        if (model.isDisable || (hasEditTracking && !model.allowEdit)) {
            mBinding.ct5FlowLayout.isEnabled = false
            for (index in 0 until mBinding.ct5FlowLayout.childCount) {
                mBinding.ct5FlowLayout.getChildAt(index).isEnabled = false
            }
        } else if (hasEditTracking && model.allowEdit && !model.isAnswerEdited) {
            mBinding.ct5FlowLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        setNoOpTouchListener(checkBinding.ctRowChkboxview)
        // CompoundButton toggles before calling the click listener, so isChecked here is the state
        // after the tap.
        checkBinding.ctRowChkboxview.setOnClickListener {
            val isChecked = checkBinding.ctRowChkboxview.isChecked
            val flowLayout = mBinding.ct5FlowLayout
            // The labels AppUtils.getCheckedLabels reads from the layout are compared with the
            // question's detail. A blank or missing detail counts as a match and passes true; a
            // differing detail passes false.
            val rowAnswer = AppUtils.getCheckedLabels(flowLayout)
            val detail = model.detail
            if (!detail.isNullOrBlank() && detail != rowAnswer) {
                AppUtils.setSearchBackground(false, flowLayout)
            } else {
                AppUtils.setSearchBackground(true, flowLayout)
            }

            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                if (!option.optionImagePath.isNullOrEmpty()) {
                    checkBinding.setOption(option)
                    checkBinding.setQuestion(model)
                } else {
                    checkBinding.setOption(option)
                    checkBinding.setQuestion(model)
                }
            } else {
                checkBinding.setOption(option)
                checkBinding.setQuestion(model)
            }

            // The answer is a comma-separated list of optionValue entries. Checking C on "A,B"
            // gives "A,B,C". Unchecking B rebuilds the list from trimmed entries, giving "A,C".
            val answer = option.optionValue
            // An empty answer becomes this option's value, whatever the new checked state.
            if (model.answer.isNullOrEmpty()) {
                model.answer = answer
            } else {
                val mList = model.answer.split(",").map { it.trim() }.toMutableList()
                // The literal entry "null" is dropped from the working list. A check appends to
                // the stored string as it stands, so only the uncheck path, which rebuilds from
                // this list, leaves "null" out. Example: from "null,A", checking B gives
                // "null,A,B", while unchecking A gives an empty answer.
                if (mList.contains("null")) {
                    mList.remove("null")
                }
                if (isChecked) {
                    if (!mList.contains(answer)) {
                        model.answer = model.answer + "," + answer
                    }
                } else {
                    // remove drops only the first match. Unchecking B on "A,B,B" gives "A,B".
                    if (mList.contains(answer)) {
                        mList.remove(answer)
                    }
                    model.answer = mList.joinToString(",")
                }
            }
            // Called after the answer is updated, so the listener sees the new list.
            checkedListener?.onChecked(model, isChecked)

            if (hasEditTracking) {
                model.isAnswerEdited = true
                flowLayout.setBackgroundResource(0)
            }
        }
    }

    /**
     * Type-6 radio rows: the same clearing rule as onBindCt2 and the same lstOptions swap as
     * onBindCt1. Each option's row is inflated here and wired by onBindRadioItem.
     */
    fun onBindTextView(mBinding: FlowQuestionBinding, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)

        if (mBinding.ct6FlowLayout.childCount <= 0 || TextUtils.isEmpty(queModel.answer)) {
            mBinding.ct6FlowLayout.removeAllViews()
        }

        if (!queModel.lstOptions.isNullOrEmpty() && queModel.lstOptions.size > 0) {
            queModel.questionOptions = queModel.lstOptions
        }

        for (value in queModel.questionOptions) {
            val radioBinding = DataBindingUtil.inflate<QuestionAnswerBinding>(
                LayoutInflater.from(context),
                R.layout.ct_row_radio,
                mBinding.ct6ConstLayout,
                false
            )
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                if (!value.optionImagePath.isNullOrEmpty()) {
                    onBindRadioItem(queModel, value, context, mBinding, radioBinding)
                } else {
                    onBindRadioItem(queModel, value, context, mBinding, radioBinding)
                }
            } else {
                onBindRadioItem(queModel, value, context, mBinding, radioBinding)
            }
        }

        if (hasEditTracking) {
            AppUtils.setStatusDrawable(queModel.isQuestionPassed, mBinding.ct6TxtLbl)
        }

        setNoOpTouchListener(mBinding.ct6FlowLayout)
    }

    /**
     * Unlike onBindCt1Radio, the row is attached before its option and question are set, and a
     * matching saved answer is reported during the bind.
     */
    fun onBindRadioItem(
        model: QuestionModel,
        option: QuestionOptionsModel,
        context: Context,
        mBinding: FlowQuestionBinding,
        radioBinding: QuestionAnswerBinding
    ) {
        if (mBinding.ct6FlowLayout.childCount < model.questionOptions.size) {
            mBinding.ct6FlowLayout.addView(radioBinding.root)
        }
        radioBinding.setOption(option)
        radioBinding.setQuestion(model)
        radioBinding.setSearchType(searchType)
        setNoOpTouchListener(radioBinding.ctRowRadioBtn)
        radioBinding.ctRowRadioBtn.setOnClickListener { view ->
            model.answer = AppUtils.highlightSelectedOption(mBinding.ct6FlowLayout, view, option)
            answerChangeListener?.onReport(model)
            if (hasEditTracking) {
                model.isAnswerEdited = true
                mBinding.ct6FlowLayout.setBackgroundResource(0)
            }
        }

        // Each bind of an answered question calls answerChangeListener.onReport once, from the
        // matching row, so binding the same question again reports it again.
        if (!model.answer.isNullOrEmpty()) {
            if (model.answer == option.optionName) {
                radioBinding.ctRowRadioBtn.isChecked = true
                answerChangeListener?.onReport(model)
            }
        } else {
            radioBinding.ctRowRadioBtn.isChecked = false
        }

        // IsDisableForUtilityAPIData disables these rows in addition to the disabled and read-only
        // cases.
        if (model.IsDisableForUtilityAPIData || model.isDisable || (hasEditTracking && !model.allowEdit)) {
            mBinding.ct6FlowLayout.isEnabled = false
            for (index in 0 until mBinding.ct6FlowLayout.childCount) {
                mBinding.ct6FlowLayout.getChildAt(index).isEnabled = false
            }
        } else if (hasEditTracking && model.allowEdit && !model.isAnswerEdited) {
            mBinding.ct6FlowLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }
    }

    /**
     * Binds a two-choice question with a free-text part, stored as "choice,text". The first comma
     * entry picks the radio by a case-insensitive match on its label, and the second fills
     * ct7EdtText. Radio changes write the chosen label as the answer, and Ct7TextWatcher gets the
     * holder of the selected label.
     */
    fun onBindRadioDropdown(mBinding: RadioQuestionBinding2, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)

        // In mobiform advanced search, both radios are drawn as centred selector tiles with no
        // radio circle.
        if (mobiFlagPlaceholder) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                mBinding.ct7EdtText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
                mBinding.ct7RadioNo.background = ContextCompat.getDrawable(context, R.drawable.drawable_selector_radio)
                mBinding.ct7RadioNo.textAlignment = View.TEXT_ALIGNMENT_CENTER
                mBinding.ct7RadioNo.setButtonDrawable(null)
                mBinding.ct7RadioYes.background = ContextCompat.getDrawable(context, R.drawable.drawable_selector_radio)
                mBinding.ct7RadioYes.textAlignment = View.TEXT_ALIGNMENT_CENTER
                mBinding.ct7RadioYes.setButtonDrawable(null)
            }
        }

        lateinit var buttonView: View
        // Ref.ObjectRef is the holder Kotlin uses for a captured mutable local. The same holder
        // goes to the group listener and to Ct7TextWatcher, so a label recorded by the listener
        // lands in the holder the watcher was given.
        val selectedItem = Ref.ObjectRef<String>()
        selectedItem.element = ""

        // This listener is attached before the saved answer is restored below, so setting a
        // radio's checked state there fires it during binding. While restoring, it only records
        // the selected label and leaves the answer and the edit state alone.
        var restoringAnswer = true
        mBinding.ct7RadioGroup.setOnCheckedChangeListener { group, _ ->
            buttonView = group.findViewById<View>(mBinding.ct7RadioGroup.checkedRadioButtonId)
            selectedItem.element = (buttonView as RadioButton).text.toString()
            if (restoringAnswer) return@setOnCheckedChangeListener
            queModel.answer = selectedItem.element
            if (hasEditTracking) {
                queModel.isAnswerEdited = true
                mBinding.ct7ConstLayAnswerView.setBackgroundResource(0)
            }
        }

        // Attached before the restore below, so setting the saved text runs through this watcher.
        // The restoringAnswer flag guards only the group listener.
        replaceTextWatcher(mBinding.ct7EdtText, Ct7TextWatcher(selectedItem, queModel, mBinding))
        mBinding.ct7EdtText.setOnEditorActionListener(Ct7EditorActionListener(queModel, mBinding))
        mBinding.ct7EdtText.setOnFocusChangeListener(Ct7FocusChangeListener(queModel, mBinding))

        // Example: the answer "yes, leaking" trims to "yes" and "leaking". A radio labelled "Yes"
        // matches case-insensitively and is checked, and "leaking" goes into the text box. An
        // answer "maybe" matches neither radio. Entries after the second are ignored.
        if (!queModel.answer.isNullOrBlank()) {
            val mList = queModel.answer.split(",").map { it.trim() }
            if (mBinding.ct7RadioNo.text.toString().equals(mList[0], true)) {
                mBinding.ct7RadioNo.isChecked = true
            } else if (mBinding.ct7RadioYes.text.toString().equals(mList[0], true)) {
                mBinding.ct7RadioYes.isChecked = true
            }
            if (mList.size > 1) {
                mBinding.ct7EdtText.setText(mList[1])
            }
        } else {
            mBinding.ct7EdtText.setText("")
        }
        restoringAnswer = false

        if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct7RadioGroup.isEnabled = false
            mBinding.ct7EdtText.isEnabled = false
            for (index in 0 until mBinding.ct7RadioGroup.childCount) {
                mBinding.ct7RadioGroup.getChildAt(index).isEnabled = false
            }
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct7ConstLayAnswerView.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (hasEditTracking) {
            AppUtils.setStatusDrawable(queModel.isQuestionPassed, mBinding.ct7TxtLbl)
        }

        mBinding.ct7EdtText.setOnTouchListener { _, _ -> false }
    }

    /**
     * Shows a stored date converted from SERVER_DATE_FORMAT to DATE_DISPLAY_FORMAT. The earlier
     * question's watcher comes off first, so this write does not land in that question. A fresh
     * AnswerTextWatcher is added only at the end, once the text is in place.
     */
    fun onBindDateEdit(mBinding: QuestionDateBinding, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        detachTextWatcher(mBinding.ct8TxtDate)

        if (!queModel.answer.isNullOrBlank()) {
            mBinding.ct8TxtDate.setText(
                AppUtils.convertDateFormat(
                    AppConstants.SERVER_DATE_FORMAT,
                    AppConstants.DATE_DISPLAY_FORMAT,
                    queModel.answer.trim()
                )
            )
        } else {
            // With no answer, the display format itself is the hint, and setText writes the empty
            // answer so the field drops the previous question's date.
            mBinding.ct8TxtDate.hint = AppConstants.DATE_DISPLAY_FORMAT
            mBinding.ct8TxtDate.setText(queModel.answer)
        }

        if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct8TxtDate.isEnabled = false
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct8TxtDate.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (mobiFlagPlaceholder) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                mBinding.ct8TxtDate.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
                mBinding.ct8TxtDate.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.calendaricn), null)
            }
        }

        // A tap reports the question to dateListener, then opens the picker on this field. Under
        // edit tracking the question is marked edited in this same handler, right after the picker
        // is opened.
        mBinding.ct8TxtDate.setOnClickListener {
            dateListener?.onSelected(queModel)
            AppUtils.showDatePicker(mBinding.ct8TxtDate, context, queModel, false)
            if (hasEditTracking) {
                queModel.isAnswerEdited = true
                mBinding.ct8TxtDate.setBackgroundResource(0)
            }
        }

        replaceTextWatcher(mBinding.ct8TxtDate, AnswerTextWatcher(mBinding.ct8TxtDate, queModel))
    }

    /**
     * Same flow as onBindDateEdit for a time. A value stored in SERVER_DATE_TIME_FORMAT shows as
     * 24-hour "HH:mm", so a stored 14:05 appears as "14:05", and the picker is
     * AppUtils.showTimePicker.
     */
    fun onBindCt9(mBinding: QuestionTimeBinding, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        detachTextWatcher(mBinding.ct9TxtTime)

        if (!queModel.answer.isNullOrBlank()) {
            mBinding.ct9TxtTime.setText(
                AppUtils.convertDateFormat(
                    AppConstants.SERVER_DATE_TIME_FORMAT,
                    "HH:mm",
                    queModel.answer.trim()
                )
            )
        } else {
            mBinding.ct9TxtTime.hint = "HH:mm"
            mBinding.ct9TxtTime.setText(queModel.answer)
        }

        if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct9TxtTime.isEnabled = false
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct9TxtTime.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (mobiFlagPlaceholder) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                mBinding.ct9TxtTime.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
                mBinding.ct9TxtTime.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.timeicn), null)
            }
        }

        mBinding.ct9TxtTime.setOnClickListener {
            dateListener?.onSelected(queModel)
            AppUtils.showTimePicker(mBinding.ct9TxtTime, context, queModel)
            if (hasEditTracking) {
                queModel.isAnswerEdited = true
                mBinding.ct9TxtTime.setBackgroundResource(0)
            }
        }

        replaceTextWatcher(mBinding.ct9TxtTime, AnswerTextWatcher(mBinding.ct9TxtTime, queModel))
    }

    /**
     * Plain text answer, following the pattern several binders below repeat. The old watcher is
     * detached, the answer restored with the cursor at its end (or the hint shown when blank), and
     * the field disabled or outlined. The advanced-search background is applied next, and last a
     * new AnswerTextWatcher is attached, given ct10ConstDetailView and the question.
     */
    fun onBindEdit(mBinding: QuestionCheckBinding, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        detachTextWatcher(mBinding.ct10EdtText)

        if (!queModel.answer.isNullOrBlank()) {
            mBinding.ct10EdtText.setText(queModel.answer)
            mBinding.ct10EdtText.setSelection(queModel.answer.length)
        } else {
            mBinding.ct10EdtText.hint = queModel.hint
            mBinding.ct10EdtText.setText(queModel.answer)
        }

        // Under mobiform advanced search, the background assigned next replaces this red border.
        if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct10EdtText.isEnabled = false
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct10EdtText.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (mobiFlagPlaceholder) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                mBinding.ct10EdtText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
            }
        }

        replaceTextWatcher(mBinding.ct10EdtText, AnswerTextWatcher(mBinding.ct10ConstDetailView, queModel))
        mBinding.ct10EdtText.setOnEditorActionListener(Ct10EditorActionListener(queModel, mBinding))
        mBinding.ct10EdtText.setOnFocusChangeListener(Ct10FocusChangeListener(queModel, mBinding, context))
    }

    /**
     * Same pattern as onBindEdit on ct11EdtText, with the watcher given ct11ConstDetailView and
     * with the editor-action and focus listeners of this type.
     */
    fun onBindCt11(mBinding: QuestionCheckBinding2, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        detachTextWatcher(mBinding.ct11EdtText)

        if (!queModel.answer.isNullOrBlank()) {
            mBinding.ct11EdtText.setText(queModel.answer)
            mBinding.ct11EdtText.setSelection(queModel.answer.length)
        } else {
            mBinding.ct11EdtText.hint = queModel.hint
            mBinding.ct11EdtText.setText(queModel.answer)
        }

        if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct11EdtText.isEnabled = false
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct11EdtText.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (mobiFlagPlaceholder) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                mBinding.ct11EdtText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
            }
        }

        mBinding.ct11EdtText.setOnTouchListener { _, _ -> false }
        replaceTextWatcher(mBinding.ct11EdtText, AnswerTextWatcher(mBinding.ct11ConstDetailView, queModel))
        mBinding.ct11EdtText.setOnEditorActionListener(Ct11EditorActionListener(queModel, mBinding))
        mBinding.ct11EdtText.setOnFocusChangeListener(Ct11FocusChangeListener(queModel, mBinding, context))
    }

    /**
     * Same pattern as onBindEdit on ct12EdtText, with the watcher given ct12ConstEditText; it sets
     * a focus listener but no editor-action listener.
     */
    fun onEditTextSetup(mBinding: QuestionEditBinding4, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        detachTextWatcher(mBinding.ct12EdtText)

        if (!queModel.answer.isNullOrBlank()) {
            mBinding.ct12EdtText.setText(queModel.answer)
            mBinding.ct12EdtText.setSelection(queModel.answer.length)
        } else {
            mBinding.ct12EdtText.hint = queModel.hint
            mBinding.ct12EdtText.setText(queModel.answer)
        }

        if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct12EdtText.isEnabled = false
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct12EdtText.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (mobiFlagPlaceholder) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                mBinding.ct12EdtText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
            }
        }

        mBinding.ct12EdtText.setOnTouchListener { _, _ -> false }
        replaceTextWatcher(mBinding.ct12EdtText, AnswerTextWatcher(mBinding.ct12ConstEditText, queModel))
        mBinding.ct12EdtText.setOnFocusChangeListener(Ct12FocusChangeListener(queModel, mBinding, context))
    }

    /**
     * Same pattern as onEditTextSetup on ct13EdtText, with the watcher given ct13ConstEditText.
     */
    fun onBindEditText(mBinding: QuestionEditBinding6, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        detachTextWatcher(mBinding.ct13EdtText)

        if (!queModel.answer.isNullOrBlank()) {
            mBinding.ct13EdtText.setText(queModel.answer)
            mBinding.ct13EdtText.setSelection(queModel.answer.length)
        } else {
            mBinding.ct13EdtText.hint = queModel.hint
            mBinding.ct13EdtText.setText(queModel.answer)
        }

        if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct13EdtText.isEnabled = false
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct13EdtText.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (mobiFlagPlaceholder) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                mBinding.ct13EdtText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
            }
        }

        mBinding.ct13EdtText.setOnTouchListener { _, _ -> false }
        replaceTextWatcher(mBinding.ct13EdtText, AnswerTextWatcher(mBinding.ct13ConstEditText, queModel))
        mBinding.ct13EdtText.setOnFocusChangeListener(Ct13FocusChangeListener(queModel, mBinding, context))
    }

    /**
     * Switch question stored as "choice,text" and restored like onBindRadioDropdown. A restored
     * match on ct14RadioYes also shows the text box but disables it. Later radio changes write
     * only the label, so "Yes,cracked" becomes "No" after tapping No, while Ct14TextWatcher gets
     * the selected-label holder.
     */
    fun onBindCt14(mBinding: QuestionFormBinding, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        detachTextWatcher(mBinding.ct14EdtText)

        if (!queModel.answer.isNullOrBlank()) {
            val mList = queModel.answer.split(",").map { it.trim() }
            if (mBinding.ct14RadioYes.text.toString().equals(mList[0], true)) {
                mBinding.ct14RadioYes.isChecked = true
                mBinding.ct14EdtText.visibility = View.VISIBLE
                mBinding.ct14EdtText.isEnabled = false
            } else if (mBinding.ct14RadioNo.text.toString().equals(mList[0], true)) {
                mBinding.ct14RadioNo.isChecked = true
            }
            if (mList.size > 1) {
                mBinding.ct14EdtText.setText(mList[1])
            }
        }

        // Only the group itself is disabled here; ViewGroup.setEnabled does not reach the radio
        // buttons or the text box.
        if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct14RadioGroup.isEnabled = false
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct14RadioGroup.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        lateinit var buttonView: View
        val selectedItem = Ref.ObjectRef<String>()
        selectedItem.element = ""

        // From here on, each choice replaces the whole answer with the label. Under edit tracking
        // it also clears the group's red border.
        mBinding.ct14RadioGroup.setOnCheckedChangeListener { group, _ ->
            buttonView = group.findViewById<View>(mBinding.ct14RadioGroup.checkedRadioButtonId)
            selectedItem.element = (buttonView as RadioButton).text.toString()
            queModel.answer = selectedItem.element
            if (hasEditTracking) {
                queModel.isAnswerEdited = true
                mBinding.ct14RadioGroup.setBackgroundResource(0)
            }
        }

        replaceTextWatcher(mBinding.ct14EdtText, Ct14TextWatcher(queModel, selectedItem, mBinding))
        mBinding.ct14EdtText.setOnEditorActionListener(Ct14EditorActionListener(queModel, mBinding))
        mBinding.ct14EdtText.setOnFocusChangeListener(Ct14FocusChangeListener(queModel, mBinding))
        mBinding.ct14EdtText.setOnTouchListener { _, _ -> false }
    }

    /**
     * Yes/No question with a comment box. The answer is kept as "label,comment" and restored like
     * onBindCt14. On each choice, checkAnswerModified compares the result with the question's
     * detail.
     */
    fun onBindCt15(mBinding: QuestionFormBinding, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        detachTextWatcher(mBinding.ct15EdtText)

        if (!queModel.answer.isNullOrBlank()) {
            val mList = queModel.answer.split(",").map { it.trim() }
            if (mBinding.ct15RadioYes.text.toString().equals(mList[0], true)) {
                mBinding.ct15RadioYes.isChecked = true
                mBinding.ct15EdtText.visibility = View.VISIBLE
                mBinding.ct15EdtText.isEnabled = false
            } else if (mBinding.ct15RadioNo.text.toString().equals(mList[0], true)) {
                mBinding.ct15RadioNo.isChecked = true
            }
            if (mList.size > 1) {
                mBinding.ct15EdtText.setText(mList[1])
            }
        }

        if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct15RadioGroup.isEnabled = false
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct15RadioGroup.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        lateinit var buttonView: View

        mBinding.ct15RadioGroup.setOnCheckedChangeListener { group, _ ->
            buttonView = group.findViewById<View>(mBinding.ct15RadioGroup.checkedRadioButtonId)
            val checkedButton = group.findViewById<View>(group.checkedRadioButtonId) as RadioButton
            // The Yes test is an exact, case-sensitive match against R.string.common_yes. Any
            // other label hides the box and empties it, and that setText runs through the
            // Ct15TextWatcher attached at the end of this bind.
            if (checkedButton.text.toString() == context.resources.getString(R.string.common_yes)) {
                mBinding.ct15EdtText.visibility = View.VISIBLE
            } else {
                mBinding.ct15EdtText.visibility = View.GONE
                mBinding.ct15EdtText.setText("")
            }
            // Example: tapping No clears the comment and stores "No,", and tapping Yes with
            // "cracked" typed stores "Yes,cracked". The label is trimmed, the comment is not.
            queModel.answer = "${(buttonView as RadioButton).text.toString().trim()},${mBinding.ct15EdtText.text}"
            // Runs after the answer is written and the box shown or cleared, so it compares the
            // final state; ct15ConstEditText is the view it restyles.
            checkAnswerModified(queModel, context, buttonView as RadioButton, mBinding.ct15EdtText, mBinding.ct15ConstEditText)
            if (hasEditTracking) {
                queModel.isAnswerEdited = true
                mBinding.ct15RadioGroup.setBackgroundResource(0)
            }
        }

        mBinding.ct15EdtText.setOnTouchListener { _, _ -> false }
        replaceTextWatcher(mBinding.ct15EdtText, Ct15TextWatcher(queModel, mBinding))
    }

    /**
     * Only hands the question to the layout's own bindings; no listeners or text are set here.
     */
    fun onBindQuestionLabel(mBinding: QuestionBinding, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
    }

    // Attaches a touch listener that never consumes the event
    fun setNoOpTouchListener(view: View) {
        // Returning false lets the view's own onTouchEvent run, so clicks, toggles and focus still
        // work; installing it replaces any earlier touch listener on the view.
        view.setOnTouchListener { _, event ->
            event.action
            false
        }
    }

    /**
     * Attachment row. Tapping the area or the select button asks attachmentListener for an
     * attachment. The rows in ct17FlowLayout are rebuilt from the answer for a disabled question,
     * or from the stored media list otherwise.
     */
    fun onBindAttachmentField(mBinding: QuestionFlowBinding3, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)

        // Here only the edit-tracking rule disables the area and button. isDisable instead hides
        // the button in mobiform mode and makes the answer the source of the rows below.
        if (hasEditTracking && !queModel.allowEdit) {
            mBinding.ct17ConstView.isEnabled = false
            mBinding.ct17ImgSelect.isEnabled = false
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct17ConstView.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        // Returning true consumes every touch on the area, so its own click and press handling
        // does not run. ACTION_UP alone calls the listener, and this path does not set the edit
        // flag; only the select button does.
        mBinding.ct17ConstView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                attachmentListener?.onItemViewAction(queModel.questionId, mBinding.ct17FlowLayout, queModel)
            }
            true
        }

        mBinding.ct17ImgSelect.setOnClickListener {
            attachmentListener?.onItemViewAction(queModel.questionId, mBinding.ct17FlowLayout, queModel)
            if (hasEditTracking) {
                queModel.isAnswerEdited = true
                mBinding.ct17ConstView.setBackgroundResource(0)
            }
        }

        // Applies only in mobiform mode for a question whose detail is not null. In advanced
        // search the button gets the attachment text and upload icon, and in every such case its
        // visibility follows isDisable.
        if (mobiFlagPlaceholder && queModel.detail != null) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                mBinding.ct17ImgSelect.setText(R.string.attachment_btn_text)
                mBinding.ct17ImgSelect.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.uploadicn), null, null, null)
            }
            if (queModel.isDisable) {
                mBinding.ct17ImgSelect.visibility = View.GONE
            } else {
                mBinding.ct17ImgSelect.visibility = View.VISIBLE
            }
        }

        // Assigned after the advanced-search text, so a signature question keeps the signature
        // label.
        if (queModel.isSignature) {
            mBinding.ct17ImgSelect.setText(R.string.btnname_signature)
        }

        mBinding.ct17FlowLayout.removeAllViews()

        if (queModel.isDisable) {
            if (!queModel.answer.isNullOrBlank()) {
                // Example: the answer "docs/a.pdf, img/b.jpg" gives two rows named "a.pdf" and
                // "b.jpg", since File.name keeps the part after the last separator. A blank answer
                // adds no rows.
                val mList = queModel.answer.split(",").map { it.trim() }
                if (mList.isNotEmpty()) {
                    for ((index, path) in mList.withIndex()) {
                        val rowAttachment = DataBindingUtil.inflate<IconLabelBinding>(
                            LayoutInflater.from(context),
                            R.layout.ct_row_attachment,
                            mBinding.ct17FlowLayout,
                            false
                        )

                        rowAttachment.rowAttachTxtFileName.text = File(path).name

                        AppUtils.loadFileIcon(
                            context,
                            path,
                            rowAttachment.rowAttachImgView,
                            queModel.isDisable,
                            queModel,
                            rowAttachment.rowAttachTxtFileName,
                            hasEditTracking
                        )
                        mBinding.ct17FlowLayout.addView(rowAttachment.root)

                        if (queModel.isDisable) {
                            rowAttachment.rowAttachImgDelete.visibility = View.GONE
                        } else {
                            rowAttachment.rowAttachImgDelete.visibility = View.VISIBLE
                        }

                        if (hasEditTracking && !queModel.allowEdit) {
                            rowAttachment.rowAttachImgDelete.isEnabled = false
                        }

                        // The delete tap passes the row's position in the list read at bind time,
                        // so index 1 names the second path.
                        rowAttachment.rowAttachImgDelete.setOnClickListener {
                            attachmentListener?.onItemAction(queModel.questionId, queModel, index)
                        }

                        rowAttachment.rowAttachImgView.setOnClickListener {
                            try {
                                // Signature rows are not opened here. For other rows, the tapped
                                // path becomes the question's imagePath before
                                // imageListener.onSave receives the question. An
                                // UnsupportedEncodingException is printed and the tap ends.
                                if (!queModel.isSignature) {
                                    queModel.imagePath = path
                                    imageListener?.onSave(queModel)
                                }
                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        } else {
            // Editable questions list media from AppUtils.getMediaList, keyed by
            // AppUtils.getQuestionKey for this question. A null or empty list adds no rows, and
            // delete indices count positions in this list.
            val mediaList = AppUtils.getMediaList(AppUtils.getQuestionKey(queModel))
            if (!mediaList.isNullOrEmpty()) {
                for ((index, media) in mediaList.withIndex()) {
                    val rowAttachment = DataBindingUtil.inflate<IconLabelBinding>(
                        LayoutInflater.from(context),
                        R.layout.ct_row_attachment,
                        mBinding.ct17FlowLayout,
                        false
                    )

                    rowAttachment.rowAttachTxtFileName.text = File(media.url).name

                    AppUtils.loadFileIcon(
                        context,
                        media.url,
                        rowAttachment.rowAttachImgView,
                        queModel.isDisable,
                        queModel,
                        rowAttachment.rowAttachTxtFileName,
                        hasEditTracking
                    )

                    mBinding.ct17FlowLayout.addView(rowAttachment.root)

                    if (queModel.isDisable) {
                        rowAttachment.rowAttachImgDelete.visibility = View.GONE
                    } else {
                        rowAttachment.rowAttachImgDelete.visibility = View.VISIBLE
                    }

                    if (hasEditTracking && !queModel.allowEdit) {
                        rowAttachment.rowAttachImgDelete.isEnabled = false
                    }

                    rowAttachment.rowAttachImgDelete.setOnClickListener {
                        attachmentListener?.onItemAction(queModel.questionId, queModel, index)
                    }

                    rowAttachment.rowAttachImgView.setOnClickListener {
                        try {
                            queModel.imagePath = media.url
                            imageListener?.onSave(queModel)
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the choice just made on a Yes/No-with-comment question with the saved pair in its
     * detail, and records the outcome in the shared isAnswerModified. The container gets the
     * edited-question background either way. Because the flag is object-wide, it holds the result
     * of the latest call for any question.
     */
    fun checkAnswerModified(
        queModel: QuestionModel,
        context: Context,
        buttonView: RadioButton,
        edtText: AppCompatEditText,
        layView: View
    ) {
        var savedComment = ""
        var savedOption = ""
        try {
            // The detail holds the saved option and comment in one of two forms. As a JSON array,
            // ["Yes","cracked"] gives option "Yes" and comment "cracked". As plain text,
            // "Yes,cracked" gives the same pair. A missing detail or a plain form without a comma is
            // caught here and leaves the missing values empty.
            if (JSONTokener(queModel.detail).nextValue() is JSONArray) {
                val jsonArray = JSONArray(queModel.detail)
                savedOption = jsonArray.getString(0).trim { it <= ' ' }
                savedComment = jsonArray.getString(1).trim { it <= ' ' }
            } else {
                // The plain form is split on every comma and not trimmed. "Yes, cracked" gives the
                // comment " cracked" with its space, and "Yes,a,b" keeps only "a".
                val parts = queModel.detail.split(",").toTypedArray()
                savedOption = parts[0]
                savedComment = parts[1]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Counts as unchanged when the saved option equals the button's text, ignoring case, and
        // either that option also equals the button's hint or the box holds exactly the saved
        // comment. Example: saved "Yes" and "cracked", Yes tapped with "cracked" typed gives
        // false; "Cracked" typed gives true unless the hint also reads "Yes".
        if (savedOption.equals(buttonView.text.toString(), true) &&
            (savedOption.equals(buttonView.hint.toString(), true) || edtText.text.toString() == savedComment)
        ) {
            isAnswerModified = false
            layView.background = ContextCompat.getDrawable(context, R.drawable.bg_edited_question_bg_white_border)
        } else {
            layView.background = ContextCompat.getDrawable(context, R.drawable.bg_edited_question_bg_white_border)
            isAnswerModified = true
        }
    }

    /**
     * Advanced search gets a chip row of the chosen values with a dropdown button; otherwise a
     * single ct_26 value row is shown. Each bind inflates a fresh row and empties the container
     * before adding it, so one row is present afterwards.
     */
    fun onBindAdvanceDropdownField(mBinding: AdvanceCtBinding, queModel: QuestionModel, context: Context) {
        if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
            val binding = DataBindingUtil.inflate<QuestionChipBinding>(
                LayoutInflater.from(context),
                R.layout.ct_18_advance,
                mBinding.ct18ConstLayout,
                false
            )
            mBinding.ct18ConstLayout.removeAllViews()

            if (!queModel.lstOptions.isNullOrEmpty()) {
                queModel.questionOptions = queModel.lstOptions
            }

            binding.setQuestion(queModel)

            if (!queModel.answer.isNullOrBlank()) {
                binding.ct18AdvChipGroup.visibility = View.VISIBLE
                // Each trimmed comma entry becomes a chip. Closing a chip removes it, drops its
                // entry from the shared list, rewrites the answer from what remains and reports.
                // Example: "Red, Blue" gives two chips, and closing Red stores "Blue". With "A,A",
                // closing either chip stores "A", since remove takes the first match.
                val resList = queModel.answer.split(",").map { it.trim() }.toMutableList()
                for (str in resList) {
                    val chip = Chip(context)
                    chip.text = str
                    chip.isCloseIconVisible = true
                    chip.ellipsize = TextUtils.TruncateAt.END
                    chip.setChipIconTintResource(R.color.colorPrimary)
                    chip.isClickable = true
                    chip.isCheckable = false
                    chip.setOnCloseIconClickListener {
                        binding.ct18AdvChipGroup.removeView(chip)
                        resList.remove(str)
                        queModel.answer = resList.joinToString(",")
                        answerChangeListener?.onReport(queModel)
                    }
                    binding.ct18AdvChipGroup.addView(chip)
                }
            } else {
                binding.ct18AdvChipGroup.visibility = View.GONE
            }

            if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
                binding.ct18AdvDropdown.isEnabled = false
            } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
                binding.ct18AdvDropdown.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
            }

            if (hasEditTracking) {
                AppUtils.setStatusDrawable(queModel.isQuestionPassed, binding.ct18AdvTxtLbl)
            }

            // The dropdown button hands the question to clickListener.onDelete and, under edit
            // tracking, marks it edited and clears the red border set just above.
            binding.ct18AdvImgDropdown.setOnClickListener {
                clickListener?.onDelete(queModel)
                if (hasEditTracking) {
                    queModel.isAnswerEdited = true
                    binding.ct18AdvDropdown.setBackgroundResource(0)
                }
            }
            mBinding.ct18ConstLayout.addView(binding.root)
        } else {
            mBinding.ct18ConstLayout.removeAllViews()
            val rowValueBinding = DataBindingUtil.inflate<QuestionStateBinding>(
                LayoutInflater.from(context),
                R.layout.ct_26,
                mBinding.ct18ConstLayout,
                false
            )

            if (!queModel.lstOptions.isNullOrEmpty()) {
                queModel.questionOptions = queModel.lstOptions
            }

            rowValueBinding.setQuestion(queModel)

            // The value text fills the row, with a right margin of 30 passed to setMargins, which
            // takes pixels, so the gap's physical size depends on screen density.
            val valueParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            valueParams.setMargins(0, 0, 30, 0)
            rowValueBinding.ct26TxtValue.layoutParams = valueParams

            if (!queModel.answer.isNullOrBlank()) {
                rowValueBinding.ct26TxtValue.text = queModel.answer
            } else {
                rowValueBinding.ct26TxtValue.hint = queModel.hint
            }

            if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
                rowValueBinding.ct26TxtValue.isEnabled = false
            } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
                rowValueBinding.ct26TxtValue.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
            }

            if (hasEditTracking) {
                AppUtils.setStatusDrawable(queModel.isQuestionPassed, rowValueBinding.ct26TxtLbl)
            }

            if (mobiFlagPlaceholder) {
                if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                    rowValueBinding.ct26TxtValue.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
                }
            }

            rowValueBinding.ct26TxtValue.setOnClickListener {
                clickListener?.onDelete(queModel)
                if (hasEditTracking) {
                    queModel.isAnswerEdited = true
                    rowValueBinding.ct26TxtValue.setBackgroundResource(0)
                }
            }
            mBinding.ct18ConstLayout.addView(rowValueBinding.root)
        }
    }

    /**
     * Numeric answer field. It restores the answer and limits keys to digits with an optional
     * sign. It locks the field as a calculated total when the question, or a nested question in
     * its first group, allows arithmetic.
     */
    fun onBindInputField(mBinding: QuestionInputBinding2, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        detachTextWatcher(mBinding.ct19EdtText)

        if (!queModel.answer.isNullOrBlank()) {
            mBinding.ct19EdtText.setText(queModel.answer)
            mBinding.ct19EdtText.setSelection(queModel.answer.length)
        } else {
            mBinding.ct19EdtText.hint = queModel.hint
            mBinding.ct19EdtText.setText(queModel.answer)
        }

        if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct19EdtText.isEnabled = false
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct19EdtText.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        // In both cases getInstance accepts a leading minus. Only isDecimal also accepts a decimal
        // point, so "-12.5" can be typed only into a decimal question.
        if (!queModel.isDecimal) {
            mBinding.ct19EdtText.keyListener = DigitsKeyListener.getInstance(true, false)
        } else {
            mBinding.ct19EdtText.keyListener = DigitsKeyListener.getInstance(true, true)
        }

        if (queModel.isAllowArithmeticOperation) {
            mBinding.ct19EdtText.isEnabled = false
            mBinding.ct19EdtText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_calculation_total)
            mBinding.ct19EdtText.setTextColor(ContextCompat.getColor(context, R.color.color_black_new))
            mBinding.ct19EdtText.setTypeface(null, Typeface.BOLD)
        }

        // Only the first group is read. Each nested question overwrites the field's text, so the
        // last one decides: nested answers "4", "" and "9" leave "9", while a blank last answer
        // empties the field and shows that question's hint. No watcher is attached during these
        // writes.
        if (!queModel.groupQuestions.isNullOrEmpty()) {
            val innerItems = queModel.groupQuestions[0].questions
            for (index in innerItems.indices) {
                val nestedItem = queModel.groupQuestions[0].questions[index]
                if (nestedItem.isAllowArithmeticOperation) {
                    mBinding.ct19EdtText.isEnabled = false
                    mBinding.ct19EdtText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_calculation_total)
                    mBinding.ct19EdtText.setTextColor(ContextCompat.getColor(context, R.color.color_black_new))
                    mBinding.ct19EdtText.setTypeface(null, Typeface.BOLD)
                }
                if (!nestedItem.answer.isNullOrBlank()) {
                    mBinding.ct19EdtText.setText(nestedItem.answer)
                    mBinding.ct19EdtText.setSelection(nestedItem.answer.length)
                } else {
                    mBinding.ct19EdtText.hint = nestedItem.hint
                    mBinding.ct19EdtText.setText(nestedItem.answer)
                }
            }
        }

        // In mobiform mode, only advanced search without arithmetic gets the search background.
        // Every other mobiform case is styled as a bold calculated total, and the field stays
        // enabled unless a step above disabled it.
        if (mobiFlagPlaceholder) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE && !queModel.isAllowArithmeticOperation) {
                mBinding.ct19EdtText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
            } else {
                mBinding.ct19EdtText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_calculation_total)
                mBinding.ct19EdtText.setTextColor(ContextCompat.getColor(context, R.color.color_black_new))
                mBinding.ct19EdtText.setTypeface(null, Typeface.BOLD)
            }
        }

        mBinding.ct19EdtText.setOnTouchListener { _, _ -> false }
        // The watcher is given the edit text itself as its view.
        replaceTextWatcher(mBinding.ct19EdtText, AnswerTextWatcher(mBinding.ct19EdtText, queModel))
        mBinding.ct19EdtText.setOnEditorActionListener(Ct19EditorActionListener(queModel, mBinding))
        mBinding.ct19EdtText.setOnFocusChangeListener(Ct19FocusChangeListener(queModel, mBinding, context))
    }

    /**
     * Same pattern as onBindEdit on ct20EdtText, with the watcher given ct20ConstEditText and a
     * focus listener for this type.
     */
    fun onBindCt20(mBinding: QuestionEditBinding2, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        detachTextWatcher(mBinding.ct20EdtText)

        if (!queModel.answer.isNullOrBlank()) {
            mBinding.ct20EdtText.setText(queModel.answer)
            mBinding.ct20EdtText.setSelection(queModel.answer.length)
        } else {
            mBinding.ct20EdtText.hint = queModel.hint
            mBinding.ct20EdtText.setText(queModel.answer)
        }

        if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct20EdtText.isEnabled = false
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct20EdtText.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (mobiFlagPlaceholder) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                mBinding.ct20EdtText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
            }
        }

        mBinding.ct20EdtText.setOnTouchListener { _, _ -> false }
        replaceTextWatcher(mBinding.ct20EdtText, AnswerTextWatcher(mBinding.ct20ConstEditText, queModel))
        mBinding.ct20EdtText.setOnFocusChangeListener(Ct20FocusChangeListener(queModel, mBinding, context))
    }

    /**
     * Shows the answer in a ct_26 value row inflated on each bind into ct21ConstLayout. QR
     * questions get a scan area, and DR-assigned questions a reload icon. A tap on the value hands
     * the question to clickListener.onDelete and, under edit tracking, clears the red border.
     */
    fun onBindCt21(mBinding: QuestionOptionsBinding, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        val binding = DataBindingUtil.inflate<QuestionStateBinding>(
            LayoutInflater.from(context),
            R.layout.ct_26,
            mBinding.ct21ConstLayout,
            false
        )

        if (!queModel.lstOptions.isNullOrEmpty()) {
            queModel.questionOptions = queModel.lstOptions
        }

        binding.setQuestion(queModel)

        // When isUsingasDR holds and isAssign is 1, the value stays off until the reload icon is
        // tapped. That tap sets IsClickedReloadedButton on the model, so later binds of the same
        // question skip this lock.
        if (queModel.isUsingasDR && queModel.isAssign == 1) {
            binding.ct26ImgReload.visibility = View.VISIBLE
            if (!queModel.IsClickedReloadedButton) {
                binding.ct26TxtValue.isEnabled = false
                binding.ct26TxtValue.isClickable = false
            }
        }

        if (!queModel.answer.isNullOrBlank()) {
            mBinding.ct21TxtQrCode.text = context.resources.getString(R.string.rescan_qr_code)
            binding.ct26ImgValue.visibility = View.VISIBLE
            binding.ct26ImgArrow.visibility = View.VISIBLE
            binding.ct26TxtValue.text = queModel.answer
            binding.ct26TxtValue.setSingleLine()
            binding.ct26TxtValue.ellipsize = TextUtils.TruncateAt.END
        } else {
            mBinding.ct21TxtQrCode.text = context.resources.getString(R.string.scan_qr_code)
            binding.ct26TxtValue.hint = queModel.hint
        }

        if (queModel.isDisable || queModel.isQRType || (hasEditTracking && !queModel.allowEdit)) {
            binding.ct26TxtValue.isEnabled = false
            binding.ct26TxtValue.isClickable = false
            if (queModel.isDisable) {
                mBinding.ct21LnrQrCode.isEnabled = false
                for (index in 0 until mBinding.ct21LnrQrCode.childCount) {
                    mBinding.ct21LnrQrCode.getChildAt(index).isEnabled = false
                }
            }
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            binding.ct26TxtValue.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (hasEditTracking) {
            AppUtils.setStatusDrawable(queModel.isQuestionPassed, binding.ct26TxtLbl)
        }

        // For QR questions the scan area is shown. Once the question is answered, the area gets a
        // 150-pixel top margin on its own layout params and the value row's icons reappear.
        if (queModel.isQRType) {
            if (queModel.answer.isNullOrEmpty()) {
                mBinding.ct21LnrQrCode.visibility = View.VISIBLE
                binding.ct26ImgValue.visibility = View.GONE
                binding.ct26ImgArrow.visibility = View.GONE
            } else {
                mBinding.ct21TxtQrCode.text = context.resources.getString(R.string.rescan_qr_code)
                mBinding.ct21LnrQrCode.visibility = View.VISIBLE
                val params = mBinding.ct21LnrQrCode.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(0, 150, 0, 0)
                mBinding.ct21LnrQrCode.layoutParams = params
                binding.ct26ImgValue.visibility = View.VISIBLE
                binding.ct26ImgArrow.visibility = View.VISIBLE
            }
            mBinding.ct21LnrQrCode.setOnClickListener {
                qrScanListener?.onShare(queModel)
            }
        } else {
            mBinding.ct21LnrQrCode.visibility = View.GONE
            binding.ct26ImgValue.visibility = View.VISIBLE
            binding.ct26ImgArrow.visibility = View.VISIBLE
        }

        binding.ct26TxtValue.setOnClickListener {
            clickListener?.onDelete(queModel)
            if (hasEditTracking) {
                queModel.isAnswerEdited = true
                binding.ct26TxtValue.setBackgroundResource(0)
            }
        }
        binding.ct26ImgReload.setOnClickListener {
            queModel.IsClickedReloadedButton = true
            binding.ct26TxtValue.isEnabled = true
            binding.ct26TxtValue.isClickable = true
        }
        // Removing earlier value rows before adding this one keeps the slot at one ct_26 row;
        // otherwise each bind of the same row would add another.
        removeValueRows(mBinding.ct21ConstLayout)
        mBinding.ct21ConstLayout.addView(binding.root)
        setNoOpTouchListener(binding.ct26TxtValue)
    }

    /**
     * Date field for tender questions, shown in TENDER_DATE_DISPLAY_FORMAT. A tap opens a ranged
     * picker chosen by tenderQuestionType, reading the four shared AppConstants tender dates at
     * tap time. A question without a tender type gets AppUtils.showEditTextDatePicker.
     */
    fun onBindCt22(mBinding: QuestionTextBinding3, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        detachTextWatcher(mBinding.ct22TxtDate)

        if (!queModel.answer.isNullOrBlank()) {
            mBinding.ct22TxtDate.setText(
                AppUtils.convertDateFormat(
                    AppConstants.SERVER_DATE_TIME_FORMAT,
                    AppConstants.TENDER_DATE_DISPLAY_FORMAT,
                    queModel.answer.trim()
                )
            )
        } else {
            mBinding.ct22TxtDate.hint = AppConstants.TENDER_DATE_DISPLAY_FORMAT
            mBinding.ct22TxtDate.setText(queModel.answer)
        }

        if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct22TxtDate.isEnabled = false
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct22TxtDate.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (mobiFlagPlaceholder) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                mBinding.ct22TxtDate.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
                mBinding.ct22TxtDate.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.calendaricn), null)
            }
        }

        mBinding.ct22TxtDate.setOnClickListener {
            dateListener?.onSelected(queModel)
            // A tender type that is none of the four constants matches no branch of the when, so
            // no picker opens, yet the question is still marked edited below.
            if (queModel.tenderQuestionType != null && queModel.tenderQuestionType != "") {
                val dateText = mBinding.ct22TxtDate
                val first = AppConstants.firstTenderDate
                val second = AppConstants.secondTenderDate
                val third = AppConstants.thirdTenderDate
                val fourth = AppConstants.fourthTenderDate
                when (queModel.tenderQuestionType) {
                    AppConstants.TENDER_TYPE_FIRST_DATE -> {
                        // max date: first non-empty of the second, third and fourth dates
                        if (second != "") {
                            AppUtils.showDatePickerWithRange(context, dateText, true, "", second, AppConstants.TENDER_TYPE_FIRST_DATE)
                        } else if (third != "") {
                            AppUtils.showDatePickerWithRange(context, dateText, true, "", third, AppConstants.TENDER_TYPE_FIRST_DATE)
                        } else if (fourth != "") {
                            AppUtils.showDatePickerWithRange(context, dateText, true, "", fourth, AppConstants.TENDER_TYPE_FIRST_DATE)
                        } else {
                            AppUtils.showDatePickerWithRange(context, dateText, true, "", "", AppConstants.TENDER_TYPE_FIRST_DATE)
                        }
                    }
                    // Second date: the first date goes in the fourth argument and the third date
                    // in the fifth, each passed empty when blank. Example: with the first blank
                    // and the third set, the call gets an empty fourth argument and the third
                    // date.
                    AppConstants.TENDER_TYPE_SECOND_DATE -> {
                        if (!first.isBlank() && !third.isBlank()) {
                            AppUtils.showDatePickerWithRange(context, dateText, true, first, third, AppConstants.TENDER_TYPE_SECOND_DATE)
                        } else if (first.isBlank() && !third.isBlank()) {
                            AppUtils.showDatePickerWithRange(context, dateText, true, "", third, AppConstants.TENDER_TYPE_SECOND_DATE)
                        } else if (!first.isBlank() && third.isBlank()) {
                            AppUtils.showDatePickerWithRange(context, dateText, true, first, "", AppConstants.TENDER_TYPE_SECOND_DATE)
                        } else {
                            AppUtils.showDatePickerWithRange(context, dateText, true, "", "", AppConstants.TENDER_TYPE_SECOND_DATE)
                        }
                    }
                    // Third date: the fourth argument is the second date, or the first date when
                    // the second is blank; the fifth is left empty.
                    AppConstants.TENDER_TYPE_THIRD_DATE -> {
                        if (!second.isBlank()) {
                            AppUtils.showDatePickerWithRange(context, dateText, true, second, "", AppConstants.TENDER_TYPE_THIRD_DATE)
                        } else if (!first.isBlank()) {
                            AppUtils.showDatePickerWithRange(context, dateText, true, first, "", AppConstants.TENDER_TYPE_THIRD_DATE)
                        } else {
                            AppUtils.showDatePickerWithRange(context, dateText, true, "", "", AppConstants.TENDER_TYPE_THIRD_DATE)
                        }
                    }
                    // Fourth date: only the first date is passed, in the fourth argument.
                    AppConstants.TENDER_TYPE_FOURTH_DATE -> {
                        if (!first.isBlank()) {
                            AppUtils.showDatePickerWithRange(context, dateText, true, first, "", AppConstants.TENDER_TYPE_FOURTH_DATE)
                        } else {
                            AppUtils.showDatePickerWithRange(context, dateText, true, "", "", AppConstants.TENDER_TYPE_FOURTH_DATE)
                        }
                    }
                }
            } else {
                AppUtils.showEditTextDatePicker(context, mBinding.ct22TxtDate)
            }
            if (hasEditTracking) {
                queModel.isAnswerEdited = true
                mBinding.ct22TxtDate.setBackgroundResource(0)
            }
        }

        replaceTextWatcher(mBinding.ct22TxtDate, AnswerTextWatcher(mBinding.ct22TxtDate, queModel))
    }

    /**
     * Graphic question. Glide loads imagePath, showing R.drawable.image until the load finishes
     * and caching with DiskCacheStrategy.ALL. The image is then placed and sized from the model. A
     * tap hands the question to imageListener.onSave.
     */
    fun onBindCt23(mBinding: QuestionTextBinding4, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        Glide.with(context)
            .load(queModel.imagePath)
            .placeholder(R.drawable.image)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(mBinding.ct23ImgGraphicImage)

        if (!queModel.imageAlign.isNullOrEmpty()) {
            // The constraints use 0, the value of ConstraintLayout.LayoutParams.PARENT_ID. The
            // image is pinned to the parent's end for "Right", to all four sides for "Center", and
            // to the start for any other non-empty value. An empty alignment keeps the layout's
            // own params.
            val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (queModel.imageAlign == "Right") {
                params.endToEnd = 0
            } else if (queModel.imageAlign == "Center") {
                params.bottomToBottom = 0
                params.endToEnd = 0
                params.startToStart = 0
                params.topToTop = 0
            } else {
                params.startToStart = 0
            }
            mBinding.ct23ImgGraphicImage.layoutParams = params
        }

        // The explicit size applies only when both values are present, neither is "0" and
        // AppUtils.isSizeWithinLimit accepts them. The image then stretches with FIT_XY to what
        // resizeImageView sets, which takes the height before the width.
        if (!queModel.imageWidth.isNullOrEmpty() &&
            !queModel.imageHeight.isNullOrEmpty() &&
            queModel.imageWidth != "0" &&
            queModel.imageHeight != "0" &&
            AppUtils.isSizeWithinLimit(context, queModel.imageWidth, queModel.imageHeight)
        ) {
            mBinding.ct23ImgGraphicImage.scaleType = ImageView.ScaleType.FIT_XY
            AppUtils.resizeImageView(
                context,
                mBinding.ct23ImgGraphicImage,
                queModel.imageHeight.toDouble(),
                queModel.imageWidth.toDouble()
            )
        }

        mBinding.ct23ImgGraphicImage.setOnClickListener {
            try {
                imageListener?.onSave(queModel)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        // TextView.setTextSize with a float reads the value as sp, so a fontSize of 18 gives an
        // 18sp title.
        mBinding.ct23TxtTitle.textSize = queModel.fontSize.toFloat()
    }

    /**
     * Same pattern as onBindEdit on ct24EdtText, with the watcher given ct24ConstEditText and a
     * focus listener for this type.
     */
    fun onBindCt24(mBinding: CtEditTextBindingBase, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
        detachTextWatcher(mBinding.ct24EdtText)

        if (!queModel.answer.isNullOrBlank()) {
            mBinding.ct24EdtText.setText(queModel.answer)
            mBinding.ct24EdtText.setSelection(queModel.answer.length)
        } else {
            mBinding.ct24EdtText.hint = queModel.hint
            mBinding.ct24EdtText.setText(queModel.answer)
        }

        if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct24EdtText.isEnabled = false
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct24EdtText.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (mobiFlagPlaceholder) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                mBinding.ct24EdtText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
            }
        }

        mBinding.ct24EdtText.setOnTouchListener { _, _ -> false }
        replaceTextWatcher(mBinding.ct24EdtText, AnswerTextWatcher(mBinding.ct24ConstEditText, queModel))
        mBinding.ct24EdtText.setOnFocusChangeListener(Ct24FocusChangeListener(queModel, mBinding, context))
    }

    /**
     * Only hands the question to the layout's own bindings; detail and label questions share this
     * binding class.
     */
    fun onBindDetailEdit(mBinding: QuestionBinding, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)
    }

    /**
     * Read-only value row. It shows the answer and reports it on each bind, or shows the hint when
     * there is no answer. A tap passes the question to clickListener.onDelete and, under edit
     * tracking, clears the red border.
     */
    fun onBindCt26(mBinding: QuestionStateBinding, queModel: QuestionModel, context: Context) {
        mBinding.setQuestion(queModel)

        if (!queModel.answer.isNullOrBlank()) {
            mBinding.ct26TxtValue.text = queModel.answer
            answerChangeListener?.onReport(queModel)
        } else {
            // With neither an answer nor a hint, the text is emptied; with a hint, only the hint
            // is set.
            if (queModel.hint.isNullOrBlank()) {
                mBinding.ct26TxtValue.text = ""
            } else {
                mBinding.ct26TxtValue.hint = queModel.hint
            }
        }

        if (queModel.isDisable || (hasEditTracking && !queModel.allowEdit)) {
            mBinding.ct26TxtValue.isEnabled = false
        } else if (hasEditTracking && queModel.allowEdit && !queModel.isAnswerEdited) {
            mBinding.ct26TxtValue.background = ContextCompat.getDrawable(context, R.drawable.bg_border_red)
        }

        if (mobiFlagPlaceholder) {
            if (searchType == AppConstants.SEARCH_TYPE_ADVANCE) {
                mBinding.ct26TxtValue.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
            }
        }

        mBinding.ct26TxtValue.setOnClickListener {
            clickListener?.onDelete(queModel)
            if (hasEditTracking) {
                queModel.isAnswerEdited = true
                mBinding.ct26TxtValue.setBackgroundResource(0)
            }
        }
    }
}
