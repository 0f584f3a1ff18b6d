/*
 * Loads one favourite list, attaches stored products to its items, then handles the row actions.
 * load must run first, because it keeps the list id that removal uses. All network work goes
 * through the private launch, which turns any exception into a logged Error message, so the screen
 * learns of failures only through messages.
 */
package eu.gardelio.schippersorderapp.ui.favorite.favoritedetail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.domain.favorite.FavoriteItem
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestBasketItem
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestBasketItemContainer
import eu.gardelio.schippersorderapp.data.model.request.basketitems.RequestQuantity
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The items of one favourite list, each with its product from the database, and what the
 * customer does with them.
 */
class FavoriteDetailViewModel(application: Application) : AndroidViewModel(application) {

    val items = MutableLiveData<List<FavoriteItem>>()

    val messages = MutableLiveData<FavoriteDetailMessage>()

    private var favoriteId = ""

    private val api get() = ApiClientProvider.getApiClient(getApplication())

    fun load(favoriteId: String) {
        this.favoriteId = favoriteId
        launch {
            val loaded = api.favoriteService.getFavorite(favoriteId).items
            val dao = DatabaseProvider.getDatabase(getApplication()).dao()
            // Items whose sku is not stored get no baseProduct; the adapter then shows their sku,
            // and onAddToCart skips them.
            withContext(Dispatchers.IO) { loaded.forEach { item -> dao.getProduct(item.sku)?.let { item.baseProduct = it } } }
            items.value = loaded
        }
    }

    fun onItemClick(item: FavoriteItem) {
        messages.value = FavoriteDetailMessage.OpenProduct(item.sku)
    }

    fun onItemRemove(item: FavoriteItem) = launch {
        api.favoriteService.removeItem(favoriteId, item.sku)
        // The item leaves the shown list only after the shop accepted the removal; the minus drops
        // the first equal item.
        items.value = items.value.orEmpty() - item
    }

    fun onChangeQuantity(product: Product, quantity: Int) {
        // Only changes the product object in memory; onAddToCart reads it later.
        product.stepperAmount = quantity
    }

    /**
     * Puts the item's product into the basket, as many as its stepper shows and at least one.
     */
    fun onAddToCart(item: FavoriteItem) = launch {
        val product = item.baseProduct ?: return@launch
        // A stepper of 0 sends 1; a stepper of 4 sends 4.
        val amount = maxOf(product.stepperAmount, 1)
        // A basket is requested on every add, and its id is used for the item.
        val basket = api.basketService.createBasket()
        api.basketService.addItems(basket.id, RequestBasketItemContainer(listOf(RequestBasketItem(product.sku, RequestQuantity(amount)))))
        messages.value = FavoriteDetailMessage.AddedToCart(amount)
    }

    /**
     * Runs a block in viewModelScope; any exception is logged and posted as
     * FavoriteDetailMessage.Error.
     */
    private fun launch(block: suspend () -> Unit) = viewModelScope.launch {
        try {
            block()
        } catch (e: Exception) {
            Timber.e(e)
            messages.value = FavoriteDetailMessage.Error
        }
    }
}
