/*
 * One-time actions the view model posts for FavoriteDetailFragment. Each message carries its own
 * data and carries itself out in handle: opening a product by its sku, toasting how many went into
 * the basket as a plural text, or toasting an error. The fragment only needs to call handle on
 * each message that arrives.
 */
package eu.gardelio.schippersorderapp.ui.favorite.favoritedetail

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import eu.gardelio.schippersorderapp.R

/**
 * What the favourite list's screen has to do once for its model.
 */
sealed class FavoriteDetailMessage {
    abstract fun handle(fragment: FavoriteDetailFragment)

    class OpenProduct(private val sku: String) : FavoriteDetailMessage() {
        override fun handle(fragment: FavoriteDetailFragment) =
            fragment.findNavController().navigate(R.id.action_global_productFragment, bundleOf("productId" to sku))
    }

    class AddedToCart(private val amount: Int) : FavoriteDetailMessage() {
        override fun handle(fragment: FavoriteDetailFragment) = Toast.makeText(fragment.requireContext(),
            fragment.resources.getQuantityString(R.plurals.app_favorites_added, amount, amount), Toast.LENGTH_SHORT).show()
    }

    object Error : FavoriteDetailMessage() {
        override fun handle(fragment: FavoriteDetailFragment) =
            Toast.makeText(fragment.requireContext(), R.string.app_favorites_error, Toast.LENGTH_SHORT).show()
    }
}
