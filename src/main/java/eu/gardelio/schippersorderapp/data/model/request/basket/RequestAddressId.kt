/*
 * Wraps one address id, used by RequestUpdateBasket for the invoice and ship-to addresses.
 */
package eu.gardelio.schippersorderapp.data.model.request.basket

data class RequestAddressId(
    val id: String
)
