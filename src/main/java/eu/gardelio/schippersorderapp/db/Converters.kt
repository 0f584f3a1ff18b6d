/*
 * Turns the database's stored objects into JSON text and back with Gson. AppDaoImpl calls these as
 * static methods, writing the result into a json column and parsing it when reading. The typed
 * pairs serve products, product history and search queries, and the generic pair serves every
 * other model.
 */
package eu.gardelio.schippersorderapp.db

import com.google.gson.Gson
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.data.model.domain.product.ProductHistory
import eu.gardelio.schippersorderapp.data.model.domain.search.SearchQuery

/**
 * The column forms of what the database stores: objects as JSON.
 */
object Converters {
    /**
     * All calls share one Gson instance.
     */
    private val gson = Gson()

    @JvmStatic
    fun productToJson(product: Product): String = gson.toJson(product)

    @JvmStatic
    fun jsonToProduct(json: String): Product = gson.fromJson(json, Product::class.java)

    @JvmStatic
    fun jsonToProductHistory(json: String): ProductHistory = gson.fromJson(json, ProductHistory::class.java)

    @JvmStatic
    fun searchQueryToJson(searchQuery: SearchQuery): String = gson.toJson(searchQuery)

    @JvmStatic
    fun jsonToSearchQuery(json: String): SearchQuery = gson.fromJson(json, SearchQuery::class.java)

    @JvmStatic
    fun toJson(value: Any): String = gson.toJson(value)

    @JvmStatic
    fun <T> fromJson(json: String, type: Class<T>): T = gson.fromJson(json, type)
}
