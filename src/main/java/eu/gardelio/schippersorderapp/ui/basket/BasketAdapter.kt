package eu.gardelio.schippersorderapp.ui.basket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.basketitems.BasketItem
import eu.gardelio.schippersorderapp.util.PriceFormatter.PriceCalculator

/**
 * The basket's lines: amount, name and the line's price (the shop's, or offline the one calculated
 * for the basket).
 */
class BasketAdapter : RecyclerView.Adapter<BasketAdapter.ItemViewHolder>() {
    private var items: List<BasketItem> = emptyList()
    private var listener: (() -> Unit)? = null

    /** Called when a line changes its amount or is removed. */
    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun setItems(items: List<BasketItem>?) {
        this.items = items.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_basket, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position])

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val quantity: TextView = view.findViewById(R.id.basket_item_quantity_tv)
        private val name: TextView = view.findViewById(R.id.basket_item_name_tv)
        private val price: TextView = view.findViewById(R.id.basket_item_price_tv)

        fun bind(item: BasketItem) {
            quantity.text = item.quantity.value.toString()
            name.text = item.name
            price.text = PriceCalculator.format(item.calculatedPriceForBasket?.listPrice?.let { it.value * item.quantity.value }
                ?: item.totals.total.value)
        }
    }
}
