package eu.gardelio.schippersorderapp.data.model.domain.basketitems

import com.squareup.moshi.Json
import eu.gardelio.schippersorderapp.data.model.domain.basket.PriceAmount
import eu.gardelio.schippersorderapp.data.model.domain.basket.Taxes
import eu.gardelio.schippersorderapp.data.model.domain.price.CalculatedPrice
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.data.model.domain.product.ProductLink
import kotlin.jvm.Transient

/**
 * Defaults let an item be built when JSON omits these fields; the server's "id" maps to
 * lineItemId.
 */
data class BasketItem(
        @Json(name = "sku")
        var sku: String = "",
        @Json(name = "id")
        var lineItemId: String? = null,
        @Json(name = "name")
        val name: String = "",
        @Json(name = "type")
        val type: String = "",
        @Json(name = "quantity")
        val quantity: Quantity = Quantity(),
        @Json(name = "totals")
        val totals: BasketTotals = BasketTotals(),
        @Json(name = "salesTaxes")
        val salesTaxes: List<Taxes> = listOf(),
        @Json(name = "shippingTaxes")
        val shippingTaxes: List<Taxes> = listOf(),
        @Json(name = "product")
        val basketProduct: ProductLink = ProductLink(),
        @Json(name = "price")
        val price: PriceAmount = PriceAmount(),
        @Json(name = "singleBasePrice")
        val singleBasePrice: PriceAmount = PriceAmount(),
        @Json(name = "position")
        val position: Int = 0,
        @Json(name = "valueRebates")
        val valueRebates: List<ValueRebate>? = null,
        @Json(name = "isHiddenGift")
        val isHiddenGift: Boolean = false,
        @Json(name = "isFreeGift")
        val isFreeGift: Boolean = false,
        @Json(name = "inStock")
        val inStock: Boolean? = null,
        @Json(name = "availability")
        val availability: Boolean? = null,
        @Json(name = "variationProduct")
        val variationProduct: Boolean = false,
        @Json(name = "bundleProduct")
        val bundleProduct: Boolean = false
) {
    /**
     * Properties declared in the body are outside equals, hashCode, toString and copy; copy()
     * resets them to these initial values.
     */
    var baseProduct: Product? = null
    /**
     * The backing field is JVM-transient, so Moshi neither reads nor writes it.
     */
    @Transient
    var calculatedPriceForBasket: CalculatedPrice? = null
    var lateDelivery:Boolean = false
    var basketId: String = ""
    /**
     * Captured from quantity once at construction, so after copy() it matches the copied quantity.
     */
    var remoteQuantity:Int = quantity.value
}
