/*
 * Customer holds one customer's data, with Moshi `@Json` names mapping each constructor property
 * to a JSON key, and every parameter has a default. On construction, the init block reads the
 * attribute list into mutable discount fields. The derived flags and `getTotalDiscountPercentage`
 * read those fields afterwards, while `getSegment` derives a pricing segment from the group names.
 */
package eu.gardelio.schippersorderapp.data.model.domain.customer

import com.squareup.moshi.Json
import eu.gardelio.schippersorderapp.data.model.domain.Attribute
import eu.gardelio.schippersorderapp.data.model.domain.valueAsDouble
import eu.gardelio.schippersorderapp.data.model.domain.valueAsInt
import eu.gardelio.schippersorderapp.data.model.domain.valueAsStringList

data class Customer(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "customerNo")
    val customerNo: String = "",
    @Json(name = "id")
    val customerId: String = "",
    @Json(name = "companyName")
    val companyName: String = "",
    @Json(name = "companyName2")
    val companyName2: String = "",
    @Json(name = "encryptedCustomerNo")
    val encryptedCustomerNo: String = "",
    @Json(name = "taxationId")
    val taxationId: String = "",
    @Json(name = "industry")
    val industry: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "pgid")
    val pgid: String = "",
    @Json(name = "addresses")
    val addresses: List<Address> = emptyList(),
    @Json(name = "invoiceToAddress")
    val invoiceToAddress: Address = Address(),
    @Json(name = "shipToAddress")
    val shipToAddress: Address = Address(),
    @Json(name = "invoiceEqualsShippingAddress")
    val invoiceEqualsShippingAddress: Boolean = false,
    @Json(name = "user")
    val user: User = User(),
    @Json(name = "customerGroups")
    val customerGroups: List<String> = emptyList(),
    @Json(name = "attributes")
    val attributes: List<Attribute>? = emptyList()
) {
    /**
     * These initializers run before the init block because they are declared above it; moving them
     * below it would reset the parsed values to 0 or null.
     */
    var loyaltyDiscountPercentage: Int = 0
    var discountPercentage = 0.0
    var customPriceProducts: List<String>? = null
    var directDebitDiscountPercentage: Int = 0
    var ecommDiscountPercentage: Int = 0

    init {
        // Discount settings are delivered as named attributes
        attributes?.forEach {
            // Unknown names are ignored, and if a name repeats, the last attribute with that name
            // wins.
            when (it.name) {
                "discountPercentage" -> discountPercentage = it.valueAsDouble()
                "GardelioLoyaltyItemPercentageOffDiscount" -> loyaltyDiscountPercentage = it.valueAsInt()
                "GardelioDirectDebitItemPercentageOffDiscount" -> directDebitDiscountPercentage = it.valueAsInt()
                "GardelioEcommItemPercentageOffDiscount" -> ecommDiscountPercentage = it.valueAsInt()
                "customPriceProducts" -> customPriceProducts = it.valueAsStringList()
            }
        }
    }

    /**
     * This needs an exact, case-sensitive match of the whole group name, not a substring.
     */
    val hasSpecificPricing: Boolean
        get() = customerGroups.contains("CustomerSpecificPricing")

    /**
     * This is true if any one of the three item discounts is positive.
     */
    val hasNormalLoyaltyDiscount: Boolean
        get() = (ecommDiscountPercentage > 0) || (loyaltyDiscountPercentage > 0) || (directDebitDiscountPercentage > 0)

    val hasPercentageLoyaltyDiscount: Boolean
        get() = discountPercentage > 0

    val hasLoyaltyDiscount: Boolean
        get() = hasNormalLoyaltyDiscount || hasPercentageLoyaltyDiscount

    // The summed item discounts take precedence over the plain discount percentage
    fun getTotalDiscountPercentage(): Double {
        val itemDiscountPercentage = ecommDiscountPercentage + loyaltyDiscountPercentage + directDebitDiscountPercentage
        // For example, ecomm 2, loyalty 3 and direct debit 0 return 5.0 even when
        // discountPercentage is 10.0; only when all three are 0 is discountPercentage returned.
        return if (itemDiscountPercentage > 0) {
            itemDiscountPercentage.toDouble()
        } else {
            discountPercentage
        }
    }

    fun getSegment(): String {
        // The first group whose name contains "Pricelist" wins, so "Pricelist7" gives
        // "CG_Pricelist7"; with no such group the result is an empty string.
        customerGroups.forEach {
            if (it.contains("Pricelist")) {
                return "CG_$it"
            }
        }
        return ""
    }
}
