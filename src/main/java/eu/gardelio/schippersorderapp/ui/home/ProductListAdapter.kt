/*
 * Binds a list of Product to ProductCard holders and routes four gestures to optional callbacks
 * set through the setters. setProducts replaces the whole list and redraws every row. Each bind
 * wires the rows to the callbacks, so a row only reacts to gestures once it is bound.
 */
package eu.gardelio.schippersorderapp.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.other.viewholders.ProductCard

/**
 * The home product list: one product card per product. A click on the card, a long click, the
 * card's add button (order) and its stepper (amount) go to the listeners.
 */
class ProductListAdapter : RecyclerView.Adapter<ProductCard>() {

    private var products: List<Product> = emptyList()

    private var onProductClick: ((Product) -> Unit)? = null
    private var onAmountChange: ((Product) -> Unit)? = null
    private var onOrderClick: ((Product, View) -> Unit)? = null
    private var onProductLongClick: ((Product) -> Unit)? = null

    fun setOnProductClickListener(listener: (Product) -> Unit) {
        onProductClick = listener
    }

    fun setOnAmountChangeListener(listener: (Product) -> Unit) {
        onAmountChange = listener
    }

    fun setOnOrderClickListener(listener: (Product, View) -> Unit) {
        onOrderClick = listener
    }

    fun setOnProductLongClickListener(listener: (Product) -> Unit) {
        onProductLongClick = listener
    }

    fun setProducts(products: List<Product>) {
        this.products = products
        // Every row is rebound, with no item animations, because the list is swapped whole rather
        // than compared with the old one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductCard(LayoutInflater.from(parent.context).inflate(R.layout.product_card, parent, false))

    override fun onBindViewHolder(holder: ProductCard, position: Int) {
        val product = products[position]
        // Unlike the other callbacks, onOrderClick is passed by value at bind time. An order
        // listener set later reaches only the rows bound after it was set.
        holder.bind(product, onAddClick = onOrderClick)
        holder.itemView.setOnClickListener { onProductClick?.invoke(product) }
        // Returns true so the long click is consumed and no normal click follows, even when no
        // long-click listener is set.
        holder.itemView.setOnLongClickListener { onProductLongClick?.invoke(product); true }
        // stepper can be null for a card, and then amount changes are not wired for that row.
        holder.stepper?.setOnClickListener { onAmountChange?.invoke(product) }
    }

    override fun getItemCount() = products.size
}
