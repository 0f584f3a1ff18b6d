/*
 * The Retrofit service for the customer account: logging in, reading the customer and its stables,
 * switching stable and asking for a password reset.
 */
package eu.gardelio.schippersorderapp.api

import eu.gardelio.schippersorderapp.data.model.domain.customer.Customer
import eu.gardelio.schippersorderapp.data.model.domain.stables.Stables
import eu.gardelio.schippersorderapp.data.model.request.RequestLogin
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Login, the logged-in customer and its stables, and the request of a new password. The login
 * answer's authentication token is kept in the session by ApiClientProvider and sent with every
 * later call.
 */
interface UserService {
    /**
     * Sent without the token header while the session token is empty, as before a first login.
     */
    @POST("login")
    suspend fun login(@Body request: RequestLogin): Customer

    @GET("customers/-")
    suspend fun customer(): Customer

    @GET("customers/-/stables")
    suspend fun stables(): Stables

    /**
     * The map goes out as a JSON object of its keys and values; nothing is read from the answer.
     */
    @POST("password-requests")
    suspend fun requestPassword(@Body request: Map<String, String>)

    /** Makes one of the stables the logged-in customer; answers that customer. */
    @PUT("customers/-/stables/{customerNo}")
    suspend fun switchStable(@Path("customerNo") customerNo: String): Customer
}
