/*
 * Moshi-mapped quantity whose value alone is mutable, defaulting to zero with type Quantity.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basketitems

import com.squareup.moshi.Json

data class Quantity(
    @Json(name = "type")
    val type: String = "Quantity",
    @Json(name = "value")
    var value: Int = 0,
    @Json(name = "unit")
    val unit: String = ""
) {
}
