/*
 * Stand-in for the shop's REST server (see ShopServer.kt): the request of a new password for a
 * user's e-mail, and the switch of the logged-in user's customer to one of its stables.
 */
package stubs.server

@Suppress("UNCHECKED_CAST")
fun loginRoutes() = listOf(
    // A request for a known user's e-mail is kept under "passwordRequests"; an unknown one is refused.
    Route("POST", "password-requests") { call ->
        val email = call.body?.get("email")
        if (list("users").none { it["login"] == email }) Reply(404)
        else Reply(200).also { (data.getOrPut("passwordRequests") { mutableListOf<Any?>() } as MutableList<Any?>).add(email) }
    },
    // The user's customer becomes the stable's: its number, name and delivery address.
    Route("PUT", "customers/-/stables/([^/]+)") { call ->
        val user = call.user ?: return@Route Reply(401)
        val stable = (user["stables"] as List<Json>).find { it["customerNo"] == call.path[0] } ?: return@Route Reply(404)
        val customer = (user["customer"] as Json) + stable.filterKeys { it in setOf("customerNo", "companyName", "shipToAddress") }
        user["customer"] = customer.toMutableMap()
        Reply(200, customer)
    }
)
