/*
 * Gives Gson the full generic type List<QuestionModel>, which a plain class literal loses to
 * erasure.
 */
package app.pelrelin

import com.google.gson.reflect.TypeToken
import com.talvatec.data.QuestionModel

class QuestionListTypeToken : TypeToken<List<QuestionModel>>()
