/*
 * One provider, and with it one OkHttp client, exists per application context, while each
 * getApiClient call builds a fresh Retrofit and ApiClient. The base URL is read at that moment, so
 * a new api_host preference or session localization takes effect on the next getApiClient call.
 * Clients built earlier keep the old host.
 */
package eu.gardelio.schippersorderapp.api

import android.content.Context
import android.preference.PreferenceManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.util.helpers.ConnectivityHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's one OkHttp client, shared by the API and Glide: it fails with NotConnectedException
 * when the device has no connection, sends the session's authentication token and keeps the one
 * that the shop answers with. The API host is the default preference "api_host" when set, else the
 * shop of the session's localization.
 */
class ApiClientProvider private constructor(private val context: Context) {
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
        if (!ConnectivityHelper.isNetworkAvailable(context)) throw NotConnectedException()
        val request = chain.request().newBuilder()
        // An empty token is not sent, so calls made before login go out without the header.
        AppSessionManager.session.authToken.takeIf { it.isNotEmpty() }?.let { request.header(TOKEN_HEADER, it) }
        chain.proceed(request.build()).also { response ->
            response.header(TOKEN_HEADER)?.let { AppSessionManager.session.authToken = it }
        }
    }.build()

    fun getOkHttpClient(): OkHttpClient = okHttpClient

    private fun createApiClient(): ApiClient {
        val host = PreferenceManager.getDefaultSharedPreferences(context).getString("api_host", null)
            ?: WebsiteUrls.intershopUrl()
        // With no localization, the channel segment of the path is empty.
        val channel = AppSessionManager.session.localization?.intershopChannel.orEmpty()
        return ApiClient(Retrofit.Builder()
            .baseUrl("$host/INTERSHOP/rest/WFS/$channel/-/")
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build())
    }

    companion object {
        const val TOKEN_HEADER = "authentication-token"
        private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        @Volatile
        private var instance: ApiClientProvider? = null

        fun getInstance(context: Context): ApiClientProvider = synchronized(this) {
            // A different application context replaces the instance, and with it the OkHttp
            // client.
            instance?.takeIf { it.context === context.applicationContext }
                ?: ApiClientProvider(context.applicationContext).also { instance = it }
        }

        /** A client for the current API host and localization. */
        fun getApiClient(context: Context): ApiClient = getInstance(context).createApiClient()
    }
}
