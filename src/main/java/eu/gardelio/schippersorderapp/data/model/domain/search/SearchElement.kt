/*
 * Represents one search hit parsed from JSON. The init block reads its SKU and images from the
 * attribute list at construction. baseProduct then exposes a Product built from, or overlaid with,
 * those same attributes.
 */
package eu.gardelio.schippersorderapp.data.model.domain.search

import com.squareup.moshi.Json

import eu.gardelio.schippersorderapp.data.model.domain.Attribute
import eu.gardelio.schippersorderapp.data.model.domain.getImages
import eu.gardelio.schippersorderapp.data.model.domain.valueAsString
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.data.model.domain.product.ProductImage

data class SearchElement(
    @Json(name = "type")
    val type: String?,
    @Json(name = "attributes")
    val attributes: List<Attribute>?,
    @Json(name = "uri")
    val uri: String?,
    @Json(name = "title")
    val title: String?,
    var searchTerm   : String?
) {
    private var baseProductValue: Product? = null
    var productImages: List<ProductImage>? = emptyList()
    /**
     * lateinit, so reading it throws if no attribute is named "sku".
     */
    lateinit var sku: String



    /**
     * Init block to initialise always needed properties
     */
    init {
        attributes?.forEach{ attribute ->
            when(attribute.name){
                "sku" -> sku = attribute.valueAsString()
                "images" -> productImages = attribute.getImages()
            }
        }
    }

    /**
     * With nothing stored, each read builds a fresh Product from the attributes, so changes to the
     * returned object are not kept.
     */
    var baseProduct: Product
        get() = baseProductValue ?: Product().apply { this.overWriteAttributes(this@SearchElement.attributes) }
        set(value) {
            baseProductValue = value
            // The assigned product's images are replaced only when the search hit has some. The
            // attributes are then applied on top of the product.
            if(!productImages.isNullOrEmpty()) baseProductValue?.images = productImages
            baseProductValue?.overWriteAttributes(attributes)
        }

}
