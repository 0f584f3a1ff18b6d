/*
 * Reads sku, availability and image link from a favorite's attributes at construction; baseProduct
 * returns a stored Product or builds one from the sku, and setProductValues applies those values
 * to either.
 */
package eu.gardelio.schippersorderapp.data.model.domain.favorite

import com.squareup.moshi.Json

import eu.gardelio.schippersorderapp.data.model.domain.Attribute
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.data.model.domain.product.ProductImage
import eu.gardelio.schippersorderapp.data.model.domain.valueAsBoolean
import eu.gardelio.schippersorderapp.data.model.domain.valueAsString
import java.io.Serializable

data class FavoriteItem(
    @Json(name = "type") val type: String = "",
    @Json(name = "attributes") val attributes: List<Attribute> = emptyList(),
    @Json(name = "uri") val uri: String = ""
) : Serializable {

    /**
     * Set only when an "sku" attribute exists; otherwise reading it, as getNewBaseProduct does,
     * throws.
     */
    lateinit var sku: String
    var isAvailable = true
    var productImage: ProductImage? = null

    /**
     * Stays null until baseProduct is set, so each read of baseProduct before that builds a new
     * Product.
     */
    private var baseProductValue: Product? = null

    /**
     * Calls getNewBaseProduct if null
     */
    var baseProduct: Product?
    get() = baseProductValue ?: getNewBaseProduct()
    set(value) {
        baseProductValue = value
        value?.let { setProductValues(it) }
    }

    fun getNewBaseProduct(): Product {
        return Product(sku).apply(::setProductValues)
    }

    private fun setProductValues(item: Product) {
        item.apply {
            // Keeps the product's own images if it has any.
            productImage?.takeIf { images.isNullOrEmpty() }?.let {
                images = listOf(it)
            }
            //State 4 marks the product as unavailable
            sapState = if (isAvailable) 1 else 4

        }.overWriteAttributes(attributes)
    }

    /**
     * Runs after the initializers above, so attributes override their defaults; a repeated name's
     * last value wins.
     */
    init {
        for (attribute in attributes) {
            when (attribute.name) {
                "sku" -> sku = attribute.valueAsString()
                "available" -> isAvailable = attribute.valueAsBoolean()
                "imagelink" -> productImage = ProductImage(url = attribute.valueAsString())
            }
        }
    }

}
