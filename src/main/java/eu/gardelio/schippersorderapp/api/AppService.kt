/*
 * The Retrofit service behind the version check that MainViewModel runs at start.
 */
package eu.gardelio.schippersorderapp.api

import com.squareup.moshi.Json
import retrofit2.http.GET

/**
 * The update check: the lowest app version that the shop still serves.
 */
interface AppService {
    @GET("app/version")
    suspend fun version(): AppVersion
}

/**
 * Moshi's Kotlin adapter fails when minimumVersion is missing, because it has no default.
 */
data class AppVersion(@Json(name = "minimumVersion") val minimumVersion: String)
