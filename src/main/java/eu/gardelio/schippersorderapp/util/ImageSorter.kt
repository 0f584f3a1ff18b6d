/*
 * Puts product images in display order, changing the given list itself.
 */
package eu.gardelio.schippersorderapp.util

import eu.gardelio.schippersorderapp.data.model.domain.product.ProductImage

object ImageSorter {
    /**
     * Orders the images in place: the primary image first, the others by their view id.
     */
    fun sort(images: MutableList<ProductImage>) {
        // Descending on the Boolean puts true first. sortWith is stable, so ties keep their
        // relative order.
        images.sortWith(compareByDescending<ProductImage> { it.primaryImage }.thenBy { it.viewID })
    }
}
