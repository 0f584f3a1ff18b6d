/*
 * Builds the action from the favourites screen to a list's detail. It packs the list id under
 * "favoriteId" and the item array as a serializable under "favorites"; FavoriteDetailFragmentArgs
 * reads them back under the same keys.
 */
package eu.gardelio.schippersorderapp.ui.favorite

import android.os.Bundle
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.favorite.FavoriteItem
import eu.gardelio.schippersorderapp.other.ArgsDirections

/**
 * The favourites screen's navigation action with its arguments (what Safe Args would generate).
 */
object FavoriteFragmentDirections {

    fun actionFavoritesNavigationToDetail(favoriteId: String, favorites: Array<FavoriteItem>): NavDirections =
        ArgsDirections(R.id.action_favoritesNavigation_to_detail, Bundle().apply {
            putString("favoriteId", favoriteId)
            putSerializable("favorites", favorites)
        })
}
