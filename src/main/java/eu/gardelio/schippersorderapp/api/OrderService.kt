/*
 * The Retrofit service for checkout; callers go through it in the order its methods are listed.
 */
package eu.gardelio.schippersorderapp.api

import eu.gardelio.schippersorderapp.data.model.request.order.RequestAddPayment
import eu.gardelio.schippersorderapp.data.model.request.order.RequestCreateOrder
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Ordering the current basket: its payment method, then the order, whose answer holds the
 * address of the payment page ("redirectUrl").
 */
interface OrderService {
    @POST("baskets/-/payments")
    suspend fun addPayment(@Body request: RequestAddPayment)

    /**
     * The answer is an untyped JSON map: Moshi reads JSON numbers in it as Double and nested
     * objects as maps.
     */
    @POST("orders")
    suspend fun createOrder(@Body request: RequestCreateOrder): Map<String, Any?>
}
