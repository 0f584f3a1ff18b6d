/*
 * Navigation actions from the product page. The counter action stores the product and a screen
 * name as Serializable under "product" and "screenName". The basket action carries no arguments.
 * The private constructor leaves the companion as the only way to reach them.
 */
package eu.gardelio.schippersorderapp.ui.pdp

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.other.ArgsDirections
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName

/**
 * The nav graph's actions from pdpFragment, as Safe Args would generate them.
 */
class PdpFragmentDirections private constructor() {

    companion object {
        fun actionPdpToCounter(product: Product, screenName: FirebaseScreenName): NavDirections =
            ArgsDirections(R.id.action_pdp_to_counter, Bundle().apply {
                putSerializable("product", product)
                putSerializable("screenName", screenName)
            })

        fun actionPdpToBasket(): NavDirections = ActionOnlyNavDirections(R.id.action_pdp_to_basket)
    }
}
