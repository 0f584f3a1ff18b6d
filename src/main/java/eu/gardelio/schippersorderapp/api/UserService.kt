package eu.gardelio.schippersorderapp.api

import eu.gardelio.schippersorderapp.data.model.domain.customer.Customer
import eu.gardelio.schippersorderapp.data.model.domain.stables.Stables
import eu.gardelio.schippersorderapp.data.model.request.RequestLogin
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Login and the logged-in customer. The login answer's authentication token is kept in the session
 * by ApiClientProvider and sent with every later call.
 */
interface UserService {
    @POST("login")
    suspend fun login(@Body request: RequestLogin): Customer

    @GET("customers/-")
    suspend fun customer(): Customer

    @GET("customers/-/stables")
    suspend fun stables(): Stables
}
