/*
 * Pairs a search hit with its loaded product and price. As a data class, equality compares all
 * three.
 */
package eu.gardelio.schippersorderapp.ui.searchResult

import eu.gardelio.schippersorderapp.data.model.domain.price.CalculatedPrice
import eu.gardelio.schippersorderapp.data.model.domain.product.Product

/**
 * A search hit with its product and the price that the customer pays for one piece; product and
 * price are null when the product could not be loaded. The id is the article number, the sku.
 */
data class ArticleWithPrices(val hit: Hit, val product: Product?, val price: CalculatedPrice?) {
    /**
     * Read from the hit, so it exists even when product is null.
     */
    val id: String
        get() = hit.sku
}
