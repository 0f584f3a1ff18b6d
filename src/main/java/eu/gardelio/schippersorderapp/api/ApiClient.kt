/*
 * Holds one Retrofit proxy per shop service; all of them are made in the constructor from one
 * Retrofit, so they share its base URL, OkHttp client and Moshi converter.
 */
package eu.gardelio.schippersorderapp.api

import retrofit2.Retrofit

/**
 * The shop's REST services, one property per Retrofit service, all on the app's one OkHttp client.
 */
class ApiClient(retrofit: Retrofit) {
    val productService: ProductService = retrofit.create(ProductService::class.java)
    val userService: UserService = retrofit.create(UserService::class.java)
    val productDetailService: ProductDetailService = retrofit.create(ProductDetailService::class.java)
    val basketService: BasketService = retrofit.create(BasketService::class.java)
    val searchService: SearchService = retrofit.create(SearchService::class.java)
    val appService: AppService = retrofit.create(AppService::class.java)
    val favoriteService: FavoriteService = retrofit.create(FavoriteService::class.java)
    val orderService: OrderService = retrofit.create(OrderService::class.java)
}
