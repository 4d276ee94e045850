package app.form

import android.content.ContentValues
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityEstablishment
import com.talvatec.data.ActivityModel
import com.talvatec.data.ConditionModel
import com.talvatec.data.ContactModel
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.ModelOfflineCapture
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.data.SectionQuestion
import com.talvatec.data.UserInfoModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What the jobs save in the asset database and read back, through the app's own DAOs. */
@RunWith(RobolectricTestRunner::class)
class DatabaseJobsTest {
    private val db get() = TalvaTecApp.database!!

    companion object {
        /** A device's runtime always has a default crash handler, which TalvaTecApp's own handler wraps. */
        @BeforeClass
        @JvmStatic
        fun deviceCrashHandler() {
            if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        }
    }

    @Before
    fun useThisStartsDatabase() {
        // These DAOs keep the handle they saw first; each test starts the app on a fresh copy.
        FormDataStore.database = db
        FeedbackListInDao.database = db
        SectionListDao.database = db
        MobiListDao.database = db
    }

    @Test
    fun startCopiesOpensAndMigratesTheAsset() {
        assertTrue(db.isOpen)
        assertTrue(AppUtils.columnExists("OfflineCapture", "IsDraftMode"))
        assertTrue(AppUtils.columnExists("FormQuestion", "IsSection"))
        assertTrue(AppUtils.tableExists(db, "OfflineFormResolveStatus"))
        assertTrue(AppUtils.tableExists(db, "SectionList"))
        assertTrue(AppUtils.tableExists(db, "OfflineAssignContactDetails"))
        // A later start finds the migrated schema and leaves it as it is.
        (RuntimeEnvironment.getApplication() as TalvaTecApp).onCreate()
        assertTrue(AppUtils.columnExists("ContactDetails", "LastUsedOn"))
    }

    @Test
    fun activitiesAreUpsertedOrderedAndDroppedWhenTheServerNoLongerSendsThem() {
        ActivityDao.insertActivities(arrayListOf(activity(1, "A", 0), activity(2, "B", 2), activity(3, "C", 1)))
        assertEquals(listOf(3, 2, 1), ActivityDao.getAllActivities().map { it.activityId })

        ActivityDao.insertActivities(arrayListOf(activity(2, "B2", 2)))
        val left = ActivityDao.getAllActivities()
        assertEquals(listOf(2), left.map { it.activityId })
        assertEquals("B2", ActivityDao.getActivityById(2)!!.activityName)
        assertNull(ActivityDao.getActivityById(1))
    }

    @Test
    fun questionsAreSavedWithOptionsAndConditionsAndSavingAgainReplacesThem() {
        ActivityDao.insertActivities(arrayListOf(activity(5, "Sheet", 1)))
        val plain = question(101, 1)
        plain.questionOptions = arrayListOf(option(1, "Yes"), option(2, "No"))
        plain.Condition = arrayListOf(ConditionModel(AND = "102=1", OR = ""))
        val groupQuestion = question(201, 2)
        val group = GroupQuestionModel()
        group.groupId = 7
        group.groupName = "Rooms"
        group.questions = arrayListOf(groupQuestion)
        val groupContainer = question(0, 2)
        groupContainer.isRepetitive = true
        groupContainer.groupQuestions = arrayListOf(group)
        val section = SectionQuestion()
        section.sectionNo = 1
        section.sectionName = "Outside"
        section.lstQuestions = arrayListOf(question(301, 3))
        val sectionContainer = question(0, 3)
        sectionContainer.isSection = true
        sectionContainer.sectionQuestions = arrayListOf(section)
        val form = arrayListOf(plain, groupContainer, sectionContainer)

        FormQuestionLoader.insertCaptureQuestions(form, AppConstants.FORM_TYPE_CAPTURE, 9, 0, 5)
        plain.questionOptions = arrayListOf(option(1, "Yes"))
        FormQuestionLoader.insertCaptureQuestions(form, AppConstants.FORM_TYPE_CAPTURE, 9, 0, 5)

        val stored = FormQuestionLoader.loadQuestions(AppConstants.FORM_TYPE_CAPTURE, 5)
        assertEquals(listOf(101, 201, 301), stored.map { it.questionId })
        val storedPlain = stored[0]
        assertEquals(listOf("Yes"), storedPlain.questionOptions.map { it.optionName })
        assertEquals(listOf("102=1"), storedPlain.Condition.map { it.AND })

        val groups = FormQuestionLoader.loadGroupedQuestions(AppConstants.FORM_TYPE_CAPTURE, 5, "")
        assertEquals(7, groups[0].groupQuestions[0].groupId)
        assertEquals(listOf(201), groups[0].groupQuestions[0].questions.map { it.questionId })
        val sections = FormQuestionLoader.loadSectionQuestions(AppConstants.FORM_TYPE_CAPTURE, 5, "")
        assertEquals("Outside", sections[0].sectionQuestions[0].sectionName)
        assertEquals(listOf(301), sections[0].sectionQuestions[0].lstQuestions.map { it.questionId })
        // The capture form reads the ungrouped questions of its activity itself.
        val cursor = db.rawQuery(
            "Select fq.* from FormQuestion fq, Activity a where a.ActivityId=5 and fq.PelrelinId = a.PelrelinId " +
                    "and fq.FormTypeId=${AppConstants.FORM_TYPE_CAPTURE} and fq.GroupId=-1 and fq.IsSection=0", null
        )
        assertEquals(1, cursor.count)
        cursor.close()
    }

    @Test
    fun anOfflineCaptureKeepsItsAnswersAndIsListedForSyncUntilDeleted() {
        signIn()
        val id = saveCapture(isDraft = 0)
        assertEquals(id.toLong(), OfflineCaptureDao.saveCapture(capture(0), id))

        val answers = arrayListOf(answer(101, "Name", "Ann"), answer(102, "Colours", "red, blue"))
        answers[1].questionTypeId = AppConstants.MULTI_TYPE_1
        val groupAnswer = answer(201, "Room", "Kitchen")
        val group = GroupQuestionModel()
        group.groupId = 7
        group.groupName = "Rooms"
        group.questions = arrayListOf(groupAnswer)
        val groupContainer = answer(0, "", "")
        groupContainer.isRepetitive = true
        groupContainer.groupQuestions = arrayListOf(group)
        answers.add(groupContainer)
        saveCaptureDetails(answers, id, false)
        saveCaptureDetails(answers, id, false)

        val formData = loadCaptureAnswers(id)
        assertEquals("Ann", formData.getString("101"))
        assertEquals("[\"red\",\"blue\"]", formData.getString("102"))
        val repeated = loadRepetitiveGroups(id)
        assertEquals(1, repeated.length())
        assertEquals("Kitchen", repeated.getJSONObject(0).getString("201"))

        val pending = loadOutDataList()
        assertEquals(listOf(id), pending.map { it.captureID })
        // The list line shows each answer under its question's short name.
        assertEquals("N: Ann\\nC: red, blue\\n", pending[0].displayText)

        OfflineCaptureDao.deleteCapture(id)
        assertFalse(OfflineCaptureDao.hasCaptures())
        assertTrue(loadCaptureAnswers(id).length() == 0)
    }

    @Test
    fun draftsAreFoundByTheirAnswersAndOutliveTheSyncDelete() {
        signIn()
        val id = saveCapture(isDraft = AppConstants.FLAG_TRUE)
        saveCaptureDetails(arrayListOf(answer(101, "Car", "Blue car")), id, false)

        saveCapture(isDraft = 0)

        assertEquals(listOf(id), searchOutData(5, "", "1")!!.map { it.captureID })
        assertEquals(listOf(id), searchOutData(5, "Blue", "2")!!.map { it.captureID })
        assertNull(searchOutData(5, "Red", "2"))
        assertFalse(loadOutDataList().any { it.captureID == id })

        OfflineCaptureDao.deleteCapture(id)
        assertTrue(OfflineCaptureDao.hasCaptures())
    }

    @Test
    fun contactsAndGroupsAreSavedListedAndNamed() {
        ContactQueries.saveContactQuestions(arrayListOf(contactField(10, "Ann"), contactField(11, "ann@example.org")), 50, "2024-01-01", "Ann")
        ContactQueries.saveContactQuestions(arrayListOf(contactField(10, "Bob")), 51, "", "Bob")
        ContactQueries.saveContactQuestions(arrayListOf(contactField(10, "Anna")), 50, "2024-01-02", "Ann")

        val all = ContactQueries.loadContacts(AppConstants.ContactScreenType.AllContactScreen, 1, "")!!
        assertEquals(listOf("Ann", "Bob"), all.map { it.name })
        assertEquals("Anna,ann@example.org", all[0].detail)
        assertEquals(listOf(50), ContactQueries.loadContacts(AppConstants.ContactScreenType.AllContactScreen, 1, "nn")!!.map { it.contactMasterId })
        assertEquals(listOf(50), ContactQueries.loadContacts(AppConstants.ContactScreenType.RecentContactScreen, 1, "")!!.map { it.contactMasterId })

        val member = ContactModel()
        member.contactMasterId = 51
        member.contactInfo = arrayListOf(contactField(10, "Bob"))
        GroupContactDao.saveGroupContacts(arrayListOf(member), 60)
        ContactQueries.saveGroupQuestions(arrayListOf(contactField(-1, "Team"), contactField(10, "")), false, 1, 60, "", "Team")
        assertEquals("Team", ContactQueries.getContactName(60))
        val groupFields = ContactQueries.getQuestionsByIds(60, true, 0, "10")
        assertEquals("Bob", groupFields.single().detail)
    }

    @Test
    fun statusAndResolveQueuesKeepEachEntryUntilItIsSent() {
        OfflineStatusSyncDao.insertSyncRecord(status(1, 3), 5)
        OfflineStatusSyncDao.insertSyncRecord(status(1, 4), 5)
        OfflineStatusSyncDao.insertSyncRecord(status(2, 3), 6)
        val queued = OfflineStatusSyncDao.getSyncRecords(5, 1)!!
        assertEquals(listOf(3, 4), queued.map { it.lgStatusId })
        assertEquals(3, OfflineStatusSyncDao.getSyncRecords(0, 0)!!.size)
        OfflineStatusSyncDao.deleteSyncRecords(5, 1, queued[0].id)
        assertEquals(listOf(4), OfflineStatusSyncDao.getSyncRecords(5, 1)!!.map { it.lgStatusId })

        for ((activityId, reportId) in listOf(5 to 1, 5 to 2, 6 to 3)) {
            val values = ContentValues()
            values.put("ActivityId", activityId)
            values.put("ReportId", reportId)
            values.put("ResolveStatus", "Resolved")
            values.put("IsOut", 1)
            values.put("IsOnline", 0)
            values.put("ResolveStatusChangeTime", "2024-01-02 10:00:00")
            db.insert("OfflineFormResolveStatus", null, values)
        }
        assertEquals(listOf(1, 2), OfflineResolveStatusDao.getResolveStatuses(5, 0)!!.map { it.reportId })
        assertEquals("Resolved", OfflineResolveStatusDao.getResolveStatuses(5, 2)!!.single().status)
        OfflineResolveStatusDao.deleteResolveStatus(5, 1)
        assertEquals(listOf(2, 3), OfflineResolveStatusDao.getResolveStatuses(0, 0)!!.map { it.reportId })
    }

    private fun activity(id: Int, name: String, sequence: Int): ActivityModel {
        val model = ActivityModel()
        model.activityId = id
        model.activityName = name
        model.activityType = AppConstants.activityTypeFilter
        model.pelreLinId = 9
        model.sequence = sequence
        return model
    }

    private fun question(id: Int, position: Int): QuestionModel {
        val model = QuestionModel()
        model.questionId = id
        model.questionTypeId = 1
        model.questionTitle = "Q$id"
        model.position = position
        return model
    }

    private fun option(id: Int, name: String): QuestionOptionsModel {
        val model = QuestionOptionsModel()
        model.optionId = id
        model.optionName = name
        model.optionValue = id.toString()
        return model
    }

    private fun answer(id: Int, title: String, value: String): QuestionModel {
        val model = QuestionModel()
        model.questionId = id
        model.questionTypeId = 2
        model.questionTitle = title
        model.shortName = title.take(1)
        model.answer = value
        model.isDisplayInList = true
        return model
    }

    private fun contactField(id: Int, detail: String): QuestionModel {
        val model = QuestionModel()
        model.questionId = id
        model.questionTypeId = 10
        model.detail = detail
        model.isDisplayInList = true
        model.isDisplayInDetail = true
        return model
    }

    private fun status(reportId: Int, statusId: Int): ModelReqStatus {
        val model = ModelReqStatus()
        model.lgReportId = reportId
        model.lgStatusId = statusId
        return model
    }

    private fun signIn() {
        val user = UserInfoModel()
        user.userId = 42
        user.name = "Tester"
        UserInfoDao.insertUserInfo(user)
        val establishment = ActivityEstablishment()
        establishment.establishmentId = 11
        establishment.establishmentName = "Depot"
        EstablishmentRepository.saveEstablishments(arrayListOf(establishment), 5)
    }

    private fun capture(isDraft: Int): ModelOfflineCapture {
        val model = ModelOfflineCapture()
        model.userId = 42
        model.activityId = 5
        model.establishmentId = 11
        model.isDraft = isDraft
        model.strMobileDate = "2024-01-02 10:00:00"
        return model
    }

    private fun saveCapture(isDraft: Int) = OfflineCaptureDao.saveCapture(capture(isDraft), 0).toInt()
}
