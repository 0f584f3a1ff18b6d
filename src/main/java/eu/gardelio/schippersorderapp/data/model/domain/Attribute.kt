/*
 * Turns loosely typed attribute values, as parsed from JSON, into typed ones: booleans, numbers,
 * strings, string lists, price amounts, and lists of variations, images and product links. The
 * scalar helpers fall back to false, 0, 0.0 or an empty string when the value has any other type.
 * The variation and image helpers parse a JSON string held in value with Gson, while the
 * replacement helper walks a nested map.
 */
package eu.gardelio.schippersorderapp.data.model.domain

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Json

import eu.gardelio.schippersorderapp.data.model.domain.basket.PriceAmount
import eu.gardelio.schippersorderapp.data.model.domain.product.ProductImage
import eu.gardelio.schippersorderapp.data.model.domain.product.ProductLink
import eu.gardelio.schippersorderapp.data.model.domain.product.Variation
import java.io.Serializable

/**
 * value holds untyped parsed data; the helpers below convert it to the expected type.
 */
data class Attribute(
            @Json(name = "name") val name: String,
            @Json(name = "type") val type: String,
            @Json(name = "value") val value: Any?,
            @Json(name = "attributeName") val attributeName: String?) : Serializable

/**
 * Keyed by name, so when names repeat, the last attribute in the list wins.
 */
fun List<Attribute>.asMap() = mutableMapOf<String, Attribute>().apply { for (attribute in this@asMap) this[attribute.name] = attribute }

fun Attribute.valueAsPriceAmount() = PriceAmount(value = this.valueAsDouble())
/**
 * Only the exact strings "True" and "true" count as true; "TRUE" or "yes" give false.
 */
fun Attribute.valueAsBoolean() = when (val rawValue = this.value) {
    null -> false
    is String -> { rawValue == "True" || rawValue == "true" }
    is Boolean -> rawValue
    else -> false
}
/**
 * Doubles are truncated toward zero, so 2.9 gives 2; a non-numeric string throws
 * NumberFormatException.
 */
fun Attribute.valueAsInt(): Int {
    val rawValue = this.value
    return when (rawValue) {
        is Int -> rawValue
        is Double -> rawValue.toInt()
        is String -> rawValue.toInt()
        else -> 0
    }
}
fun Attribute.valueAsDouble(): Double {
        val rawValue = this.value
        return when (rawValue) {
            is Double -> rawValue
            is Int -> rawValue.toDouble()
            is String -> rawValue.toDouble()
            else -> 0.0
        }
    }
fun Attribute.valueAsString() = if (this.value is String) value else "" // only return a string when we have a string
@Suppress("UNCHECKED_CAST")
fun Attribute.valueAsStringList() = if (this.value is List<*>) value as List<String> else emptyList<String>()
/**
 * Parses value as a JSON array of variations, then keeps only those whose availability is exactly
 * true, dropping both false and null.
 */
fun Attribute.valueAsVariationsList(): List<Variation> {
    val variationsType = object : TypeToken<List<Variation>>() {}.type
    val variationsList = Gson().fromJson<List<Variation>>( valueAsString(), variationsType )
    return variationsList.filter{ it.availability != null && it.availability == true }
}
fun Attribute.getImages(): List<ProductImage> {
    val imagesType = object : TypeToken<List<ProductImage>>() {}.type
    return Gson().fromJson(valueAsString(), imagesType)
}
/**
 * Only a value of type ResourceCollectionRO that is held as a map yields links; any other value
 * gives an empty list.
 */
fun Attribute.getReplacements(): List<ProductLink> {
    val replacements = mutableListOf<ProductLink>()
    if (this.type == "ResourceCollectionRO"
        && value is Map<*,*>) {
            value.let {
                val collection = it.get("elements")
                if (collection is List<*>) {
                    for (element in collection) {
                            // Every element must be a map whose type, uri, title and description
                            // are strings, or the casts throw; title becomes the sku and
                            // description becomes the name.
                            val elementType = (element as  Map<*,*>).get("type") as String
                            val elementUri = element.get("uri") as String
                            val elementTitle = element.get("title") as String
                            val elementDescription = element.get("description") as String
                            replacements.add(ProductLink(sku = elementTitle, name = elementDescription, type = elementType, uri = elementUri))
                    }
                }
            }
        }
    return replacements
}
