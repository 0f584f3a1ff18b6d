package eu.gardelio.schippersorderapp.data.model.domain.variation

import eu.gardelio.schippersorderapp.util.extensions.extractSku

/**
 * Groups values by attribute name in list order and keeps duplicates: two products with colour red
 * give [red, red].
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
 * Only the first product flagged as default counts; returns null when none is.
 */
fun List<VariationProduct>.getDefaultVariationSku(): String? {
    forEach {
        if (it.isDefaultVariation) return extractSku(it.uri)
    }
    return null
}
