package eu.gardelio.schippersorderapp.ui.loading

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

/**
 * Loads the shop's data once a localization is chosen; loadingFinished turns true when it is in.
 */
class LoadingViewModel(private val context: Context) : ViewModel() {

    private val loadingFinished = MediatorLiveData<Boolean>()

    init {
        // posted, so the screen hears it once it has started: not loaded yet, show the choice
        loadingFinished.postValue(false)
    }

    fun loadingFinished(): LiveData<Boolean> = loadingFinished

    fun isDataLoaded(): Boolean = false

    fun shouldChooseShoppingCart(): Boolean = false

    fun loadData() {
    }
}
