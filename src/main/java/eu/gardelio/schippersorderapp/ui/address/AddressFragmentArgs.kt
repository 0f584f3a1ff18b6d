/*
 * Reads the address screen's arguments from a navigation bundle.
 */
package eu.gardelio.schippersorderapp.ui.address

import android.os.Bundle
import androidx.navigation.NavArgs
import eu.gardelio.schippersorderapp.data.model.domain.customer.Address

/**
 * The arguments of addressFragment in nav_graph.xml, as Safe Args would write them.
 */
data class AddressFragmentArgs(val address: Address?, val type: AddressTypeEnum) : NavArgs {
    companion object {
        /**
         * The address may be absent and is then null, but the type is required: a missing type
         * makes the cast throw.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AddressFragmentArgs(
            bundle.getParcelable("address"),
            bundle.getSerializable("type") as AddressTypeEnum
        )
    }
}
