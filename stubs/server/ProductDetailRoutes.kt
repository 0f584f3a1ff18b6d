/*
 * Stand-in for the shop's REST server (see ShopServer.kt): a product's variations and its stock,
 * from the catalogue of shop.json. A variation names its master ("productMasterSKU") and its
 * values ("variationAttributeValues"); a product is in stock unless it says otherwise, and one that
 * is not gives the day it comes back ("backInStock", yyyy-MM-dd) and its delivery category.
 */
package stubs.server

import java.time.LocalDate
import java.time.ZoneOffset

fun productDetailRoutes() = listOf(
    Route("GET", "products/([^/]+)/variations") { call ->
        val variations = list("catalogue").filter { it["productMasterSKU"] == call.path[0] }.map {
            mapOf("type" to "Link", "uri" to "products/${it["sku"]}", "title" to it["name"],
                "attributes" to listOf(
                    mapOf("name" to "availability", "type" to "Boolean", "value" to (it["sapState"] in listOf(0.0, 1.0))),
                    mapOf("name" to "defaultVariation", "type" to "Boolean", "value" to (it["defaultVariation"] == true))),
                "variableVariationAttributeValues" to it["variationAttributeValues"])
        }
        Reply(200, mapOf("type" to "ResourceCollection", "name" to "variations", "elements" to variations))
    },
    Route("GET", "products/([^/]+)/availability") { call ->
        list("catalogue").find { it["sku"] == call.path[0] }?.let {
            val backInStock = (it["backInStock"] as String?)?.let { day -> LocalDate.parse(day).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli() }
            Reply(200, mapOf("sku" to it["sku"], "inStock" to (it["inStock"] ?: true), "backInStock" to backInStock,
                "needCertificate" to false, "category" to it["deliveryCategory"]))
        } ?: Reply(404)
    }
)
