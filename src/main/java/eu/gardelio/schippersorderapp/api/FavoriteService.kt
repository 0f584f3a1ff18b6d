/*
 * The Retrofit service for reading favourite lists and removing one product from a list; the "-"
 * path segment is the same customer placeholder that UserService uses.
 */
package eu.gardelio.schippersorderapp.api

import eu.gardelio.schippersorderapp.data.model.domain.favorite.FavoriteDetail
import eu.gardelio.schippersorderapp.data.model.domain.favorite.FavoriteLists
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The logged-in customer's favourite lists.
 */
interface FavoriteService {
    @GET("customers/-/wishlists")
    suspend fun getFavorites(): FavoriteLists

    @GET("customers/-/wishlists/{id}")
    suspend fun getFavorite(@Path("id") id: String): FavoriteDetail

    /**
     * Retrofit path-encodes both values, so a sku with reserved characters stays one segment.
     */
    @DELETE("customers/-/wishlists/{id}/items/{sku}")
    suspend fun removeItem(@Path("id") id: String, @Path("sku") sku: String)
}
