/*
 * Offline action kinds, each with the integer code that offlineActionEnum maps back from.
 */
package eu.gardelio.schippersorderapp.data.model

enum class OfflineActionEnum(val value: Int) {
    PUT_COMMENT(0),
    DELETE_BASKET(1)
}
