package com.app.magnitudegoldkotlin.data.network

import android.app.Application
import android.content.Context
import com.talvatec.data.FeedbackListReqModel
import com.talvatec.data.LoginRequestModel
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.SetFormRequestModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import webservice.WebServiceStub

/** The app's calls through ApiClient and WebServiceAPI, answered by the web-service stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    private lateinit var server: WebServiceStub
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val api get() = ApiClient.instance!!.api

    @Before
    fun startServer() {
        server = WebServiceStub.start(0)
        System.setProperty("talvatec.api.url", server.baseUrl())
        ApiClient.instance = null
        ApiClient.init(context)
    }

    @After
    fun stopServer() {
        server.stop()
        ApiClient.instance = null
        System.clearProperty("talvatec.api.url")
    }

    @Test
    fun loginChecksThePassword() {
        val refused = api.loginAppUser(LoginRequestModel("anna", "wrong")).execute().body()!![0]
        assertEquals("Error", refused.Status)
        assertEquals(1, refused.ErrorCode)
        val signedIn = api.loginAppUser(LoginRequestModel("anna", "anna123")).execute().body()!![0]
        assertEquals("Success", signedIn.Status)
        assertEquals("Anna Field", signedIn.UserInfo!!.Name)
        assertEquals(listOf(10, 20), signedIn.UserActivity.map { it.ActivityId })
    }

    @Test
    fun theStoredApiUrlWinsOverTheDefault() {
        System.setProperty("talvatec.api.url", "http://localhost:9/")
        val environment = api.loginAppTseboUser(LoginRequestModel("anna", "anna123")).execute().body()!![0]
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .putString(ApiClient.PREF_API_URL, environment.APIURL).commit()
        ApiClient.instance = null
        ApiClient.initClient(context)
        assertEquals("Success", api.getSettings().execute().body()!![0].Status)
    }

    @Test
    fun theMicrosoftProfileComesFromTheConfiguredGraph() {
        System.setProperty("talvatec.graph.url", server.baseUrl() + "graph/")
        try {
            val me = api.getMicroSoftAuth(hashMapOf("Authorization" to "Bearer anna@example.com"))!!.execute()
            assertEquals("anna@example.com", me.body()!!.userPrincipalName)
            assertEquals(401, api.getMicroSoftAuth(hashMapOf("Authorization" to "Bearer nobody"))!!.execute().code())
        } finally {
            System.clearProperty("talvatec.graph.url")
        }
    }

    @Test
    fun aSubmittedCaptureIsListedWithItsAnswers() {
        val capture = SetFormRequestModel(
            strUserName = "ben", strPassword = "ben123", lgAppUserId = 2, lgActivityId = 10, lgPelreLinId = 1000,
            lgEstablishmentId = "100", lgContactMasterId = 4, ReportId = "0", SaveDraftEntry = "False",
            FormData = """{"101":"North gate","102":"Poor","103":["Leak","Rust"]}""", Platform = "Android"
        )
        val saved = api.setPelreLin1(capture).execute().body()!![0]
        assertEquals("Success", saved.Status)

        val search = FeedbackListReqModel(strUserName = "anna", strPassword = "anna123", lgAppUserId = 1,
            lgActivityId = 10, strSearch = "north gate", inPage = 1)
        val found = api.advancedSearchFormData(search).execute().body()!![0]
        assertEquals(listOf(saved.ReportId), found.OutData.map { it.ReportId })
        val answers = found.OutData[0].FormDetails.associate { it.QuestionId to it.Detail }
        assertEquals("North gate", answers[101])
        assertEquals("Leak, Rust", answers[103])
    }

    @Test
    fun aStatusChangeShowsInTheHistory() {
        val change = ModelReqStatus(lgReportId = 1, lgAppUserId = 1, strUserName = "anna", strPassword = "anna123",
            lgStatusId = 1003, statusDateTime = "2024-03-02 10:00:00")
        assertEquals("Success", api.statusUpdate(change).execute().body()!![0].Status)

        val history = api.getStatusHistory(1).execute().body()!![0].GetStatusHistoryList
        assertEquals(listOf("Open", "Closed"), history.map { it.StatusName })
        assertEquals("Anna Field", history.last().Name)
        val closed = api.advancedSearchFormData(FeedbackListReqModel(strUserName = "anna", strPassword = "anna123",
            lgAppUserId = 1, lgActivityId = 10, StrFormStatus = "Resolved")).execute().body()!![0]
        assertTrue(closed.OutData.any { it.ReportId == 1 && it.StatusName == "Closed" })
    }
}
