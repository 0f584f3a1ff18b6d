package eu.gardelio.schippersorderapp.data.model.domain.product

import eu.gardelio.schippersorderapp.util.ImageSorter
import java.util.ArrayList

fun List<ProductImage>.getPdpImageList(): List<ProductImage> {
    val list: MutableList<ProductImage> = ArrayList()
    var maxheight: Int = 0
    // Take the first height found, then any larger height up to 799
    for (image in this) {
        // E.g. heights 400, 300, 600, 900 give 600, since 900 is over 799. A first height above
        // 799 stays.
        if (maxheight == 0 || (maxheight + 1 <= image.imageActualHeight && image.imageActualHeight <= 799)) {
            maxheight = image.imageActualHeight
        }
    }
    // If every height is zero, an empty list is returned.
    if (maxheight > 0) {
        for (image in this) {
            if (image.imageActualHeight == maxheight) list.add(image)
        }
    }
    ImageSorter.sort(list)
    return list
}
