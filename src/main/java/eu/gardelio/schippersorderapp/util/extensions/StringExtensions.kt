package eu.gardelio.schippersorderapp.util.extensions

/**
 * The sku is the last path segment of a product uri, as in ".../products/12345"; null when there is none.
 */
fun extractSku(uri: String): String? = uri.trimEnd('/').substringAfterLast('/').takeIf { it.isNotBlank() }
