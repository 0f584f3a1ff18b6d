/*
 * Stand-in for the shop's REST server (see ShopServer.kt): the product search. A hit is each product
 * of the catalogue whose name, sku or EAN code holds the term, case ignored; it carries the sku, name
 * and first list price from shop.json as attributes.
 */
package stubs.server

@Suppress("UNCHECKED_CAST")
fun searchRoutes() = listOf(
    Route("GET", "products") { call ->
        val term = call.query["searchTerm"].orEmpty()
        val hits = list("catalogue").filter { product ->
            term.isNotBlank() && listOf("name", "sku", "eanCode").any { (product[it] as String?)?.contains(term, true) == true }
        }
        Reply(200, mapOf("type" to "ResourceCollection", "name" to "products", "total" to hits.size, "elements" to hits.map { product ->
            val price = (map("prices")[product["sku"]] as List<Json>?)?.firstOrNull()?.get("value")
            mapOf("type" to "Link", "uri" to "products/${product["sku"]}", "title" to product["name"],
                "attributes" to listOfNotNull(attribute("sku", product["sku"]), attribute("name", product["name"]),
                    price?.let { attribute("listPrice", it) }))
        }))
    }
)

private fun attribute(name: String, value: Any?) =
    mapOf("name" to name, "type" to if (value is Number) "Double" else "String", "value" to value)
