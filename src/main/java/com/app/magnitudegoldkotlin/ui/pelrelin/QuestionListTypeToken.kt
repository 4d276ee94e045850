/*
 * Gives Gson the full ArrayList<QuestionModel> type for list deserialization.
 */
package com.app.magnitudegoldkotlin.ui.pelrelin

import com.google.gson.reflect.TypeToken
import com.talvatec.data.QuestionModel

class QuestionListTypeToken : TypeToken<ArrayList<QuestionModel>>()
