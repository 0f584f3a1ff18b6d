/*
 * Basket line item mapped from JSON by Moshi, identified by uri and title with its attributes;
 * each field has an empty default.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basket

import com.squareup.moshi.Json
import eu.gardelio.schippersorderapp.data.model.domain.Attribute

data class LineItem(
    @Json(name = "type") val type: String = "",
    @Json(name = "attributes") val attributes: List<Attribute> = emptyList(),
    @Json(name = "uri") val uri: String = "",
    @Json(name = "title") val title: String = "",
)
