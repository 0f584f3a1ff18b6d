/*
 * Moshi JSON wrapper grouping PromotionPrice entries under a type and name; absent keys give empty
 * values.
 */
package eu.gardelio.schippersorderapp.data.model.domain.price

import com.squareup.moshi.Json

data class PromotionPriceContainer(
    @Json(name = "elements")
    val elements : List<PromotionPrice> = listOf(),

    @Json(name = "type")
    val type : String = "",

    @Json(name = "name")
    val name : String = "",
)
