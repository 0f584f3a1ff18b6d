/*
 * Describes a product image read from JSON and builds a full URL for it, adding a site base to
 * relative paths. The list extension keeps only the images that share one chosen height and passes
 * them to ImageSorter.
 */
package eu.gardelio.schippersorderapp.data.model.domain.product

import com.squareup.moshi.Json
import eu.gardelio.schippersorderapp.api.WebsiteUrls
import eu.gardelio.schippersorderapp.util.ImageSorter
import java.io.Serializable
import java.util.ArrayList

data class ProductImage(
        @Json(name = "name") val name: String = "",
        @Json(name = "type") val type: String = "",
        @Json(name = "effectiveUrl") val effectiveUrl: String = "",
        @Json(name = "url")  val url: String = "",
        @Json(name = "viewID") val viewID: String = "",
        @Json(name = "typeID") val typeID: String = "",
        @Json(name = "imageActualHeight") val imageActualHeight: Int = 0,
        @Json(name = "imageActualWidth") val imageActualWidth: Int = 0,
        @Json(name = "primaryImage") val primaryImage: Boolean = false

    ): Serializable {
    /**
     * Order matters: an https url wins over effectiveUrl, and a plain http url is used as it is
     * when there is no effectiveUrl.
     */
    val imageUrl: String
        get() = when {
            this.url.startsWith("https://") -> this.url
            this.effectiveUrl.startsWith("http") -> this.effectiveUrl
            // A relative effectiveUrl gets the intershop base, and it wins over any url that is
            // not https.
            this.effectiveUrl.isNotBlank() -> WebsiteUrls.intershopUrl() + this.effectiveUrl
            // Reached only when effectiveUrl is blank.
            this.url.startsWith("/INTERSHOP") -> {
                WebsiteUrls.intershopUrl() + this.url
            }
            this.url.startsWith("http://") -> this.url
            else -> WebsiteUrls.staticUrl() + this.url
        }
}

fun List<ProductImage>.getPdpImageList(): List<ProductImage> {
    val list: MutableList<ProductImage> = ArrayList()
    var maxHeight: Int = 0
    // Take the first height found, then any larger height up to 799
    for (image in this) {
        // With heights 400, 1200 and 600, the first pick is 400, then 1200 is skipped for being
        // over 799, then 600 replaces 400.
        if (maxHeight == 0 || (maxHeight + 1 <= image.imageActualHeight && image.imageActualHeight <= 799)) {
            maxHeight = image.imageActualHeight
        }
    }
    // An empty list, or one where every height is zero, gives an empty result.
    if (maxHeight > 0) {
        for (image in this) {
            if (image.imageActualHeight == maxHeight) list.add(image)
        }
    }
    ImageSorter.sort(list)
    return list
}
