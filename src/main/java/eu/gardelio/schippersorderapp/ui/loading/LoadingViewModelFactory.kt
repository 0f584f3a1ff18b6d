/*
 * Creates a LoadingViewModel for any requested class and gives it the application context, so the
 * view model does not hold an activity context.
 */
package eu.gardelio.schippersorderapp.ui.loading

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LoadingViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LoadingViewModel(context.applicationContext) as T
}
