package com.talvatec.data

// The capture form (PelreLinFragment.collectAnswers) reads the Kotlin models through Java-style
// accessors (getX(), setX(v)); these give those calls the model's own properties.

fun QuestionModel.getQuestionTypeId() = questionTypeId
fun QuestionModel.getQuestionId() = questionId
fun QuestionModel.getBoxId() = boxId
fun QuestionModel.getAnswer() = answer
fun QuestionModel.setAnswer(value: String) { answer = value }
fun QuestionModel.getSectionQuestions() = sectionQuestions
fun QuestionModel.getSectionGroupQuestions() = SectionGroupQuestions
fun QuestionModel.getMobiSectionQuestion() = mobiSectionQuestion
fun QuestionModel.getGroupQuestions() = groupQuestions
fun SectionQuestion.getLstQuestions() = lstQuestions
fun SectionGroupQuestion.getGroupId() = groupId
fun SectionGroupQuestion.getGroupName() = groupName
