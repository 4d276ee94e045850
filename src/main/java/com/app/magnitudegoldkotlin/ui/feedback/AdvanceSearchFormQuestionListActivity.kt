/*
 * Shows a list of form questions for the advanced search filter. It reads two intent extras: a
 * string of already selected IDs and a JSON-encoded Model_AdvanceFilter whose form type picks
 * which question set to load. FormQuestionLoader.loadQuestions receives the type, an int setting
 * from AppUtils and the selected IDs. The result is sorted by position and shown through a
 * QuestionListAdapter.
 */
package com.app.magnitudegoldkotlin.ui.feedback

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.google.gson.Gson
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.hulamin.R

import app.databinding2.ToolbarRecyclerBinding
import app.form.FormQuestionLoader
import app.ui.base.BaseActivity
import app.feedback.list.QuestionListAdapter
import app.util2.AppUtils
import app.util2.AppConstants
class AdvanceSearchFormQuestionListActivity : BaseActivity<ToolbarRecyclerBinding>() {
    lateinit var mBinding: ToolbarRecyclerBinding
    lateinit var thisActivity: AdvanceSearchFormQuestionListActivity
    private var selectedIds = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_form_filter_questionlist)
        thisActivity = this
        setSupportActionBar(mBinding.mifeedbackQuestionToolbar.toolbar)
        title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // The `!!` throws if the caller did not put this extra in the intent, so launching code
        // must always supply it.
        selectedIds = intent.getStringExtra(AppConstants.INTENT_SELECTED_IDS)!!
        mBinding.mifeedbackQuestionToolbar.toolbarTitle.text =
            resources.getString(R.string.advancesearch_select_question)
        val mSetting = AppUtils.getIntSetting(thisActivity)
        val gson = Gson()
        // Only formType is used from the deserialized filter model; the rest of the JSON is
        // discarded.
        val formType = gson.fromJson(
            intent.getStringExtra(AppConstants.intentFormType),
            Model_AdvanceFilter::class.java
        ).formType
        // The question set depends on the form type of the selected filter
        val type = if (formType == AppConstants.advanceFilterFormType) AppConstants.advanceFilterQuestionType else AppConstants.defaultQuestionType
        val load_questions = FormQuestionLoader.loadQuestions(type, mSetting, selectedIds)
        // On a null or empty result no adapter is attached, so the screen shows an empty list.
        if (load_questions != null && !load_questions.isEmpty()) {
            // Sorts ascending by position, so questions loaded with positions 3, 1, 2 are
            // displayed in the order 1, 2, 3.
            load_questions.sortWith(Comparator { model1, model2 -> model1!!.position.compareTo(model2!!.position) })
            val questionsListAdapter: QuestionListAdapter
            questionsListAdapter = QuestionListAdapter(thisActivity, load_questions)
            mBinding.recyclerView.setAdapter(questionsListAdapter)
        }
    }
}
