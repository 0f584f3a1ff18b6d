/*
 * Builds the navigation actions the basket screen fires. Most carry no arguments; the address
 * action packs the address and its type into a bundle under the keys "address" and "type", and the
 * receiving screen must read them back under the same names.
 */
package eu.gardelio.schippersorderapp.ui.basket

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.customer.Address
import eu.gardelio.schippersorderapp.other.ArgsDirections
import eu.gardelio.schippersorderapp.ui.address.AddressTypeEnum

/**
 * The actions of basketFragment in nav_graph.xml, as Safe Args would write them.
 */
object BasketFragmentDirections {
    fun toDeliveryOptions(): NavDirections = ActionOnlyNavDirections(R.id.toDeliveryOptions)

    /**
     * A null address is still put into the bundle under its key.
     */
    fun toAddress(address: Address?, type: AddressTypeEnum): NavDirections =
        ArgsDirections(R.id.toAddress, bundleOf("address" to address, "type" to type))

    fun toComment(): NavDirections = ActionOnlyNavDirections(R.id.toComment)

    fun toOrderComplete(): NavDirections = ActionOnlyNavDirections(R.id.toOrderComplete)

    fun toOptions(): NavDirections = ActionOnlyNavDirections(R.id.toOptions)
}
