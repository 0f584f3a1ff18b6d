/*
 * Reads the detail screen's arguments from the bundle FavoriteFragmentDirections fills. A missing
 * favoriteId throws IllegalArgumentException, while a missing or differently typed favorites entry
 * gives an empty array.
 */
package eu.gardelio.schippersorderapp.ui.favorite.favoritedetail

import android.os.Bundle
import androidx.navigation.NavArgs
import eu.gardelio.schippersorderapp.data.model.domain.favorite.FavoriteItem

/**
 * The arguments of favoriteDetailFragment in the nav graph, as Safe Args would generate them.
 */
class FavoriteDetailFragmentArgs(val favoriteId: String, val favorites: Array<FavoriteItem>) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle) = FavoriteDetailFragmentArgs(
            bundle.getString("favoriteId") ?: throw IllegalArgumentException("Argument \"favoriteId\" is missing"),
            bundle.getSerializable("favorites") as? Array<FavoriteItem> ?: arrayOf())
    }
}
