package eu.gardelio.schippersorderapp.ui.pdp

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName

/**
 * The nav graph's actions from pdpFragment, as Safe Args would generate them.
 */
class PdpFragmentDirections private constructor() {

    private data class ActionPdpToCounter(val product: Product, val screenName: FirebaseScreenName) : NavDirections {
        override fun getActionId() = R.id.action_pdp_to_counter

        override fun getArguments() = Bundle().apply {
            putSerializable("product", product)
            putSerializable("screenName", screenName)
        }
    }

    companion object {
        fun actionPdpToCounter(product: Product, screenName: FirebaseScreenName): NavDirections = ActionPdpToCounter(product, screenName)

        fun actionPdpToBasket(): NavDirections = ActionOnlyNavDirections(R.id.action_pdp_to_basket)
    }
}
