/*
 * Pairs each screen constant with the screen-name string held in eventName, which is often unlike
 * the constant name. Constants are grouped by prefix: INFO_ for notices and basket messages,
 * COUNTER_ for the counter on product, home, favorite, basket and search result pages, and
 * ACCOUNT_ for account pages.
 */
package eu.gardelio.schippersorderapp.other.enums

/**
 * Enum of all screen names
 */
enum class FirebaseScreenName(val eventName: String) {
    COMING_SOON("notificationComingSoon"),
    /**
     * LOADING maps to splashPage, so any lookup or report must go by the string, not the constant
     * name.
     */
    LOADING("splashPage"),
    LOGIN("loginPage"),
    STABLE("stablePage"),
    FORGOT_PASSWORD("forgotPasswordPage"),
    HOME("homePage"),
    BASKET("basketHome"),
    BASKET_MENU("basketRightMenu"),
    ADDRESS_SHIPPING("basketChangeAddressShipping"),
    ADDRESS_INVOICE("basketChangeAddressBilling"),
    COMMENT("basketRemark"),
    SEARCH("searchFunction"),
    /**
     * This string is identical to FirebaseActionName.SEARCH_FOR_TERM, so the two cannot be told
     * apart by string alone.
     */
    SEARCH_RESULT("searchResults"),
    SCANNER("scanHome"),
    PDP("pdp"),
    ACCOUNT("accountHome"),
    ACCOUNT_SWICH_STABLE("accountStableChange"),
    ACCOUNT_SETTINGS("accountSettings"),
    ACCOUNT_FAQ("accountFaq"),
    PAYMENT("adyenOpen"),
    FAVORITES("favorites"),
    FAVORITE_DETAIL("favoriteDetail"),
    INFO_OFFLINE("notificationOffline"),
    INFO_NO_PUSH("notificationNoPush"),
    INFO_THANKYOU("basketThankYou"),
    INFO_WHICH_CART("basketChooseBasket"),
    INFO_OFFLINE_THANKYOU("basketOfflineOrder"),
    INFO_LOGOUT("accountLogoutNotification"),
    INFO_PAYMENT_ERROR("adyenError"),
    INFO_BASKET_LOST("basketLost"),
    INFO_LOGIN_AGAIN("notificationRelogin"),
    INFO_OTHER("notificationOther"),
    INFO_USE_SCANNER("notificationScanner"),
    INFO_UPDATE("notificationUpdate"),
    COUNTER_PDP("pdpCounter"),
    COUNTER_HOME("homeCounter"),
    COUNTER_FAVORITE("favoriteCounter"),
    COUNTER_BASKET("basketCounter"),
    COUNTER_SEARCH_RESULT("searchResultsCounter"),
    ACCOUNT_CUSTOMER_SERVICE("accountCustomerService"),
    ACCOUNT_ORDERING_AND_PAYING("accountOrderingAndPaying"),
    ACCOUNT_CONDITIONS("accountConditions"),
    ACCOUNT_PRIVACY("accountPrivacy"),
    ACCOUNT_COOKIES("accountCookies"),
    ACCOUNT_CONDITIONS_DETAIL("accountConditionsDetail"),
    ACCOUNT_NOTIFICATIONS("accountNotifications"),
    /**
     * This is the only ACCOUNT_ constant whose string does not begin with account.
     */
    ACCOUNT_WEBSITE("gardelioWebsite")
}
