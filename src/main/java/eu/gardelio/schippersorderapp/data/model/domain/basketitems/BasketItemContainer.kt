package eu.gardelio.schippersorderapp.data.model.domain.basketitems

import com.squareup.moshi.Json

/** Wrapper object holding a list of basket items.
 *
 */
data class BasketItemContainer(
        @Json(name = "elements")
        val elements: List<BasketItem> = listOf(),
        @Json(name = "type")
        val type: String = "",
        @Json(name = "name")
        val name: String = ""
)
