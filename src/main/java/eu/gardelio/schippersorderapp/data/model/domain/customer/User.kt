/*
 * Holds a customer user record that Moshi reads from or writes to JSON, where each @Json
 * annotation ties a property to the key of the same name and the default address is a nested
 * Address object.
 */
package eu.gardelio.schippersorderapp.data.model.domain.customer

import com.squareup.moshi.Json

/**
 * Every property has a default, so User() builds a record of empty strings and an empty Address;
 * disabled is held as text, not as a boolean.
 */
data class User(
    @Json(name = "name") val name: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "firstName") val firstName: String = "",
    @Json(name = "lastName") val lastName: String = "",
    @Json(name = "businessPartnerNo") val businessPartnerNo: String = "",
    @Json(name = "login") val login: String = "",
    @Json(name = "defaultAddress") val defaultAddress: Address = Address(),
    @Json(name = "phoneHome") val phoneHome: String = "",
    @Json(name = "phoneBusiness") val phoneBusiness: String = "",
    @Json(name = "phoneMobile") val phoneMobile: String = "",
    @Json(name = "fax") val fax: String = "",
    @Json(name = "department") val department: String = "",
    @Json(name = "email") val email: String = "",
    @Json(name = "preferredLanguage") val preferredLanguage: String = "",
    @Json(name = "id") val id: String = "",
    @Json(name = "disabled") val disabled: String = ""
)
