/*
 * Binds each favourite item to a row and sends the row's taps and amount edits to listeners, which
 * do nothing until set. The name falls back to the sku when the item has no product or an empty
 * name. The amount field shows the product's stepperAmount and reports edits through
 * onQuantityChange.
 */
package eu.gardelio.schippersorderapp.ui.favorite.favoritedetail

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.favorite.FavoriteItem
import eu.gardelio.schippersorderapp.data.model.domain.product.Product

/**
 * A favourite list's items: the product's name, whether it can be had, its amount, remove and add
 * to the basket.
 */
class FavoriteDetailAdapter : RecyclerView.Adapter<FavoriteDetailAdapter.ViewHolder>() {
    /**
     * Replaced whole by setItems, which redraws every row.
     */
    private var items: List<FavoriteItem> = emptyList()
    private var onItemClick: (FavoriteItem) -> Unit = {}
    private var onItemRemove: (FavoriteItem) -> Unit = {}
    private var onQuantityChange: (Product, Int) -> Unit = { _, _ -> }
    private var onAddToCart: (FavoriteItem) -> Unit = {}

    fun setOnItemClick(listener: (FavoriteItem) -> Unit) { onItemClick = listener }
    fun setOnItemRemove(listener: (FavoriteItem) -> Unit) { onItemRemove = listener }
    fun setOnQuantityChange(listener: (Product, Int) -> Unit) { onQuantityChange = listener }
    fun setOnAddToCart(listener: (FavoriteItem) -> Unit) { onAddToCart = listener }

    fun setItems(items: List<FavoriteItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_detail, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val product = item.baseProduct
        holder.name.text = product?.name?.takeIf { it.isNotEmpty() } ?: item.sku
        // Availability comes from the item itself, not from its product.
        holder.availability.setText(if (item.isAvailable) R.string.app_favorites_available else R.string.app_favorites_not_available)
        holder.itemView.setOnClickListener { onItemClick(item) }
        holder.remove.setOnClickListener { onItemRemove(item) }
        holder.add.setOnClickListener { onAddToCart(item) }
        // One listener a row, for the product it shows now, added after the bind's own text.
        holder.amount.removeTextChangedListener(holder.amountWatcher)
        // A missing or zero stepperAmount shows an empty field, not 0.
        holder.amount.setText(product?.stepperAmount?.takeIf { it > 0 }?.toString().orEmpty())
        // Text that is not a whole number, such as an emptied field, is not passed on, so the last
        // amount stays; edits on a row without a product are dropped.
        holder.amountWatcher = holder.amount.doAfterTextChanged { text -> text.toString().toIntOrNull()?.let { product?.let { p -> onQuantityChange(p, it) } } }
    }

    override fun getItemCount() = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder; the row layout must hold all five ids.
         */
        val name: TextView = view.findViewById(R.id.name)
        val availability: TextView = view.findViewById(R.id.availability)
        val amount: EditText = view.findViewById(R.id.amount)
        val remove: View = view.findViewById(R.id.remove)
        val add: View = view.findViewById(R.id.add)
        /**
         * The watcher added at the last bind, kept so the next bind can remove it before reusing
         * the row.
         */
        var amountWatcher: TextWatcher? = null
    }
}
