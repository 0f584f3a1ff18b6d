package eu.gardelio.schippersorderapp.data.model.domain

/**
 * One country-and-language pairing. flagImage holds an Android resource id, and deliveryTime is a
 * "min-max" text range such as "1-2".
 */
data class Localization(
    val countryName: String,
    val countryKey: String,
    val languageName: String,
    val languageKey: String,
    val channelLanguageKey: String,
    val baseUrl: String,
    val intershopChannel: String,
    val flagImage: Int,
    val registerPath: String,
    val faqProductiontUrl: String,
    val emailRegion: String,
    val orderAndPayProductionUrl: String,
    val conditionsUrl: String,
    val privacyUrl: String,
    val cookiesUrl: String,
    val deliveryTime: String
)
