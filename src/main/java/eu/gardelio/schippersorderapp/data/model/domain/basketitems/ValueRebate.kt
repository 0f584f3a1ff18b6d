/*
 * Moshi-mapped value rebate with optional name, amount and description, and a code defaulting to
 * empty.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basketitems

import com.squareup.moshi.Json

data class ValueRebate(
    @Json(name = "name")
    val name: String?,
    @Json(name = "type")
    val type: String,
    @Json(name = "amount")
    val amount: Amount?,
    @Json(name = "rebateType")
    val rebateType: String,
    @Json(name = "description")
    val description: String?,
    @Json(name = "code")
    val code: String = ""
) {
    /**
     * Only rebateType is compared, so rebates differing in amount or code are equal; hashCode
     * matches.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ValueRebate)
            rebateType == other.rebateType
        else
            false
    }
    override fun hashCode(): Int {
        return rebateType.hashCode()
    }
}
