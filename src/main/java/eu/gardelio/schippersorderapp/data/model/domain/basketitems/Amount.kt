/*
 * Holds a JSON-mapped amount with type, numeric value and currency mnemonic.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basketitems

import com.squareup.moshi.Json

data class Amount(
		@Json(name = "type") val type: String?,
		@Json(name = "value") val value: Double?,
		@Json(name = "currencyMnemonic") val currencyMnemonic: String?

)
