/*
 * Moshi JSON model sorting ProductPrice entries into new, updated and deleted lists, each empty
 * when its key is absent.
 */
package eu.gardelio.schippersorderapp.data.model.domain.price

import com.squareup.moshi.Json

data class SyncPriceList(
    @Json(name = "new")
    val new : List<ProductPrice> = listOf(),

    @Json(name = "updated")
    val updated : List<ProductPrice> = listOf(),

    @Json(name = "deleted")
    val deleted : List<ProductPrice> = listOf()
)
