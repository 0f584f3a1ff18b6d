package eu.gardelio.schippersorderapp.data

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import eu.gardelio.schippersorderapp.data.model.domain.Attribute
import eu.gardelio.schippersorderapp.data.model.domain.LocalImage
import eu.gardelio.schippersorderapp.data.model.domain.availableLocalizations
import eu.gardelio.schippersorderapp.data.model.domain.basket.Basket
import eu.gardelio.schippersorderapp.data.model.domain.basket.PriceAmount
import eu.gardelio.schippersorderapp.data.model.domain.basketitems.BasketItem
import eu.gardelio.schippersorderapp.data.model.domain.customer.Customer
import eu.gardelio.schippersorderapp.data.model.domain.getReplacements
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.data.model.domain.product.ProductImage
import eu.gardelio.schippersorderapp.data.model.domain.product.VariationAttribute
import eu.gardelio.schippersorderapp.data.model.domain.product.asVariationAttributeMap
import eu.gardelio.schippersorderapp.data.model.domain.product.getPdpImageList
import eu.gardelio.schippersorderapp.data.model.domain.valueAsBoolean
import eu.gardelio.schippersorderapp.data.model.domain.valueAsDouble
import eu.gardelio.schippersorderapp.data.model.domain.valueAsInt
import eu.gardelio.schippersorderapp.data.model.domain.valueAsPriceAmount
import eu.gardelio.schippersorderapp.data.model.domain.variation.VariationProduct
import eu.gardelio.schippersorderapp.data.model.domain.variation.asVariationStringMap
import eu.gardelio.schippersorderapp.data.model.domain.variation.getDefaultVariationSku
import eu.gardelio.schippersorderapp.session.AppSessionManager
import eu.gardelio.schippersorderapp.data.model.domain.UserSession
import eu.gardelio.schippersorderapp.util.PriceFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelTest {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private inline fun <reified T> parse(json: String): T = moshi.adapter(T::class.java).fromJson(json)!!

    private fun rebateJson(type: String, value: Double) =
        """{"type":"ValueRebate","rebateType":"$type","amount":{"value":$value}}"""

    @Test
    fun basketJsonDiscountsAndMerge() {
        val basket = parse<Basket>("""{"id":"b1","totals":{"basketTotal":{"value":12.5}},"noSplit":true,
            "invoiceToAddress":{"id":"a1","street":"Dorpsstraat 1","postalCode":"1234 AB"},
            "valueRebates":[${rebateJson("coupon", 5.0)}]}""")
        assertEquals("Dorpsstraat 1", basket.invoiceToAddress?.street)
        basket.basketItems = listOf(
            parse("""{"sku":"100","id":"l1","quantity":{"value":2},"valueRebates":[${rebateJson("coupon", 5.0)}]}"""),
            parse<BasketItem>("""{"sku":"200","quantity":{"value":3},"valueRebates":[${rebateJson("coupon", 5.0)}]}"""))
        assertEquals("l1", basket.basketItems!![0].lineItemId)
        assertEquals(2, basket.basketItems!![0].remoteQuantity)
        assertEquals(15.0, basket.discounts.values.single(), 0.001)
        assertEquals(5, basket.productAmountWithQuantity)
        assertFalse(basket.isEmptyBasket())

        basket.updateWithNewValues(Basket(purchaseCurrency = "EUR", promoCodes = emptyList()))
        assertEquals("a1", basket.invoiceToAddress?.id)
        assertEquals("EUR", basket.purchaseCurrency)
        basket.basketItems = null
        assertTrue(basket.isEmptyBasket())
    }

    @Test
    fun customerDiscountsAndSegment() {
        val customer = parse<Customer>("""{"customerNo":"C1","customerGroups":["Retail","Pricelist_A","Pricelist_B"],
            "attributes":[{"name":"discountPercentage","type":"Double","value":10.0},
                          {"name":"GardelioLoyaltyItemPercentageOffDiscount","type":"Integer","value":3},
                          {"name":"GardelioEcommItemPercentageOffDiscount","type":"Integer","value":2}]}""")
        assertEquals("CG_Pricelist_A", customer.getSegment())
        assertEquals(5.0, customer.getTotalDiscountPercentage(), 0.0)
        assertTrue(customer.hasLoyaltyDiscount)
        assertEquals(10.0, parse<Customer>("""{"attributes":[{"name":"discountPercentage","type":"String","value":"10"}]}""")
            .getTotalDiscountPercentage(), 0.0)
        assertEquals("", Customer().getSegment())
    }

    @Test
    fun productAttributesMergeAndImage() {
        val product = parse<Product>("""{"sku":"100","name":"Hooi","type":"Variation","images":[{"url":"https://img/1.jpg"}],
            "attributes":[{"name":"sapstate","type":"Integer","value":1},{"name":"pieces","type":"Integer","value":6}]}""")
        assertEquals(1, product.sapState)
        assertEquals(6, product.pieces)
        assertEquals("https://img/1.jpg", product.findImage().toString())
        product.localImage = LocalImage("100")
        assertEquals("file:///android_asset/local_product_images/100.jpg", product.findImage().toString())

        product.updateWithNewValues(Product(name = null, masterSku = null).apply { pieces = 1; timesOrdered = 4 })
        assertNull(product.name)
        assertEquals(6, product.pieces)
        assertEquals(4, product.timesOrdered)
        assertEquals("", Product().findImage().toString())
        assertEquals("http://img/2.jpg", ProductImage(url = "http://img/2.jpg").imageUrl)
    }

    @Test
    fun attributeConversions() {
        assertTrue(Attribute("a", "String", "true", null).valueAsBoolean())
        assertFalse(Attribute("a", "String", "yes", null).valueAsBoolean())
        assertEquals(2, Attribute("a", "Double", 2.9, null).valueAsInt())
        assertEquals(3.5, Attribute("a", "String", "3.5", null).valueAsDouble(), 0.0)
        assertEquals(4.0, Attribute("a", "Double", 4.0, null).valueAsPriceAmount().value, 0.0)
        val links = Attribute("replacements", "ResourceCollectionRO", mapOf("elements" to listOf(
            mapOf("type" to "Link", "uri" to "/products/200", "title" to "200", "description" to "Stro"))), null).getReplacements()
        assertEquals("200", links.single().sku)
        assertEquals("Stro", links.single().name)
    }

    @Test
    fun pdpImagesAndVariationMaps() {
        val images = listOf(ProductImage(viewID = "b", imageActualHeight = 400), ProductImage(viewID = "c", imageActualHeight = 600),
            ProductImage(viewID = "a", imageActualHeight = 900), ProductImage(viewID = "a", imageActualHeight = 600, primaryImage = true))
        assertEquals(listOf(true, false), images.getPdpImageList().map { it.primaryImage })

        val attributes = listOf(VariationAttribute("color", value = "red"), VariationAttribute("size", value = "M"), VariationAttribute("color", value = "blue"))
        assertEquals(listOf("red", "blue"), attributes.asVariationAttributeMap()["color"]!!.map { it.value })
        val products = listOf(
            VariationProduct("p", null, "/products/1", "1", listOf(VariationAttribute("color", value = "red"))),
            VariationProduct("p", listOf(Attribute("defaultVariation", "Boolean", true, null)), "/products/2", "2", listOf(VariationAttribute("color", value = "red"))))
        assertEquals(listOf("red", "red"), products.asVariationStringMap()["color"])
        assertEquals("2", products.getDefaultVariationSku())
    }

    @Test
    fun priceWithAndWithoutLoyaltyDiscount() {
        val product = Product(sku = "1", listPrice = PriceAmount(value = 12.0)).apply {
            syncTierPrices = mutableMapOf(1.0 to PriceAmount(value = 10.0), 10.0 to PriceAmount(value = 8.0))
        }
        AppSessionManager.session = UserSession.getEmptyUserSession()
        assertEquals(10.0, PriceFormatter.PriceCalculator.getCalculatedPrice(product)!!.listPrice!!.value, 0.001)
        assertEquals(8.0, PriceFormatter.PriceCalculator.calculate(product, true, null, 12).listPrice!!.value, 0.001)

        AppSessionManager.session.customer = Customer(attributes = listOf(Attribute("discountPercentage", "Double", 5.0, null)))
        val price = PriceFormatter.PriceCalculator.calculate(product, true, null, 12)
        assertEquals(7.6, price.listPrice!!.value, 0.001)
        assertTrue(price.hasMultiplePrices!!)
        assertEquals(8.0, PriceFormatter.PriceCalculator.calculate(product, false, null, 12).listPrice!!.value, 0.001)
        assertNull(PriceFormatter.PriceCalculator.getCalculatedPrice(Product()))

        AppSessionManager.session.localization = availableLocalizations.first { it.countryKey == "NL" }
        assertEquals("€\u00a07,60", PriceFormatter.PriceCalculator.format(7.6))
    }
}
