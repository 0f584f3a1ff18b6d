/*
 * Moshi JSON wrapper whose elements key holds one SyncPriceList, empty when absent.
 */
package eu.gardelio.schippersorderapp.data.model.domain.price

import com.squareup.moshi.Json

data class SyncPriceContainer(
    @Json(name = "elements")
    val elements : SyncPriceList = SyncPriceList()
)
