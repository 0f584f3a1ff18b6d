/*
 * Fills a reused RecyclerView card from a product: the text fields, the stepper's amount, the
 * image through Glide, and then each action control. setAction both shows or hides a control and
 * sets its click listener on every bind. That way a recycled card never keeps a control or a
 * listener from the product it showed before.
 */
package eu.gardelio.schippersorderapp.other.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.data.model.domain.product.ProductLink
import eu.gardelio.schippersorderapp.other.GlideModule
import eu.gardelio.schippersorderapp.other.views.Stepper

/**
 * The card of a product (layout product_card): image, name, number and the amount chosen, with
 * the actions its caller hands in. A control whose action is left out is hidden.
 */
class ProductCard(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Public and nullable: a layout without a stepper yields null, and callers reach the stepper
     * directly.
     */
    val stepper: Stepper? = view.findViewById(R.id.stepper)

    private val image: ImageView = view.findViewById(R.id.product_image)
    private val name: TextView = view.findViewById(R.id.product_name)
    private val sku: TextView = view.findViewById(R.id.product_sku)
    private val addButton: View = view.findViewById(R.id.add_btn)
    private val removeButton: View = view.findViewById(R.id.remove_btn)
    private val replacement: View = view.findViewById(R.id.replacement_tv)
    private val dismissButton: View = view.findViewById(R.id.dismiss_btn)

    fun bind(
        product: Product,
        onAddClick: ((Product, View) -> Unit)? = null,
        onRemoveClick: ((Product) -> Unit)? = null,
        onProductDetailClick: ((ProductLink) -> Unit)? = null,
        onProductDismissClick: ((Product) -> Unit)? = null
    ) {
        name.text = product.name
        sku.text = product.sku
        stepper?.showStepperAmount(product.stepperAmount)
        Glide.with(image).load(product.findImage()).apply(GlideModule.noPhotoOptions).into(image)

        // Only the first replacement is linked; when there is none, or no detail callback, the
        // replacement view is hidden.
        val replacementLink = product.replacements?.firstOrNull()
        setAction(addButton, onAddClick != null) { onAddClick?.invoke(product, it) }
        setAction(removeButton, onRemoveClick != null) { onRemoveClick?.invoke(product) }
        setAction(replacement, onProductDetailClick != null && replacementLink != null) {
            // Called with the replacement's link, not with the card's product.
            replacementLink?.let { link -> onProductDetailClick?.invoke(link) }
        }
        setAction(dismissButton, onProductDismissClick != null) { onProductDismissClick?.invoke(product) }
    }

    private fun setAction(view: View, shown: Boolean, action: (View) -> Unit) {
        view.visibility = if (shown) View.VISIBLE else View.GONE
        // The listener is set even when the view is hidden; GONE also removes the view's space
        // from the card.
        view.setOnClickListener(action)
    }
}
