package eu.gardelio.schippersorderapp.data.model.domain.variation

import com.squareup.moshi.Json
import eu.gardelio.schippersorderapp.data.model.domain.Attribute
import eu.gardelio.schippersorderapp.data.model.domain.product.VariationAttribute
import eu.gardelio.schippersorderapp.data.model.domain.valueAsBoolean

data class VariationProduct(
    @Json(name = "type")
    val type: String,
    @Json(name = "attributes")
    val attributes: List<Attribute>?,
    @Json(name = "uri")
    val uri: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "variableVariationAttributeValues")
    val variableVariationAttributeValues: List<VariationAttribute>?

) {
    /**
     * These defaults stay when attributes is null or has no matching entry.
     */
    var isAvailable: Boolean = true
    var isDefaultVariation: Boolean = false

    /**
     * These are not constructor properties, so equals, hashCode and copy ignore them, and copy
     * derives them again.
     */
    init {
        attributes?.forEach {
            // If a name appears twice, the later entry wins.
            when (it.name) {
                "availability" -> isAvailable = it.valueAsBoolean()
                "defaultVariation" -> isDefaultVariation = it.valueAsBoolean()
            }
        }
    }
}
