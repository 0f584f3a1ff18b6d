/*
 * Tells invoice addresses apart from shipping addresses.
 */
package eu.gardelio.schippersorderapp.ui.address

enum class AddressTypeEnum {
	INVOICE,
	SHIPPING
}
