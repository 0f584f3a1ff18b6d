/*
 * Models one named variation attribute with string fields defaulting to empty and a mutable
 * availability flag, plus extensions that group attribute lists by name.
 */
package eu.gardelio.schippersorderapp.data.model.domain.product

import com.squareup.moshi.Json

import java.io.Serializable

data class VariationAttribute(
    @Json(name = "name")val name: String = "",
    @Json(name = "type")val type: String = "",
    @Json(name = "value")val value: String = "",
    @Json(name = "variationAttributeId")val variationAttributeId: String = ""
): Serializable {
    /**
     * Declared in the body, so it stays out of equals, hashCode and toString and starts true.
     */
    var itemAvailable: Boolean = true

}

fun List<VariationAttribute>.asVariationAttributeMap(): Map<String, List<VariationAttribute>> {
    val map = mutableMapOf<String, MutableList<VariationAttribute>>()
    this.forEach {
        // putIfAbsent returns null for a new name, so the seeded list already holds the item;
        // otherwise it returns the existing list and the item is appended. E.g. size S, size M
        // gives size→[S, M].
        val list = map.putIfAbsent(it.name, mutableListOf(it))
        list?.add(it)
    }
    return map
}

/**
 * Same grouping, but keeps only each attribute's value.
 */
fun List<VariationAttribute>.asVariationStringMap(): Map<String, List<String>> {
    val map = mutableMapOf<String, MutableList<String>>()
    this.forEach {
        val list = map.putIfAbsent(it.name, mutableListOf(it.value))
        list?.add(it.value)
    }
    return map
}
