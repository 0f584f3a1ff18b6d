/*
 * Pairs each analytics action constant with the event-name string held in eventName. Several
 * strings differ from the constant name; for example, VIEW_PDP carries pdpViewed.
 */
package eu.gardelio.schippersorderapp.other.enums

/**
 * Contains enum of all available firebase actions
 */
enum class FirebaseActionName(val eventName: String) {
    OPEN_SCREEN("openScreen"),
    NAVIGATION_FAVORITES("csFavoritesNavigation"),
    SOON_SHIPPING_ADDRESS("csBasketShippingAddress"),
    SOON_INVOICE_ADDRESS("csBasketInvoiceAddress"),
    SOON_ACCOUNT_INFO("csAccountInfo"),
    SOON_VERIFICATION("csAccountSetupVerification"),
    USE_SCANNER("useScanner"),
    LOGIN_SUCCESS("loginSuccess"),
    LOGIN_STABLE_CHOICE("loginStableChoice"),
    SESSION_START("session_start"),
    VIEW_PDP("pdpViewed"),
    /**
     * SEARCH_FOR_TERM uses the same string, searchResults, as FirebaseScreenName.SEARCH_RESULT.
     */
    SEARCH_FOR_TERM("searchResults"),
    ORDER_SOMETHING_WRONG("notificationSomethingWrong"),
    ALTERNATIVE_PRODUCT("csHomeAlternativeProduct")
}
