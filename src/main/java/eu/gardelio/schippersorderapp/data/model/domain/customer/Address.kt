package eu.gardelio.schippersorderapp.data.model.domain.customer

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so an address left out of a JSON response is an empty Address.
 */
@Parcelize
data class Address(
    @Json(name = "id") val id: String = "",
    @Json(name = "addressName") val addressName: String? = "",
    @Json(name = "street") val street: String? = "",
    @Json(name = "postalCode") val postalCode: String? = "",
    @Json(name = "city") val city: String? = "",
    @Json(name = "country") val country: String? = ""
) : Parcelable
