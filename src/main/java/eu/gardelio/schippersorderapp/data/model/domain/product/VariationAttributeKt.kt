package eu.gardelio.schippersorderapp.data.model.domain.product

fun List<VariationAttribute>.asVariationAttributeMap(): Map<String, List<VariationAttribute>> {
    val map = mutableMapOf<String, MutableList<VariationAttribute>>()
    this.forEach {
        // putIfAbsent returns null when it inserts, so each item lands exactly once. Example:
        // [color:red, size:M, color:blue] gives {color:[red, blue], size:[M]}, in first-seen key
        // order.
        val list = map.putIfAbsent(it.name, mutableListOf(it))
        list?.add(it)
    }
    return map
}

fun List<VariationAttribute>.asVariationStringMap(): Map<String, List<String>> {
    val map = mutableMapOf<String, MutableList<String>>()
    this.forEach {
        val list = map.putIfAbsent(it.name, mutableListOf(it.value))
        list?.add(it.value)
    }
    return map
}
