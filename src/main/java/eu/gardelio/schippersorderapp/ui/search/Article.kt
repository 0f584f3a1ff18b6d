/*
 * Lets search code treat a Product as an Article without any conversion or copy.
 */
package eu.gardelio.schippersorderapp.ui.search

import eu.gardelio.schippersorderapp.data.model.domain.product.Product

/**
 * An article is a product of the catalogue; its number is the sku.
 */
typealias Article = Product

val Article.articleNumber: String
    get() = sku
