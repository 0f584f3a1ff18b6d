/*
 * Stand-in for the shop's REST server (see ShopServer.kt): the logged-in customer's basket, kept in
 * memory under "baskets". A customer has one open basket ("baskets/-"); adding a product that is in
 * it already adds up the amounts. Its lines, totals, taxes and rebates are computed from its items,
 * the prices and tax rates of shop.json and the discount codes applied from its coupons. Its lines
 * ship in buckets: those in stock within the standard two days, the others two days after they are
 * back in stock.
 */
package stubs.server

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID

@Suppress("UNCHECKED_CAST")
fun basketRoutes() = listOf(
    Route("POST", "baskets") { call ->
        val user = call.user ?: return@Route Reply(401)
        Reply(200, basketJson(baskets().find { it["owner"] == user["login"] } ?: newBasket(user)))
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
    },
    Route("GET", "baskets/-") { call -> withBasket(call) { Reply(200, basketJson(it)) } },
    Route("GET", "baskets/-/items") { call ->
        withBasket(call) { Reply(200, mapOf("type" to "ResourceCollection", "name" to "items", "elements" to lines(it))) }
    },
    Route("PUT", "baskets/-") { call ->
        withBasket(call) { basket ->
            val customer = call.user!!["customer"] as Json
            (call.body?.get("promotions") as List<Json>?).orEmpty().forEach { promotion ->
                val code = promotion["code"] as String
                couponError(basket, code)?.let { return@withBasket Reply(400, mapOf("type" to "Coupon", "errorCode" to it, "code" to code)) }
                (basket["promoCodes"] as MutableList<String>).add(code)
            }
            listOf("invoiceToAddress", "commonShipToAddress").forEach { field ->
                val id = (call.body?.get(field) as Json?)?.get("id") ?: return@forEach
                basket[field] = addresses(customer).find { it["id"] == id } ?: return@withBasket Reply(400)
            }
            Reply(200, basketJson(basket))
        }
    },
    Route("PUT", "baskets/-/attributes") { call ->
        withBasket(call) { basket ->
            (call.body?.get("elements") as List<Json>?).orEmpty().forEach { basket[it["attributeName"] as String] = it["value"] }
            Reply(200)
        }
    },
    Route("PATCH", "baskets/-/items/([^/]+)") { call ->
        withBasket(call) { basket ->
            val item = (basket["items"] as List<Json>).find { it["id"] == call.path[0] } ?: return@withBasket Reply(404)
            item["quantity"] = ((call.body?.get("quantity") as Json)["value"] as Double).toInt()
            Reply(200)
        }
    },
    Route("DELETE", "baskets/-/items/([^/]+)") { call ->
        withBasket(call) { basket -> if ((basket["items"] as MutableList<Json>).removeIf { it["id"] == call.path[0] }) Reply(200) else Reply(404) }
    },
    Route("DELETE", "baskets/-") { call ->
        withBasket(call) { baskets().remove(it); Reply(200) }
    }
)

@Suppress("UNCHECKED_CAST")
fun ShopServer.baskets() = data.getOrPut("baskets") { mutableListOf<Json>() } as MutableList<Json>

/** Answers for the user's open basket: 401 without a login, 404 without a basket. */
fun ShopServer.withBasket(call: Call, answer: (Json) -> Reply): Reply {
    val user = call.user ?: return Reply(401)
    return baskets().find { it["owner"] == user["login"] }?.let(answer) ?: Reply(404)
}

/** A new open basket for [user], delivered and invoiced to the customer's own addresses. */
fun ShopServer.newBasket(user: Json): Json {
    @Suppress("UNCHECKED_CAST")
    val customer = user["customer"] as Json
    return mutableMapOf<String, Any?>(
        "id" to UUID.randomUUID().toString(), "owner" to user["login"], "items" to mutableListOf<Json>(), "promoCodes" to mutableListOf<String>(),
        "invoiceToAddress" to customer["invoiceToAddress"], "commonShipToAddress" to customer["shipToAddress"]
    ).also { baskets().add(it) }
}

@Suppress("UNCHECKED_CAST")
private fun addresses(customer: Json) =
    (customer["addresses"] as List<Json>?).orEmpty() + listOfNotNull(customer["invoiceToAddress"] as Json?, customer["shipToAddress"] as Json?)

private fun ShopServer.coupon(code: String) = list("coupons").find { it["code"] == code }

/** Why [code] can't be applied to [basket], in the shop's error codes; null when it can. */
@Suppress("UNCHECKED_CAST")
private fun ShopServer.couponError(basket: Json, code: String): String? {
    val coupon = coupon(code) ?: return "not_found"
    return when {
        code in basket["promoCodes"] as List<String> -> "already_used_in_cart"
        (coupon["validUntil"] as String?)?.let { LocalDate.parse(it).isBefore(LocalDate.now()) } == true -> "is_expired"
        lines(basket).none { appliesTo(coupon, it) } -> "no_applicable_promotion"
        else -> null
    }
}

/** The day a product that is out of stock comes back; null for one in stock. */
private fun ShopServer.backInStock(sku: Any?) =
    list("catalogue").find { it["sku"] == sku && it["inStock"] == false }?.let { LocalDate.parse(it["backInStock"] as String) }

private fun appliesTo(coupon: Json, line: Json) = coupon["sku"] == null || coupon["sku"] == line["sku"]

private fun cents(value: Double) = Math.round(value * 100) / 100.0

private fun price(value: Double) = mapOf("type" to "Money", "value" to cents(value), "currencyMnemonic" to "EUR")

/** The basket's lines: each item at the piece price of the highest tier its amount reaches. */
@Suppress("UNCHECKED_CAST")
fun ShopServer.lines(basket: Json): List<Json> = (basket["items"] as List<Json>).mapIndexed { index, item ->
    val amount = (item["quantity"] as Number).toInt()
    val product = list("catalogue").find { it["sku"] == item["sku"] }.orEmpty()
    val tiers = (map("prices")[item["sku"]] as List<Json>?).orEmpty()
    val piece = tiers.filter { (it["numberOfProducts"] as Number).toInt() <= amount }
        .maxByOrNull { (it["numberOfProducts"] as Number).toInt() }?.get("value") as Double? ?: 0.0
    mutableMapOf(
        "id" to item["id"], "sku" to item["sku"], "name" to product["name"], "type" to "BasketLineItem", "position" to index + 1,
        "quantity" to mapOf("type" to "Quantity", "value" to amount), "singleBasePrice" to price(piece),
        "price" to price(piece * amount), "totals" to mapOf("total" to price(piece * amount)), "taxClass" to product["tax-class"]
    )
}

/** The basket as the shop answers it, with its totals, taxes by rate and the rebates of its codes. */
@Suppress("UNCHECKED_CAST")
fun ShopServer.basketJson(basket: Json): Json {
    val lines = lines(basket)
    fun total(line: Json) = ((line["totals"] as Map<String, Any?>)["total"] as Map<String, Any?>)["value"] as Double
    val rebates = (basket["promoCodes"] as List<String>).mapNotNull { coupon(it) }.map { coupon ->
        coupon to cents(lines.filter { appliesTo(coupon, it) }.sumOf { total(it) } * (coupon["percentage"] as Number).toDouble() / 100)
    }
    // each line's net amount: its total less its share of the percentage rebates that apply to it
    val taxes = lines.groupBy { (map("taxRates")[it["taxClass"]] as Number? ?: 0).toDouble() }.mapValues { (_, ratedLines) ->
        ratedLines.sumOf { line ->
            total(line) * (1 - rebates.filter { appliesTo(it.first, line) }.sumOf { (it.first["percentage"] as Number).toDouble() } / 100)
        }
    }.filter { it.key > 0 }.map { (rate, net) -> mapOf("name" to "${rate.toInt()}%", "type" to "Tax", "rate" to rate, "amount" to price(cents(net * rate / 100))) }
    val itemTotal = lines.sumOf { total(it) }
    val rebateTotal = rebates.sumOf { it.second }
    return mutableMapOf(
        "id" to basket["id"], "name" to "basket", "type" to "Basket", "purchaseCurrency" to "EUR",
        "invoiceToAddress" to basket["invoiceToAddress"], "commonShipToAddress" to basket["commonShipToAddress"],
        "commonShippingMethod" to mapOf("id" to "standard", "name" to "Standard", "shippingTimeMin" to 1, "shippingTimeMax" to 2),
        "shippingBuckets" to lines.groupBy { backInStock(it["sku"]) }.map { (backInStock, _) ->
            val days = 2 + (backInStock?.let { ChronoUnit.DAYS.between(LocalDate.now(), it).toInt() } ?: 0)
            mapOf("name" to (backInStock?.toString() ?: "in stock"), "type" to "ShippingBucket",
                "shippingMethod" to mapOf("id" to "standard", "name" to "Standard", "shippingTimeMin" to days - 1, "shippingTimeMax" to days))
        },
        "promoCodes" to basket["promoCodes"], "noSplit" to (basket["noSplit"] ?: false), "comment" to (basket["remark"] ?: ""),
        "valueRebates" to rebates.map { (coupon, amount) ->
            mapOf("name" to "${coupon["code"]} (${(coupon["percentage"] as Number).toInt()}%)", "type" to "ValueRebate", "rebateType" to coupon["code"],
                "code" to coupon["code"], "amount" to price(amount))
        },
        "salesTaxTotalsByTaxRate" to taxes,
        "totals" to mapOf(
            "itemTotal" to price(itemTotal), "basketValueRebatesTotal" to price(rebateTotal),
            "taxTotal" to price(taxes.sumOf { (it["amount"] as Map<String, Any?>)["value"] as Double }),
            "basketTotal" to price(itemTotal - rebateTotal)
        )
    )
}
