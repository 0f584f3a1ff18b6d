/*
 * Moshi JSON model of a single promotion with its descriptive text, attributes and price amounts;
 * any missing field decodes to an empty string or list.
 */
package eu.gardelio.schippersorderapp.data.model.domain.price

import com.squareup.moshi.Json
import eu.gardelio.schippersorderapp.data.model.domain.Attribute
import eu.gardelio.schippersorderapp.data.model.domain.basket.PriceAmount

data class PromotionPrice(
    @Json(name = "type")
    val type: String = "",

    @Json(name = "attributes")
    val attributes: List<Attribute> = listOf(),

    @Json(name = "uri")
    val uri : String = "",

    @Json(name = "title")
    val title : String = "",

    @Json(name = "description")
    val description : String = "",

    @Json(name = "productPrices")
    val prices : List<PriceAmount> = listOf(),


)
