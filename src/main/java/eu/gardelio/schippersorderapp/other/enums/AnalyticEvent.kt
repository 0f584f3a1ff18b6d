/*
 * Names the product-card events the app can log.
 */
package eu.gardelio.schippersorderapp.other.enums

/**
 * Events of the scanner's product card; logged under their name in lower case.
 */
enum class AnalyticEvent {
    PRODUCT_DISMISSED
}
