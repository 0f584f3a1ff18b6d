package eu.gardelio.schippersorderapp.data.model.domain.product

import com.squareup.moshi.Json

import java.io.Serializable

data class VariationAttribute(
    @Json(name = "name")val name: String = "",
    @Json(name = "type")val type: String = "",
    @Json(name = "value")val value: String = "",
    @Json(name = "variationAttributeId")val variationAttributeId: String = ""
): Serializable {
    /**
     * Declared in the body, so data-class equals, hashCode, copy and toString ignore it; starts
     * true.
     */
    var itemAvailable: Boolean = true

}
