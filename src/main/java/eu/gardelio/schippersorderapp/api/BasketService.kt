package eu.gardelio.schippersorderapp.api

import eu.gardelio.schippersorderapp.data.model.domain.basket.Basket
import eu.gardelio.schippersorderapp.data.model.domain.basketitems.BasketItemContainer
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestBasketItemContainer
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The logged-in customer's basket.
 */
interface BasketService {
    /** Opens a basket; a customer has one open basket, which the shop answers when there is one. */
    @POST("baskets")
    suspend fun createBasket(): Basket

    /** Adds the items to the basket; an item already in it gets the amounts added up. */
    @POST("baskets/{basketId}/items")
    suspend fun addItems(@Path("basketId") basketId: String, @Body items: RequestBasketItemContainer): BasketItemContainer
}
