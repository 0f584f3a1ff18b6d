/*
 * Line items sent to one address by one shipping method; nested objects default to new empty
 * instances and the item list to empty, so none is null.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basket

import com.squareup.moshi.Json
import eu.gardelio.schippersorderapp.data.model.domain.customer.Address

data class ShippingBucket(
    @Json(name = "name") val name: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "shipToAddress") val shipToAddress: Address = Address(),
    @Json(name = "shippingMethod") val shippingMethod: ShippingMethod = ShippingMethod(),
    @Json(name = "lineItems") val lineItems: List<LineItem> = emptyList()
)
