/*
 * The Retrofit service for the basket: it opens, reads, changes and deletes the basket. Calls with
 * no return type only report success; as with any Retrofit suspend call, a non-2xx answer throws
 * HttpException.
 */
package eu.gardelio.schippersorderapp.api

import eu.gardelio.schippersorderapp.data.model.domain.basket.Basket
import eu.gardelio.schippersorderapp.data.model.domain.basketitems.BasketItemContainer
import eu.gardelio.schippersorderapp.data.model.request.basket.RequestCompleteDelivery
import eu.gardelio.schippersorderapp.data.model.request.basket.RequestUpdateBasket
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestBasketItemContainer
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestUpdateQuantity
import eu.gardelio.schippersorderapp.data.model.request.comment.RequestCommentContainer
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The logged-in customer's basket; "-" is the open one: its totals, items, discount codes,
 * addresses and attributes. A refused discount code answers 400 with the Coupon that says why.
 */
interface BasketService {
    /** Opens a basket; a customer has one open basket, which the shop answers when there is one. */
    @POST("baskets")
    suspend fun createBasket(): Basket

    /** Adds the items to the basket; an item already in it gets the amounts added up. */
    @POST("baskets/{basketId}/items")
    suspend fun addItems(@Path("basketId") basketId: String, @Body items: RequestBasketItemContainer): BasketItemContainer

    /**
     * Reads the open basket without its id, unlike addItems, which needs one.
     */
    @GET("baskets/-")
    suspend fun getBasket(): Basket

    @GET("baskets/-/items")
    suspend fun getItems(): BasketItemContainer

    /**
     * Changes the item with a quantity request; no body is read from the answer.
     */
    @PATCH("baskets/-/items/{itemId}")
    suspend fun updateItem(@Path("itemId") itemId: String, @Body request: RequestUpdateQuantity)

    @DELETE("baskets/-/items/{itemId}")
    suspend fun deleteItem(@Path("itemId") itemId: String)

    @PUT("baskets/-")
    suspend fun updateBasket(@Body request: RequestUpdateBasket): Basket

    /**
     * Same endpoint as setComment; only the body tells the shop which attribute changes.
     */
    @PUT("baskets/-/attributes")
    suspend fun setCompleteDelivery(@Body request: RequestCompleteDelivery)

    @PUT("baskets/-/attributes")
    suspend fun setComment(@Body request: RequestCommentContainer)

    /**
     * Removes the open basket itself, not just its items.
     */
    @DELETE("baskets/-")
    suspend fun deleteBasket()
}
