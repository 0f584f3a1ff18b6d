/*
 * Stand-in for the shop's REST server (see ShopServer.kt): ordering the current basket and the
 * payment provider's hosted payment page. The payment page is a billing service, which is not
 * rebuilt: it answers unpaid (authResult=REFUSED) unless a test sets authorisesPayments.
 */
package stubs.server

import java.util.UUID

/** Whether the payment page authorises payments; only a test's own call sets it. */
var ShopServer.authorisesPayments: Boolean
    get() = data["authorisesPayments"] == true
    set(value) { data["authorisesPayments"] = value }

@Suppress("UNCHECKED_CAST")
fun orderRoutes() = listOf(
    Route("POST", "baskets/-/payments") { call ->
        withBasket(call) { basket -> basket["payment"] = call.body?.get("name"); Reply(200) }
    },
    Route("POST", "orders") { call ->
        withBasket(call) { basket ->
            if (call.body?.get("basketID") != basket["id"] || call.body?.get("acceptTermsAndConditions") != true ||
                basket["payment"] == null || lines(basket).isEmpty()) return@withBasket Reply(400)
            val id = UUID.randomUUID().toString()
            val order = basketJson(basket) + mapOf("id" to id, "payment" to basket["payment"], "redirectUrl" to "$url/hpp/pay?order=$id")
            data.getOrPut("orders") { mutableListOf<Json>() }.let { (it as MutableList<Map<String, Any?>>).add(order) }
            baskets().remove(basket)
            Reply(201, order)
        }
    },
    // the hosted payment page, outside the REST prefix: it redirects with the payment's result
    Route("GET", "/hpp/pay") { call ->
        val order = (data["orders"] as List<Json>?).orEmpty().find { it["id"] == call.query["order"] } ?: return@Route Reply(404)
        val result = if (authorisesPayments) "AUTHORISED" else "REFUSED"
        Reply(302, headers = mapOf("Location" to "$url/hpp/result?authResult=$result&merchantReference=${order["id"]}"))
    }
)
