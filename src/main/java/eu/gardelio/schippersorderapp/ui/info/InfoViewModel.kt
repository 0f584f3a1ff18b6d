/*
 * Backs the info pages. Each action ends by setting shoppingCart to true, which observers use to
 * move on. clearSession clears the app session at once. refresh first deletes the offline actions
 * and the basket from the database on the IO dispatcher. retryRequest signals straight away
 * without touching the database.
 */
package eu.gardelio.schippersorderapp.ui.info

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.util.app.AppUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The info pages' work: logout, and settling which basket to continue with.
 */
class InfoViewModel(application: Application) : AndroidViewModel(application) {

    private val shoppingCartData = MutableLiveData<Boolean>()

    /**
     * True once the basket to continue with is settled, or the session is cleared.
     */
    val shoppingCart: LiveData<Boolean> = shoppingCartData

    fun clearSession() {
        // The session is cleared on the caller's thread, before the flag is raised, so observers
        // act on a cleared session.
        AppUtil.clearSession(getApplication())
        shoppingCartData.value = true
    }

    /**
     * Continues with the shop's basket: the changes kept on the device are dropped.
     */
    fun refresh() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                DatabaseProvider.getDatabase(getApplication()).dao().run {
                    deleteOfflineActions()
                    deleteBasket()
                }
            }
            // Set only after both deletions finish, back on the main thread, so observers move on
            // only once the stored basket is gone.
            shoppingCartData.value = true
        }
    }

    fun retryRequest() {
        // Signals with no database work, so the next screen continues with whatever basket is
        // stored.
        shoppingCartData.value = true
    }

    /**
     * A basket with items is kept on this device.
     */
    fun checkIfThereIsAShoppingCart(): Boolean = DatabaseProvider.getDatabase(getApplication()).openHelper.readableDatabase
        .query("SELECT EXISTS (SELECT 1 FROM basketItems)").use { it.moveToFirst() && it.getInt(0) == 1 }
}
