/*
 * Reads the counter sheet's arguments from its bundle: a serializable Product under "product" and
 * a FirebaseScreenName under "screenName". Either one missing or of another type throws
 * IllegalArgumentException, so the sheet cannot open without both.
 */
package eu.gardelio.schippersorderapp.ui.counter

import android.os.Bundle
import androidx.navigation.NavArgs
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.other.enums.FirebaseScreenName

/**
 * The arguments of the counter sheet in the nav graph, as Safe Args would generate them.
 */
data class CounterBottomSheetDialogFragmentArgs(val product: Product, val screenName: FirebaseScreenName) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CounterBottomSheetDialogFragmentArgs(
            bundle.getSerializable("product") as? Product ?: throw IllegalArgumentException("Argument \"product\" is missing"),
            bundle.getSerializable("screenName") as? FirebaseScreenName ?: throw IllegalArgumentException("Argument \"screenName\" is missing"))
    }
}
