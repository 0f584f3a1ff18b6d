/*
 * Stand-in for the shop's REST server (see ShopServer.kt): the update check, the lowest app version
 * that the shop still serves ("app" in shop.json).
 */
package stubs.server

fun appRoutes() = listOf(
    Route("GET", "app/version") { Reply(200, map("app")) }
)
