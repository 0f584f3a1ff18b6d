/*
 * The Retrofit service for product search; Retrofit URL-encodes the term into the searchTerm query
 * parameter.
 */
package eu.gardelio.schippersorderapp.api

import eu.gardelio.schippersorderapp.data.model.domain.search.SearchResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The shop's product search: the products that a term finds.
 */
interface SearchService {
    @GET("products")
    suspend fun search(@Query("searchTerm") term: String): SearchResult
}
