/*
 * Lists the pages a web view can open. getWebsite resolves six constants through WebsiteUrls and
 * returns fixed strings for the two EASTEREGG entries.
 */
package eu.gardelio.schippersorderapp.other.enums

import eu.gardelio.schippersorderapp.api.WebsiteUrls

/**
 * Enum of all web pages that can be shown in the web view
 */
enum class WebViewEnum {
    FAQ,
    ORDERANDPAY,
    CONDITIONS,
    PRIVACY,
    COOKIES,
    REGION_WEBSITE,
    EASTEREGG_TREKKER,
    EASTEREGG_MIENWIEF;

    /**
     * The when has no else branch, so adding a constant will not compile until it gets an address
     * here.
     */
    fun getWebsite() : String {
        return when (this) {
            FAQ -> WebsiteUrls.faq
            ORDERANDPAY -> WebsiteUrls.orderAndPay
            CONDITIONS -> WebsiteUrls.conditions
            PRIVACY -> WebsiteUrls.privacy
            COOKIES -> WebsiteUrls.cookies
            REGION_WEBSITE -> WebsiteUrls.region
            EASTEREGG_TREKKER -> "https://www.dumpert.nl/item/7766697_08949303/related"
            EASTEREGG_MIENWIEF -> "https://www.dumpert.nl/item/7767317_9106ac11"
        }
    }
}
