/*
 * Stand-in for the shop's REST server (see ShopServer.kt): the product and price sync and one
 * product, from the catalogue and prices of shop.json. The sync carries no images; a product's
 * relative image urls are answered on this server's own address.
 */
package stubs.server

@Suppress("UNCHECKED_CAST")
fun productRoutes() = listOf(
    Route("GET", "products/sync") {
        Reply(200, mapOf("products" to mapOf("new" to list("catalogue").map { it - "images" })))
    },
    Route("GET", "prices/sync") {
        Reply(200, mapOf("elements" to mapOf("new" to map("prices").map { (sku, prices) -> mapOf("sku" to sku, "prices" to prices) })))
    },
    Route("GET", "products/([^/]+)") { call ->
        val product = list("catalogue").find { it["sku"] == call.path[0] }
        product?.let { Reply(200, it + ("images" to (it["images"] as List<Json>?).orEmpty().map { onThisServer(it) })) } ?: Reply(404)
    }
)

private fun ShopServer.onThisServer(image: Json) =
    image + ("effectiveUrl" to url + image["effectiveUrl"])
