/*
 * Holds the current UserSession and keeps the chosen language and a session id in the default
 * shared preferences. load must run first: it stores the application context that applyLanguage
 * needs to update the resources, and it restores the saved localization into the session.
 * saveLocalization and applyLanguage store the key and switch the process locale.
 */
package eu.gardelio.schippersorderapp.session

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import eu.gardelio.schippersorderapp.data.model.domain.Localization
import eu.gardelio.schippersorderapp.data.model.domain.UserSession
import eu.gardelio.schippersorderapp.data.model.domain.availableLocalizations
import java.util.Locale
import java.util.UUID

/**
 * The app's one session: the UserSession of whoever uses the app now. The chosen localization is
 * kept in the default preferences under its languageKey.
 */
object AppSessionManager {
    private const val LANGUAGE_KEY = "localizationLanguage"
    private const val SESSION_ID_KEY = "sessionId"

    var session: UserSession = UserSession.getEmptyUserSession()

    /**
     * Null until load runs. Before that, applyLanguage still saves the key and sets the default
     * locale, but leaves the resources alone.
     */
    private var appContext: Context? = null

    /**
     * Restores the saved localization into the session.
     */
    fun load(context: Context) {
        appContext = context.applicationContext
        val languageKey = preferences(context).getString(LANGUAGE_KEY, "")
        // A key that matches none of availableLocalizations sets the localization to null.
        session.localization = availableLocalizations.firstOrNull { it.languageKey == languageKey }
    }

    fun saveLocalization(preferences: SharedPreferences, localization: Localization) {
        session.localization = localization
        applyLanguage(localization.languageKey, preferences)
    }

    fun isLocalizationSaved(context: Context): Boolean =
        !preferences(context).getString(LANGUAGE_KEY, "").isNullOrEmpty()

    /**
     * Stores the language and makes its locale ("nl-rBE" -> nl_BE) the app's.
     */
    fun applyLanguage(languageKey: String, preferences: SharedPreferences) {
        preferences.edit().putString(LANGUAGE_KEY, languageKey).apply()
        // For example, "nl-rBE" splits into "nl" and "BE", giving Locale("nl", "BE"); "fr" has no
        // "-r" part and gets an empty country.
        val parts = languageKey.split("-r")
        val locale = Locale(parts[0], parts.getOrElse(1) { "" })
        Locale.setDefault(locale)
        appContext?.resources?.let {
            it.configuration.setLocale(locale)
            it.updateConfiguration(it.configuration, it.displayMetrics)
        }
    }

    /**
     * This installation's session id, made once and kept in the preferences.
     */
    fun getSessionId(context: Context): String {
        val preferences = preferences(context)
        // The first call makes a random UUID and stores it. apply writes in the background, but
        // later reads see the value at once.
        return preferences.getString(SESSION_ID_KEY, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(SESSION_ID_KEY, it).apply() }
    }

    private fun preferences(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)
}
