package eu.gardelio.schippersorderapp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The activity's state that all screens share.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    private val updateRequiredData = MutableLiveData<Boolean>()

    /**
     * True when this app version is below the one the shop requires.
     */
    val updateRequired: LiveData<Boolean> = updateRequiredData

    init {
        updateRequiredData.value = false
    }
}
