/*
 * Every address is built on demand from the session's current localization, so a changed
 * localization shows on the next read. Each one is https plus the localization's baseUrl, and page
 * appends a path taken from that same localization.
 */
package eu.gardelio.schippersorderapp.api

import eu.gardelio.schippersorderapp.data.model.domain.Localization
import eu.gardelio.schippersorderapp.session.AppSessionManager

/**
 * The shop's web pages, built from the session's localization: its bare host with the page paths.
 */
enum class WebsiteUrls {
    FORGOT_PASSWORD;

    fun url(): String = page { "/${it.registerPath}" }

    companion object {
        private fun websiteUrl() = "https://${AppSessionManager.session.localization?.baseUrl.orEmpty()}"

        private fun page(path: (Localization) -> String) =
            websiteUrl() + AppSessionManager.session.localization?.let(path).orEmpty()

        val faq: String get() = page { it.faqProductiontUrl }
        val orderAndPay: String get() = page { it.orderAndPayProductionUrl }
        val conditions: String get() = page { it.conditionsUrl }
        val privacy: String get() = page { it.privacyUrl }
        val cookies: String get() = page { it.cookiesUrl }
        val region: String get() = websiteUrl()

        /** Scheme and host of the shop's server, to which its "/INTERSHOP..." urls are relative. */
        fun intershopUrl(): String = websiteUrl()

        /** Host of the static images, the shop's own. */
        fun staticUrl(): String = websiteUrl()
    }
}
