package com.app.magnitudegoldkotlin.ui.pelrelin

import android.annotation.SuppressLint
import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.magnitudegoldkotlin.TalvaTecApp
import app.form.FormQuestionLoader
import app.databinding2.FragmentPelreLinBinding
import app.listeners.OnQuestionViewsListener
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import com.talvatec.data.ActivityModel
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.MainModel
import com.talvatec.data.MediaModel
import com.talvatec.data.QuestionModel
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import java.io.File
import pub.devrel.easypermissions.EasyPermissions

class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener,
    OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {
    /**
     * Must be initialised before notifyAdapterAt or notifyChangedPositions run, as both use it
     * without a check.
     */
    lateinit var adapterPelreLin: PelreLinAdapter

    private lateinit var adapterSeenContactInfo: QuestionAdapterHelper
    private var questionList: ArrayList<QuestionModel>? = null
    private var activityModel: ActivityModel? = null
    private var activity: Activity? = null
    /**
     * When true, copyCapturedFiles skips signature questions already flagged isSignature.
     */
    private var clearSignatures = false
    private var activityId = 0
    private var coroutineJob: Job? = null
    private var pelreLinId = 0

    /**
     * Keys have the form "boxId_questionId". renumberGroupBoxes rewrites them when boxes are
     * renumbered.
     */
    private var answerMap: HashMap<String, String> = HashMap()
    private var attachments: LinkedHashMap<String, ArrayList<MediaModel>>? = null

    companion object {

        // Registers and copies the files captured for each signature question.
        private fun PelreLinFragment.copyCapturedFiles(mListCopyCapturedData: ArrayList<QuestionModel>?) {
            // A null or empty list copies nothing.
            if (mListCopyCapturedData.isNullOrEmpty()) return

            mListCopyCapturedData.indices.forEach { i ->
                val isSignature = mListCopyCapturedData[i].questionTypeId == AppConstants.SIGNATURE_TYPE_ID

                // Signature questions already marked isSignature are skipped while clearSignatures
                // is set. Their files are neither registered nor copied.
                if (isSignature &&
                    mListCopyCapturedData[i].isSignature &&
                    clearSignatures
                ) {
                    return@forEach
                }

                // Only signature-type questions have captured files. Every other type is passed
                // over.
                if (mListCopyCapturedData[i].questionTypeId == AppConstants.SIGNATURE_TYPE_ID) {
                    val detail = mListCopyCapturedData[i].detail

                    if (!detail.isNullOrEmpty()) {
                        // detail may list several file names separated by commas, and each name is
                        // trimmed. For example, "a.png, b.png" yields two sources in the capture
                        // folder and two targets.
                        if (detail.contains(",")) {
                            for (part in detail.split(",")) {
                                val sourcePath =
                                    activity?.getExternalFilesDir(null)?.toString() +
                                            File.separator +
                                            AppConstants.CAPTURE_FOLDER +
                                            File.separator +
                                            part.trim { it <= ' ' }

                                // The url is joined to the file name with no separator, so it must
                                // already end with one for the file to land inside that folder.
                                val targetPath =
                                    mListCopyCapturedData[i].url.trim() + part.trim { it <= ' ' }

                                val questionKey =
                                    AppUtils.getQuestionKey(mListCopyCapturedData[i])

                                // The source path is registered under the question key before the
                                // copy runs.
                                AppUtils.addMediaModel(
                                    questionKey,
                                    sourcePath
                                )

                                copyCapturedFile(
                                    targetPath,
                                    sourcePath
                                )
                            }
                        } else {
                            val sourcePath =
                                activity?.getExternalFilesDir(null)?.toString() +
                                        File.separator +
                                        AppConstants.CAPTURE_FOLDER +
                                        File.separator +
                                        mListCopyCapturedData[i].detail.trim()

                            val targetPath =
                                mListCopyCapturedData[i].url.trim() +
                                        mListCopyCapturedData[i].detail.trim()

                            val questionKey =
                                AppUtils.getQuestionKey(mListCopyCapturedData[i])

                            AppUtils.addMediaModel(
                                questionKey,
                                sourcePath
                            )

                            copyCapturedFile(
                                targetPath,
                                sourcePath
                            )
                        }
                    }
                }
            }
        }

        private fun PelreLinFragment.adjustForKeyboard() {
            val screenRect = Rect()
            binding.rootContainer.getWindowVisibleDisplayFrame(screenRect)

            val screenHeight = binding.rootContainer.rootView.height
            val keyboardHeight = screenHeight - screenRect.bottom

            // Treats the keyboard as open when more than 15% of the root height is hidden. For
            // example, a root of 2000 px with a visible bottom of 1200 hides 800 px, which is
            // above 300, so the footer is hidden. A bottom of 1950 hides only 50 px and leaves the
            // footer shown.
            if (keyboardHeight > screenHeight * 0.15) {
                binding.footer.setVisible(false,true)
            } else {
                binding.footer.setVisible(true,true)

            }
        }


        /**
         * Renumbers group boxes 1..n in list order and moves each question's answer from key
         * "oldBoxId_questionId" to "newBoxId_questionId". For example, the first group with boxId
         * 3 and question 17 drops "3_17" and stores question.answer under "1_17".
         */
        @SuppressLint("SuspiciousIndentation")
        private fun PelreLinFragment.renumberGroupBoxes(
            list: ArrayList<GroupQuestionModel>?
        ) {
            if (list.isNullOrEmpty()) return

            list.indices.forEach { index ->
                val newBoxId = index + 1
                list[index].groupBoxId = newBoxId

                list[index].questions.forEach { question ->
                    val oldKey = "${question.boxId}_${question.questionId}"
                    val newKey = "${newBoxId}_${question.questionId}"

                    // Only questions that already have an entry are re-keyed. The stored value is
                    // taken from question.answer, not from the old map entry.
                    if (answerMap.containsKey( oldKey)){
                    try {
                        //wipe old key only when the box id actually changes
                        if (question.boxId != newBoxId) {
                            answerMap .remove( oldKey)
                        }

                        answerMap[newKey]=question.answer

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }}

                    // Updated only after the keys are rebuilt, because oldKey must be built from
                    // the previous boxId.
                    question.boxId = newBoxId
                }
            }
        }

        /**
         * Writes one options CSV for every question of type 26 and returns true if at least one
         * was written. Plain questions, repetitive groups (questionId 0) and sections (questionId
         * 0, possibly holding repetitive groups) are each walked to find them.
         */
        @SuppressLint("Range")
        private fun PelreLinFragment.loadMobiQuestions(
            mainModel: MainModel,
            pelrelinId: Int,
            establishmentCode: String?
        ): Boolean {

            var isCsvMobiAvailable = false
            // With no mobi questions, nothing is read, written or saved, and false is returned.
            if (!mainModel.mobiQuestions.isNullOrEmpty() &&
                mainModel.mobiQuestions.isNotEmpty()
            ) {
                // Read before anything is saved, so this list holds only what was stored before
                // this call.
                val prevQuestiones = FormQuestionLoader.queryFormQuestions(
                    AppConstants.FORM_TYPE_ID,
                    establishmentCode,
                    false,
                    activity!!
                )

                for (questionModel in mainModel.mobiQuestions) {

                    // ================= NORMAL QUESTION =================
                    if (questionModel.questionTypeId == 26) {

                        if (mainModel.csvPrefixKeyMobi != null &&
                            !TextUtils.isEmpty(mainModel.csvPrefixKeyMobi)
                        ) {
                            // The file name is the prefix followed by the question id, e.g. prefix
                            // "abc" and id 42 give "abc42.csv". No CSV is written when the prefix
                            // is null or empty.
                            val fileName =
                                "" + mainModel.csvPrefixKeyMobi + questionModel.questionId + ".csv"

                            writeOptionsCsv(
                                questionModel.questionOptions, questionModel.questionId, fileName
                            )
                            isCsvMobiAvailable = true
                        }
                    }
                    // ================= NORMAL  GROUP QUESTION =================
                    else if (questionModel.questionId == 0 && questionModel.isRepetitive &&
                        !questionModel.isSection &&
                        !questionModel.groupQuestions.isNullOrEmpty()
                    ) {


                        for (group in questionModel.groupQuestions) {
                            for (ques2 in group.questions) {
                                if (ques2.questionTypeId == 26) {
                                    if (mainModel.csvPrefixKeyMobi != null &&
                                        !TextUtils.isEmpty(mainModel.csvPrefixKeyMobi)
                                    ) {
                                        val fileName =
                                            "" + mainModel.csvPrefixKeyMobi + ques2.questionId + ".csv"
                                        writeOptionsCsv(
                                            ques2.questionOptions, ques2.questionId, fileName
                                        )
                                        isCsvMobiAvailable = true
                                    }
                                }
                            }
                        }
                    }

                    // =================SECTION  QUESTION =================
                    else if (questionModel.questionId == 0 && questionModel.isSection &&
                        !questionModel.mobiSectionQuestion.isNullOrEmpty()
                    ) {
                        for (section in questionModel.mobiSectionQuestion) {
                            for (ques2 in section.questions) {
                                if (ques2.isRepetitive) {
                                    for (group in ques2.groupQuestions) {
                                        for (ques3 in group.questions) {
                                            if (ques3.questionTypeId == 26) {
                                                if (mainModel.csvPrefixKeyMobi != null &&
                                                    !TextUtils.isEmpty(mainModel.csvPrefixKeyMobi)
                                                ) {
                                                    val fileName =
                                                        "" + mainModel.csvPrefixKeyMobi + ques3.questionId + ".csv"
                                                    writeOptionsCsv(
                                                        ques3.questionOptions,
                                                        ques3.questionId,
                                                        fileName
                                                    )
                                                    isCsvMobiAvailable = true
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (ques2.questionTypeId == 26) {
                                        if (mainModel.csvPrefixKeyMobi != null &&
                                            !TextUtils.isEmpty(mainModel.csvPrefixKeyMobi)
                                        ) {
                                            val fileName =
                                                "" + mainModel.csvPrefixKeyMobi + ques2.questionId + ".csv"
                                            writeOptionsCsv(
                                                ques2.questionOptions,
                                                ques2.questionId,
                                                fileName
                                            )
                                            isCsvMobiAvailable = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // =================REPLACE STORED QUESTIONS=================
                if (!prevQuestiones.isNullOrEmpty()) {
                    for (questionModel in prevQuestiones) {
                        // Stored questions are deleted only when the same questionId arrives in
                        // the new mobi list. Other stored questions are kept.
                        if (mainModel.mobiQuestions.any { it.questionId == questionModel.questionId }) {
                            val tempQuestionModelId = questionModel.questionId
                            val databases: SQLiteDatabase? = TalvaTecApp.database
                            val cursorSection = databases!!.rawQuery(
                                "Select Id from FormQuestion where QuestionId=$tempQuestionModelId",
                                null
                            )
                            var tempSectionModelId = 0

                            // With no matching FormQuestion row the id stays 0, so the option
                            // delete below targets FormOptionId=0.
                            if (cursorSection != null && cursorSection.moveToFirst()) {
                                tempSectionModelId =
                                    cursorSection.getInt(cursorSection.getColumnIndex("Id"))
                            }

                            var selectQuery =
                                "delete from OptionOfQuestion where FormOptionId=$tempSectionModelId"
                            Log.i("Query", selectQuery)
                            val database: SQLiteDatabase? = TalvaTecApp.database
                            databases.execSQL(selectQuery)

                            // The existence check matches any row with this QuestionId, but the
                            // delete below is narrowed to this seen client and form type.
                            if (AppUtils.recordExists(
                                    "FormQuestion",
                                    "QuestionId",
                                    questionModel.questionId.toString()
                                )
                            ) {

                                selectQuery = "delete from FormQuestion" +
                                        " where PelrelinId=$pelrelinId and " +
                                        "FormTypeId=${AppConstants.FORM_TYPE_ID} and QuestionId=${questionModel.questionId}"
                                database!!.execSQL(selectQuery)
                            }

                        }
                    }
                    // Saving runs after the deletes, so the incoming questions replace the removed
                    // rows instead of duplicating them.
                    FormQuestionLoader.insertCaptureQuestions(
                        mainModel.mobiQuestions,
                        AppConstants.FORM_TYPE_ID,
                        pelrelinId,
                        1,
                         activityId
                    )
                } else {
                    FormQuestionLoader.insertCaptureQuestions(
                        mainModel.mobiQuestions,
                        AppConstants.FORM_TYPE_ID,
                        pelrelinId,
                        1,
                         activityId
                    )
                }
            }

            return isCsvMobiAvailable
        }

        private fun PelreLinFragment.notifyAdapterAt(i: Int) {
            // i indexes listOFPosition, and the value found there is the adapter position that
            // gets refreshed.
            val position = adapterPelreLin.listOFPosition[i]
            adapterPelreLin.notifyItemChanged(position)
        }

        private fun PelreLinFragment.refresh() {
            reloadForm()
        }

        // Scrolls the form so that the question at the given list positions comes into view.
        private fun  PelreLinFragment.scrollToQuestion(
            questionType: AppConstants.GroupKind,
            pos: Int,
            innerListPos: Int,
            innerListPosition1: Int,
            innerListPosition: Int
        ) {
            try {
                // Questions sit below the contact block, so its top plus the y of its last child
                // is the base offset. This assumes one child view per contact item.
                val contactY =
                    if (this::adapterSeenContactInfo.isInitialized && adapterSeenContactInfo != null) {
                        if (adapterSeenContactInfo.itemCount > 0) binding.contactContainer.y + binding.contactContainer.getChildAt(
                            adapterSeenContactInfo.itemCount - 1
                        ).y else binding.contactContainer.y
                    } else binding.contactContainer.y
                if (questionType == AppConstants.GroupKind.NormalQuestion) {
                    // getChildAt(pos) uses the adapter position as a child index. That holds only
                    // while the recycler has every item laid out as a child.
                    val questionY = contactY + binding.questionRecycler.y + binding.questionRecycler.getChildAt(
                        pos
                    ).y
                    binding.scrollView.smoothScrollTo(0, (questionY).roundToInt())
                } else {
                    // Grouped kinds expect a CT0ViewHolder at pos, whose container's first child
                    // holds the nested RecyclerView. A cast failure or missing child ends up in
                    // the catch, and no scroll happens.
                    val holder: PelreLinAdapter.CT0ViewHolder =
                        binding.questionRecycler.findViewHolderForAdapterPosition(pos) as PelreLinAdapter.CT0ViewHolder
                    val container: ViewGroup = holder.binding.container.getChildAt(0) as ViewGroup
                    for (i in 0 until container.childCount) {
                        val view: View = container.getChildAt(i)
                        if (view is RecyclerView) {
                            // A section group nests three levels: section recycler, section item
                            // container, then the inner question recycler. Each level's y is added
                            // to the total.
                            if (questionType == AppConstants.GroupKind.SectionGroup) {
                                val sectionHolder: SectionNormalQuestionRepetativeAdapter.CT0ViewHolder =
                                    view.findViewHolderForAdapterPosition(innerListPos) as SectionNormalQuestionRepetativeAdapter.CT0ViewHolder
                                val child: ViewGroup = sectionHolder.binding.container.getChildAt(
                                    innerListPosition1
                                ) as ViewGroup
                                for (j in 0 until child.childCount) {
                                    val innerView: View = child.getChildAt(j)
                                    if (innerView is RecyclerView) {
                                        val totalY = binding.questionRecycler.y + contactY +
                                                binding.questionRecycler.getChildAt(pos).y +
                                                view.y + view.getChildAt(innerListPos).y +
                                                sectionHolder.binding.container.y +
                                                sectionHolder.binding.container.getChildAt(innerListPosition1).y +
                                                innerView.y + innerView.getChildAt(innerListPosition).y
                                        binding.scrollView.smoothScrollTo(0, (totalY).roundToInt())
                                        break
                                    }
                                }
                                continue
                            }
                            // For a normal group, the group container and its child at
                            // innerListPosition1 sit above the nested recycler, so their offsets
                            // are added too.
                            if (questionType == AppConstants.GroupKind.NormalGroup) {
                                val totalY = contactY + binding.questionRecycler.y +
                                        binding.questionRecycler.getChildAt(pos).y +
                                        holder.binding.container.y +
                                        holder.binding.container.getChildAt(innerListPosition1).y +
                                        view.y + view.getChildAt(innerListPosition).y
                                binding.scrollView.smoothScrollTo(0, (totalY).roundToInt())
                                return
                            }
                            // Any other grouped kind adds only the nested recycler and its child
                            // at innerListPosition.
                            val totalY = contactY + binding.questionRecycler.y +
                                    binding.questionRecycler.getChildAt(pos).y +
                                    view.y + view.getChildAt(innerListPosition).y
                            binding.scrollView.smoothScrollTo(0, (totalY).roundToInt())
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun notifyChangedPositions(
            changePositionArrayList: java.util.ArrayList<Int>,
            fragment: PelreLinFragment
        ) {
            // Each entry is taken directly as an adapter position of adapterPelreLin.
            for (num in changePositionArrayList) {
                if (num.toString().isNotEmpty()) {
                    fragment.adapterPelreLin.notifyItemChanged(num)
                }
            }
        }

    }

}
