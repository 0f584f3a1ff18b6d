/*
 * Counts button clicks in data, starting at 0. onDataChanged only writes the count it is given to
 * the debug log.
 */
package eu.gardelio.schippersorderapp.ui.test

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import timber.log.Timber

/**
 * The test screen's model: data counts the button's clicks, and each new count is logged.
 */
class TestViewModel(owner: TestFragment) : ViewModel() {
    val data = MutableLiveData(0)

    fun onDataChanged(clicks: Int) = Timber.d("test fragment - $clicks clicks")

    fun onButtonClick() {
        // A null value counts as 0.
        data.value = (data.value ?: 0) + 1
    }
}
