/*
 * Changes the active stable by driving a private StableViewModel: it selects the stable's customer
 * number, confirms, and then watches the result.
 */
package eu.gardelio.schippersorderapp.ui.account.locations

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import eu.gardelio.schippersorderapp.data.model.MSResult
import eu.gardelio.schippersorderapp.data.model.domain.stables.Stable
import eu.gardelio.schippersorderapp.ui.stable.StableViewModel

/**
 * Switching the customer to another of the account's stables, the way the stable choice does it.
 */
class LocationsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Made directly, not through a ViewModelProvider, and used only here.
     */
    private val stableChoice = StableViewModel(application)

    /** True once the shop and the session have the chosen stable as customer. */
    val stableChanged: LiveData<Boolean> = stableChoice.stables.map { it is MSResult.Success }

    fun selectStable(stable: Stable) {
        stableChoice.selectCustomer(stable.customerNo)
        stableChoice.confirmSelection()
    }
}
