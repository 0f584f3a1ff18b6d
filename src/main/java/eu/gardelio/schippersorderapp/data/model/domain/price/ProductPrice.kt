/*
 * Moshi JSON model pairing a product SKU with its price amounts; a missing field decodes to an
 * empty string or list.
 */
package eu.gardelio.schippersorderapp.data.model.domain.price

import com.squareup.moshi.Json
import eu.gardelio.schippersorderapp.data.model.domain.basket.PriceAmount

data class ProductPrice(
    @Json(name = "sku")
    val sku : String = "",

    @Json(name = "prices")
    val prices : List<PriceAmount> = listOf()

)
