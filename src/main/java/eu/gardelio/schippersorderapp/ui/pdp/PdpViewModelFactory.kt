/*
 * Builds a PdpViewModel for the requested class from the database's DAO and the API client, both
 * taken from the fragment's context.
 */
package eu.gardelio.schippersorderapp.ui.pdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.db.DatabaseProvider

/**
 * Makes the product page's view model with the app's database and API client.
 */
class PdpViewModelFactory(private val fragment: Fragment) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // requireContext throws if the fragment is not attached, so the factory can only create a
        // view model after attachment.
        val context = fragment.requireContext()
        return PdpViewModel(DatabaseProvider.getDatabase(context).dao(), ApiClientProvider.getApiClient(context)) as T
    }
}
