package com.talvatec.data

/**
 * Every parameter has a default, so a no-argument constructor exists; equals, hashCode and copy
 * include the private properties too.
 */
data class SectionGroupQuestion(var Condition: ArrayList<ConditionModel> = arrayListOf(),
                                var GroupId: Int = 0,
                                var GroupName: String = "",
                                var IsGreenItemExist: Boolean = false,
                                var IsRedItemExist: Boolean = false,

                                var IsRepetitive: Boolean = false,
                                var IsSection: Boolean = false,

                                var LstQuestions: Any = Any(),
                                var LstQuestionsWithGroup: Any = Any(),
                                var Position: Int = 0,
                                var QuestionGroupCount: Int = 0,
                                var QuestionGroupName: Any = Any(),
                                var QuestionGroupNo: Int = 0,

                                var GroupBoxId: Int = 1,
                                var Questions: ArrayList<QuestionModel> = arrayListOf(),
                                var SectionName: Any = Any(),
                                var SectionNo: Int = 0,
                                private var isDefaultRepetitiveBoxDisplay: Boolean = false,
                                private var lstQuestions: ArrayList<QuestionModel> = ArrayList(),
                                var AllowEditRepetitive: Boolean = false,

                                private var isConditionTrue: Boolean = false) {

    fun isConditionTrue(): Boolean {
        return isConditionTrue
    }

    /**
     * Only this setter and the constructor change the flag; isConditionTrue reads it.
     */
    fun setConditionTrue(conditionTrue: Boolean) {
        isConditionTrue = conditionTrue
    }

    fun isDefaultRepetitiveBoxDisplay(): Boolean {
        return isDefaultRepetitiveBoxDisplay
    }

    fun setDefaultRepetitiveBoxDisplay(defaultRepetitiveBoxDisplay: Boolean) {
        isDefaultRepetitiveBoxDisplay = defaultRepetitiveBoxDisplay
    }

    /**
     * Hands out the stored list itself, so changes made through it alter this object.
     */
    fun getLstQuestions(): ArrayList<QuestionModel> {
        return lstQuestions
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    fun setLstQuestions(lstQuestions: ArrayList<QuestionModel>) {
        this.lstQuestions = lstQuestions
    }

}
