/*
 * Page types that select InfoFragment's layout, analytics screen name and click handling.
 */
package eu.gardelio.schippersorderapp.ui.info

/**
 * Enum for Generic info page
 */
enum class InfoPageTypeEnum {
    ERROR,
    KEEP_SHOPPING_CART,
    LOGIN_AGAIN,
    NO_PUSH,
    OFFLINE,
    THANKYOU,
    WHICH_SHOPPING_CART,
    SOON,
    OFFLINE_THANKYOU,
    LOGOUT,
    UPDATE
}
