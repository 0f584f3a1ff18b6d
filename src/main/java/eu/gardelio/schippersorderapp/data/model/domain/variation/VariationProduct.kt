/*
 * Models one product variation read from JSON, with list helpers. One helper groups variable
 * attribute values by attribute name. The other finds the SKU of the variation flagged as default.
 */
package eu.gardelio.schippersorderapp.data.model.domain.variation

import com.squareup.moshi.Json
import eu.gardelio.schippersorderapp.data.model.domain.Attribute
import eu.gardelio.schippersorderapp.data.model.domain.product.VariationAttribute
import eu.gardelio.schippersorderapp.data.model.domain.valueAsBoolean
import eu.gardelio.schippersorderapp.util.extensions.extractSku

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
    var isAvailable: Boolean = true
    var isDefaultVariation: Boolean = false

    /**
     * Runs after the property initializers, so a null list or a missing availability or
     * defaultVariation attribute leaves true and false.
     */
    init {
        attributes?.forEach {
            when (it.name) {
                "availability" -> isAvailable = it.valueAsBoolean()
                "defaultVariation" -> isDefaultVariation = it.valueAsBoolean()
            }
        }
    }
}

/**
 * Keeps order and duplicates: values colour=red and colour=blue give {colour=[red, blue]}.
 */
fun List<VariationProduct>.asVariationStringMap(): Map<String, List<String>> {
    return mutableMapOf<String, MutableList<String>>().apply {
        this@asVariationStringMap.forEach { product ->
            product.variableVariationAttributeValues?.forEach {
                val list = this[it.name]
                if (list == null) this[it.name] = mutableListOf(it.value)
                else list.add(it.value)
            }
        }
    }
}

/**
 * Passes the uri of the first default variation to extractSku; returns null when no element is
 * flagged or the list is empty.
 */
fun List<VariationProduct>.getDefaultVariationSku(): String? {
    forEach {
        if (it.isDefaultVariation) return extractSku(it.uri)
    }
    return null
}
