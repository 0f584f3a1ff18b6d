/*
 * One product link read from JSON: the title key fills sku and description fills name, and absent
 * keys give empty strings.
 */
package eu.gardelio.schippersorderapp.data.model.domain.product

import com.squareup.moshi.Json
import java.io.Serializable

data class ProductLink(
        @Json(name = "type") val type: String = "",
        @Json(name = "uri") val uri: String = "",
        @Json(name = "title") val sku: String = "",
        @Json(name = "description") val name: String = ""
): Serializable
