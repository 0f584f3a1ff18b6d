/*
 * Stand-in for the shop's REST server (see ShopServer.kt): the logged-in customer's basket, kept in
 * memory under "baskets". A customer has one open basket; adding a product that is in it already
 * adds up the amounts.
 */
package stubs.server

import java.util.UUID

@Suppress("UNCHECKED_CAST")
fun basketRoutes() = listOf(
    Route("POST", "baskets") { call ->
        val user = call.user ?: return@Route Reply(401)
        val basket = baskets().find { it["owner"] == user["login"] }
            ?: mutableMapOf<String, Any?>("id" to UUID.randomUUID().toString(), "owner" to user["login"], "items" to mutableListOf<Json>())
                .also { baskets().add(it) }
        Reply(200, mapOf("id" to basket["id"], "type" to "Basket", "name" to "basket", "purchaseCurrency" to "EUR"))
    },
    Route("POST", "baskets/([^/]+)/items") { call ->
        val basket = baskets().find { it["id"] == call.path[0] && it["owner"] == call.user?.get("login") } ?: return@Route Reply(404)
        val items = basket["items"] as MutableList<Json>
        val added = (call.body?.get("elements") as List<Json>).map { element ->
            val sku = element["sku"]
            val product = list("catalogue").find { it["sku"] == sku } ?: return@Route Reply(400)
            val amount = ((element["quantity"] as Json)["value"] as Double).toInt()
            val item = items.find { it["sku"] == sku }
                ?: mutableMapOf<String, Any?>("id" to UUID.randomUUID().toString(), "sku" to sku, "name" to product["name"], "quantity" to 0).also { items.add(it) }
            item["quantity"] = (item["quantity"] as Int) + amount
            mapOf("id" to item["id"], "sku" to sku, "name" to item["name"], "type" to "BasketLineItem",
                "quantity" to mapOf("type" to "Quantity", "value" to item["quantity"], "unit" to ""))
        }
        Reply(200, mapOf("type" to "ResourceCollection", "name" to "items", "elements" to added))
    }
)

@Suppress("UNCHECKED_CAST")
fun ShopServer.baskets() = data.getOrPut("baskets") { mutableListOf<Json>() } as MutableList<Json>
