/*
 * Holds one catalogue product that Moshi fills from JSON, and then reads its generic attribute
 * list to fill or overwrite typed fields. The init block and overWriteAttributes both go through
 * initAttributes. updateWithNewValues merges a newer Product into this one, and for most fields it
 * keeps the current value where the newer one is null, empty or zero. Properties declared in the
 * class body are not constructor parameters, so the generated equals, hashCode, toString and copy
 * ignore them. The extension at the end turns the current stepper amount into an offline basket
 * line.
 */
package eu.gardelio.schippersorderapp.data.model.domain.product

import android.net.Uri
import com.squareup.moshi.Json
import eu.gardelio.schippersorderapp.data.model.domain.Attribute
import eu.gardelio.schippersorderapp.data.model.domain.LocalImage
import eu.gardelio.schippersorderapp.data.model.domain.basket.PriceAmount
import eu.gardelio.schippersorderapp.data.model.domain.basketitems.BasketItem
import eu.gardelio.schippersorderapp.data.model.domain.basketitems.Quantity
import eu.gardelio.schippersorderapp.data.model.domain.getImages
import eu.gardelio.schippersorderapp.data.model.domain.getReplacements
import eu.gardelio.schippersorderapp.data.model.domain.valueAsBoolean
import eu.gardelio.schippersorderapp.data.model.domain.valueAsInt
import eu.gardelio.schippersorderapp.data.model.domain.valueAsPriceAmount
import eu.gardelio.schippersorderapp.data.model.domain.valueAsString
import eu.gardelio.schippersorderapp.data.model.domain.valueAsVariationsList
import java.io.Serializable

data class Product(
        @Json(name = "sku") var sku: String = "",
        @Json(name = "productMasterSKU") var masterSku: String? = "",
        @Json(name = "name") var name: String? = "",
        @Json(name = "longDescription") var longDescription: String? = "",
        @Json(name = "images") var images: List<ProductImage>? = emptyList(),
        @Json(name = "tax-class") var taxClass: String? = "",
        @Json(name = "type") var type: String? = "",
        @Json(name = "listPrice") var listPrice: PriceAmount? = null,
        @Json(name = "salePrice") var salePrice: PriceAmount? = null,
        @Json(name = "availability") var availability: Boolean? = null,
        @Json(name = "inStock") var inStock: Boolean? = null,
        @Json(name = "isClearance") var isClearance: Boolean? = null,
        @Json(name = "attributes") var attributes: List<Attribute>? = emptyList(),
        @Json(name = "highFromPrice") var highFromPrice: PriceAmount? = null,
        @Json(name = "variationAttributeValues") var variationAttributeValues: List<VariationAttribute>? = emptyList()) : Serializable {

    var remoteIndex: Int = 0
    var eanCode: String? = ""
    var sapState: Int?= null
    var largebox: Int? = null
    var smallbox: Int? = null
    var europallet: Int? = null
    /**
     * Defaults to 1, and updateWithNewValues treats 1 as "no value", so an incoming count of 1
     * never replaces another count.
     */
    var pieces: Int = 1
    var isProductMaster: Boolean? = false
    var isMastered: Boolean? = false
    var replacements: List<ProductLink>? = null
    var timesOrdered: Int = 0
    var localImage: LocalImage? = null
    /**
     * These maps are keyed by Double. getTierPrices picks between syncTierPrices and
     * remoteTierPrices. updateWithNewValues merges syncTierPrices, oldPrices and promotionPrices,
     * but never touches clearancePrices or remoteTierPrices.
     */
    var syncTierPrices: MutableMap<Double, PriceAmount>? = null
    var oldPrices: MutableMap<Double, PriceAmount>? = null
    var promotionPrices: MutableMap<Double, PriceAmount>? = null
    var clearancePrices: MutableMap<Double, PriceAmount>? = null
    var remoteTierPrices: MutableMap<Double, PriceAmount>? = null
    var stepperAmount: Int = 0
    var searchVariations: List<Variation>? = null
    /** The products row; the sync leaves out virtual and generic products and those out of stock. */
    var id: Long = 0
    var virtual: Boolean = false
    var generic: Boolean = false
    var category: String? = null

    // Runs after the property initializers above, so the values read from the attributes stay.
    init {
        initAttributes(attributes)
    }

    /**
     * A non-null syncTierPrices wins even when it is empty; remoteTierPrices is returned only when
     * syncTierPrices is null.
     */
    fun getTierPrices(): MutableMap<Double, PriceAmount>? {
        return syncTierPrices ?: remoteTierPrices
    }

    /**
     * A null list changes nothing, and names not matched below are ignored. Each match overwrites
     * the field, so for repeated names the last one in the list wins. Both "europallet" and
     * "europallet2" write europallet, so whichever comes later sets it.
     */
    fun initAttributes(attr: List<Attribute>?) {
        if (attr == null) return
        for (attribute in attr) {
            when (attribute.name) {
                "sku" -> sku = attribute.valueAsString()
                "name" -> name = attribute.valueAsString()
                "EANCode" -> eanCode = attribute.valueAsString()
                "sapstate" -> sapState = attribute.valueAsInt()
                "largebox" -> largebox = attribute.valueAsInt()
                "smallbox" -> smallbox = attribute.valueAsInt()
                "europallet" -> europallet = attribute.valueAsInt()
                "europallet2" -> europallet = attribute.valueAsInt()
                "pieces" -> pieces = attribute.valueAsInt()
                "isProductMaster" -> isProductMaster = attribute.valueAsBoolean()
                "mastered" -> isMastered = attribute.valueAsBoolean()
                "replacements" -> replacements = attribute.getReplacements()
                "timesOrdered" -> timesOrdered = attribute.valueAsInt()
                "images" -> setProductImages(attribute.getImages())
                "listPrice" -> listPrice = attribute.valueAsPriceAmount()
                "salePrice" -> salePrice = attribute.valueAsPriceAmount()
                "isClearance" -> isClearance = attribute.valueAsBoolean()
                "highFromPrice" -> highFromPrice = attribute.valueAsPriceAmount()
                "variations" -> searchVariations = attribute.valueAsVariationsList()
            }
        }
    }

    /**
     * Only checks that both flags were supplied, not their values. For example, availability=false
     * with inStock=false still returns true.
     */
    fun isProductNotAService(): Boolean {
        return availability != null && inStock != null
    }

    val hasClearance: Boolean
        get() = isClearance ?: false

    /**
     * Matching ignores case, so "Variation" gives VARIANT. A null or unrecognised type falls back
     * to PRODUCT.
     */
    val typeEnum: Type
        get() = when (type?.lowercase()) {
            "master" -> Type.MASTER
            "variation" -> Type.VARIANT
            else -> Type.PRODUCT
        }

    /**
     * A null or any other sapState value gives false.
     */
    val availableBySapState: Boolean
        get() = sapState == 0 || sapState == 1

    /**
     * Name, sku, type, taxClass and sapState must all be present. A variant must also carry a
     * masterSku.
     */
    fun hasMandatoryInfo(): Boolean {
        val mandatoryInfo = !name.isNullOrEmpty()
                && sku.isNotEmpty()
                && !type.isNullOrEmpty()
                && !taxClass.isNullOrEmpty()
                && sapState != null

        return when (typeEnum) {
            Type.VARIANT -> (mandatoryInfo && typeEnum == Type.VARIANT) && !masterSku.isNullOrEmpty()
            else -> mandatoryInfo

        }
    }

    /**
     * A weaker check than hasMandatoryInfo: type, taxClass and masterSku are not required.
     */
    fun hasNameSkuAndSapState(): Boolean {
        return !name.isNullOrEmpty()
                && sku.isNotEmpty()
                && sapState != null
    }

    fun findImage(): Uri {
        localImage?.let {
            if (it.sku.isNotBlank()) {
                return Uri.parse("file:///android_asset/local_product_images/${it.sku}.jpg")
            }
        }

        images?.let {
            if (it.isNotEmpty()) {
                // Only the first list entry is considered. If it is null or blank, later images
                // are not tried.
                it[0]?.imageUrl?.let {
                    if (it.isNotBlank()) return Uri.parse(it)
                }
            }
        }

        return Uri.EMPTY
    }

    /**
     * Reads the given attributes again over the current values, as init does at construction.
     */
    fun overWriteAttributes(attributes: List<Attribute>?) {
        initAttributes(attributes)
    }

    /**
     * Replaces the list reference as given, including null. No copy is made.
     */
    fun setProductImages(productImages: List<ProductImage>?) {
        this.images = productImages
    }

    /**
     * name is always taken, even when null. Nullable fields use the incoming value only when it is
     * non-null. Strings, lists and maps are taken only when non-empty. remoteIndex and
     * timesOrdered are taken only when greater than zero.
     */
    fun updateWithNewValues(updatedValues: Product) {
        name = updatedValues.name
        remoteIndex = if (updatedValues.remoteIndex > 0) updatedValues.remoteIndex else remoteIndex
        masterSku = updatedValues.masterSku ?: masterSku
        longDescription = updatedValues.longDescription ?: longDescription
        listPrice = updatedValues.listPrice ?: listPrice
        salePrice = updatedValues.salePrice ?: salePrice
        availability = updatedValues.availability ?: availability
        inStock = updatedValues.inStock ?: inStock
        images = if (updatedValues.images != null && updatedValues.images!!.isNotEmpty()) updatedValues.images else images
        taxClass = if (!updatedValues.taxClass.isNullOrEmpty()) updatedValues.taxClass else taxClass
        type = if (!updatedValues.type.isNullOrEmpty()) updatedValues.type else type
        sapState = updatedValues.sapState ?: sapState
        eanCode = if (!updatedValues.eanCode.isNullOrEmpty()) updatedValues.eanCode else eanCode
        syncTierPrices = if (!updatedValues.syncTierPrices.isNullOrEmpty()) updatedValues.syncTierPrices else syncTierPrices
        oldPrices = if (!updatedValues.oldPrices.isNullOrEmpty()) updatedValues.oldPrices else oldPrices
        promotionPrices = if (!updatedValues.promotionPrices.isNullOrEmpty()) updatedValues.promotionPrices else promotionPrices
        timesOrdered = if (updatedValues.timesOrdered > 0) updatedValues.timesOrdered else timesOrdered
        largebox = updatedValues.largebox ?: largebox
        smallbox = updatedValues.smallbox ?: smallbox
        europallet = updatedValues.europallet ?: europallet
        // For example, current 6 with incoming 1 keeps 6, while current 6 with incoming 12 becomes
        // 12.
        pieces = if (updatedValues.pieces == 1) pieces else updatedValues.pieces
        isClearance = updatedValues.isClearance ?: isClearance
        replacements = if (!updatedValues.replacements.isNullOrEmpty()) updatedValues.replacements else replacements
        isProductMaster = updatedValues.isProductMaster ?: isProductMaster
        isMastered = updatedValues.isMastered ?: isMastered
        // Only the attribute list is swapped here. initAttributes is not run again, so typed
        // fields keep what was set above.
        attributes = if (!updatedValues.attributes.isNullOrEmpty()) updatedValues.attributes else attributes
        variationAttributeValues = if (!updatedValues.variationAttributeValues.isNullOrEmpty()) updatedValues.variationAttributeValues else variationAttributeValues
        // The incoming highFromPrice, even a null one, is taken only when the update has no
        // variation values. For example, an update with an empty variation list and a null
        // highFromPrice clears the current one.
        highFromPrice = if (updatedValues.variationAttributeValues.isNullOrEmpty()) updatedValues.highFromPrice else highFromPrice
    }
}

/**
 * The basket quantity is the product's stepperAmount, and a null name becomes an empty string.
 * basketId is not a constructor argument, so it is set afterwards on the new item.
 */
fun Product.getOfflineBasketItem(basketId: String) : BasketItem {
    val basketItem = BasketItem(
        sku = sku,
        name = name ?: "",
        type = "BasketLineItem",
        quantity = Quantity(
            value = stepperAmount,
            unit = "Quantity"
        )
    )
    basketItem.basketId = basketId
    return basketItem
}
