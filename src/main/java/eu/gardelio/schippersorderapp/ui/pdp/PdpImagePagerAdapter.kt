/*
 * Feeds a ViewPager one ImageView per ProductImage and loads each image with Glide. updateImages
 * swaps the list. Because every page reports POSITION_NONE, the pager then destroys and rebuilds
 * all its pages instead of keeping the old images.
 */
package eu.gardelio.schippersorderapp.ui.pdp

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import eu.gardelio.schippersorderapp.data.model.domain.product.ProductImage
import eu.gardelio.schippersorderapp.other.GlideModule

/**
 * One page per product image.
 */
class PdpImagePagerAdapter : PagerAdapter() {

    private var images: List<ProductImage> = emptyList()

    fun updateImages(images: List<ProductImage>) {
        this.images = images
        notifyDataSetChanged()
    }

    override fun getCount() = images.size

    // Pages are made again when the images change, as after choosing another variation.
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    /**
     * instantiateItem returns the view itself as the page key, so comparing identity is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        Glide.with(imageView).load(images[position].imageUrl).apply(GlideModule.noPhotoPdpOptions).into(imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The page key is the ImageView added in instantiateItem, so this cast always holds.
        container.removeView(`object` as View)
    }
}
