/*
 * Bundles promotion codes with invoice and ship-to address ids, and any of these may be null.
 */
package eu.gardelio.schippersorderapp.data.model.request.basket

data class RequestUpdateBasket(
    val promotions: List<RequestPromotion>?,
    val invoiceToAddress: RequestAddressId?,
    val commonShipToAddress: RequestAddressId?
)
