/*
 * Holds one backorder entry mapped from JSON keys by Moshi; every field is nullable, and inStock
 * and needCertificate accept any JSON type.
 */
package eu.gardelio.schippersorderapp.data.model.domain.basket

import com.squareup.moshi.Json

data class BackorderItem(

    @Json(name = "sku")
    val sku: String?,
    @Json(name = "backInStock")
    val backInStock: Long?,
    @Json(name = "inStock")
    val inStock: Any?,
    @Json(name = "needCertificate")
    val needCertificate: Any?,
    @Json(name = "category")
    val category: String?
)
