/*
 * Stand-in for the shop's REST server (see ShopServer.kt): the logged-in customer's favourite lists
 * from the "favorites" of shop.json, each item with the sku and availability of its catalogue product.
 */
package stubs.server

@Suppress("UNCHECKED_CAST")
fun favoriteRoutes() = listOf(
    Route("GET", "customers/-/wishlists") { call ->
        val user = call.user ?: return@Route Reply(401)
        Reply(200, mapOf("type" to "ResourceCollection", "name" to "wishlists", "elements" to favorites(user).map {
            mapOf("type" to "Link", "uri" to "customers/-/wishlists/${it["id"]}", "title" to it["title"])
        }))
    },
    Route("GET", "customers/-/wishlists/([^/]+)") { call ->
        val list = call.user?.let { user -> favorites(user).find { it["id"] == call.path[0] } } ?: return@Route Reply(404)
        val items = (list["items"] as List<String>).map { sku ->
            val sapState = list("catalogue").find { it["sku"] == sku }?.get("sapState") as Double?
            mapOf("type" to "WishListItem", "uri" to "products/$sku", "attributes" to listOf(
                mapOf("name" to "sku", "type" to "String", "value" to sku),
                mapOf("name" to "available", "type" to "Boolean", "value" to (sapState == 0.0 || sapState == 1.0))))
        }
        Reply(200, mapOf("type" to "WishList", "title" to list["title"], "itemsCount" to items.size, "items" to items))
    },
    Route("DELETE", "customers/-/wishlists/([^/]+)/items/([^/]+)") { call ->
        val list = call.user?.let { user -> favorites(user).find { it["id"] == call.path[0] } } ?: return@Route Reply(404)
        if ((list["items"] as MutableList<String>).remove(call.path[1])) Reply(200) else Reply(404)
    }
)

private fun ShopServer.favorites(user: Json) = list("favorites").filter { it["owner"] == user["login"] }
