package com.app.magnitudegoldkotlin.data.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one client of the app's web service: Retrofit + Gson over OkHttp, exposing [WebServiceAPI]
 * under the names the screens use. Its base URL is the API URL stored after login (the
 * "PREF_API_URL" preference), else the configured default: the system property
 * `talvatec.api.url`, else a server on this machine.
 */
class ApiClient private constructor(baseUrl: String) {

    val webServiceAPI: WebServiceAPI = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(httpClient())
        .addConverterFactory(GsonConverterFactory.create())
        // Answers reach the screens on the main thread, as Retrofit hands them on a device (on a
        // plain JVM, such as the test host, it would call back on OkHttp's threads).
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(WebServiceAPI::class.java)

    val api: WebServiceAPI get() = webServiceAPI
    val webServiceApi: WebServiceAPI get() = webServiceAPI
    val apiService: WebServiceAPI get() = webServiceAPI

    companion object {
        const val PREF_API_URL = "PREF_API_URL"
        const val DEFAULT_API_URL = "http://localhost:8080/"

        /** Set to null to have the next [init] build a client for the current setting. */
        @get:JvmName("instanceOrNull")
        @JvmStatic
        var instance: ApiClient? = null

        private var appContext: Context? = null

        @JvmStatic
        fun getInstance(): ApiClient? {
            if (instance == null) appContext?.let { init(it) }
            return instance
        }

        @JvmStatic
        fun init(context: Context?) {
            if (context != null) appContext = context.applicationContext ?: context
            if (instance == null) instance = ApiClient(baseUrl())
        }

        @JvmStatic
        fun initClient(context: Context?) = init(context)

        /** The stored API URL, else the configured default. */
        @JvmStatic
        fun baseUrl(): String {
            val stored = appContext?.getSharedPreferences(appContext!!.packageName, Context.MODE_PRIVATE)
                ?.getString(PREF_API_URL, null)
            val url = if (!stored.isNullOrBlank()) stored else System.getProperty("talvatec.api.url", DEFAULT_API_URL)
            return if (url.endsWith("/")) url else "$url/"
        }

        /**
         * Calls to Microsoft Graph go to `talvatec.graph.url` when that is set (a Graph stand-in on
         * this machine), else to Graph itself.
         */
        private fun httpClient(): OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val graph = System.getProperty("talvatec.graph.url")
            if (graph != null && request.url.host == "graph.microsoft.com") {
                val target = graph.toHttpUrl()
                val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port)
                    .encodedPath(target.encodedPath.trimEnd('/') + request.url.encodedPath).build()
                chain.proceed(request.newBuilder().url(url).build())
            } else chain.proceed(request)
        }.build()
    }
}
