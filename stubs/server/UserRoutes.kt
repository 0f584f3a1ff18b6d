/*
 * Stand-in for the shop's REST server (see ShopServer.kt): login, the logged-in customer and its
 * stables, from the users of shop.json.
 */
package stubs.server

@Suppress("UNCHECKED_CAST")
fun userRoutes() = listOf(
    Route("POST", "login") { call ->
        val user = list("users").find { it["login"] == call.body?.get("login") && it["password"] == call.body?.get("password") }
        if (user == null) Reply(401) else Reply(200, user["customer"], mapOf(ShopServer.TOKEN to login(user)))
    },
    Route("GET", "customers/-") { call ->
        call.user?.let { Reply(200, it["customer"]) } ?: Reply(401)
    },
    Route("GET", "customers/-/stables") { call ->
        call.user?.let { Reply(200, mapOf("type" to "ResourceCollection", "name" to "stables", "elements" to it["stables"])) }
            ?: Reply(401)
    }
)
