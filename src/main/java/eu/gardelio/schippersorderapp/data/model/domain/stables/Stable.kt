/*
 * Holds one stable entry read by Moshi from the same JSON keys. Missing fields default to blank
 * strings and an empty Address.
 */
package eu.gardelio.schippersorderapp.data.model.domain.stables

import android.os.Parcelable
import com.squareup.moshi.Json
import eu.gardelio.schippersorderapp.data.model.domain.customer.Address
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Stable(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "customerNo")
    val customerNo: String = "",
    @Json(name = "companyName")
    val companyName: String = "",
    @Json(name = "shipToAddress")
    val shipToAddress: Address = Address()
) : Parcelable
