package eu.gardelio.schippersorderapp.data.model.domain.product

import com.squareup.moshi.Json
import eu.gardelio.schippersorderapp.api.WebsiteUrls
import java.io.Serializable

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
            // A relative effectiveUrl is checked before a relative url.
            this.effectiveUrl.isNotBlank() -> WebsiteUrls.intershopUrl() + this.effectiveUrl
            this.url.startsWith("/INTERSHOP") -> {
                WebsiteUrls.intershopUrl() + this.url
            }
            this.url.startsWith("http://") -> this.url
            else -> WebsiteUrls.staticUrl() + this.url
        }
}
