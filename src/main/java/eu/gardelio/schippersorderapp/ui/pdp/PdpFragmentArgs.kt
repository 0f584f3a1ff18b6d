/*
 * Reads the product page's single required argument, the product id string, from a navigation
 * Bundle. A missing or null value throws IllegalArgumentException instead of giving an empty id.
 */
package eu.gardelio.schippersorderapp.ui.pdp

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of pdpFragment in the nav graph, as Safe Args would generate them.
 */
data class PdpFragmentArgs(val productId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PdpFragmentArgs =
            PdpFragmentArgs(bundle.getString("productId") ?: throw IllegalArgumentException("Argument \"productId\" is missing"))
    }
}
