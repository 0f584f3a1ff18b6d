/*
 * Holds stock data for one sku as Moshi reads it from JSON; every field is nullable, so a missing
 * key becomes null.
 */
package eu.gardelio.schippersorderapp.data.model.domain.product

import com.squareup.moshi.Json

data class ProductAvailability(
    @Json(name="sku") val sku: String?,
    @Json(name="backInStock") val backInStock: Long?,
    @Json(name="inStock") val inStock: Boolean?,
    @Json(name="needCertificate") val needCertificate: Boolean?,
    @Json(name="category") val category: String?
)
