/*
 * Shows the basket lines and sends amount changes straight to the basket service. setItems
 * replaces the list and redraws everything. Each bind wires - and + to change(), which updates or
 * deletes the line in the view's lifecycle scope. change() then calls the listener, so the owner
 * can reload and hand back new items.
 */
package eu.gardelio.schippersorderapp.ui.basket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.domain.basketitems.BasketItem
import eu.gardelio.schippersorderapp.data.model.domain.basketitems.toUpdateRequestModel
import eu.gardelio.schippersorderapp.util.PriceFormatter.PriceCalculator
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException

/**
 * The basket's lines: amount, name and the line's price (the shop's, or offline the one calculated
 * for the basket). A line's - and + send its new amount to the shop; - at 1 removes the line.
 */
class BasketAdapter : RecyclerView.Adapter<BasketAdapter.ItemViewHolder>() {
    private var items: List<BasketItem> = emptyList()
    /**
     * Null until setListener runs; a change still reaches the shop, but no one is told.
     */
    private var listener: (() -> Unit)? = null

    /** Called when a line changes its amount or is removed. */
    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun setItems(items: List<BasketItem>?) {
        this.items = items.orEmpty()
        // A null list shows no lines.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_basket, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The new amount comes from the item of this bind, so at quantity 1, - gives 0 and deletes
        // the line.
        holder.decrease.setOnClickListener { change(it, item, item.quantity.value - 1) }
        holder.increase.setOnClickListener { change(it, item, item.quantity.value + 1) }
    }

    /** Sends the line's new [amount] to the shop, or removes the line at 0; then tells the listener. */
    private fun change(view: View, item: BasketItem, amount: Int) {
        // A line without a lineItemId ignores clicks.
        val itemId = item.lineItemId ?: return
        val service = ApiClientProvider.getApiClient(view.context).basketService
        // With no lifecycle owner on the view tree, nothing is sent; the coroutine is cancelled
        // when that owner is destroyed.
        view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            try {
                if (amount > 0) service.updateItem(itemId, item.copy(quantity = item.quantity.copy(value = amount)).toUpdateRequestModel())
                else service.deleteItem(itemId)
                // Runs only after a successful call. On a network or HTTP error the listener is
                // not called, and the shown amount stays as it was.
                listener?.invoke()
            } catch (e: IOException) {
            } catch (e: HttpException) {
            }
        }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val quantity: TextView = view.findViewById(R.id.basket_item_quantity_tv)
        private val name: TextView = view.findViewById(R.id.basket_item_name_tv)
        private val price: TextView = view.findViewById(R.id.basket_item_price_tv)
        val decrease: View = view.findViewById(R.id.basket_item_decrease_btn)
        val increase: View = view.findViewById(R.id.basket_item_increase_btn)

        fun bind(item: BasketItem) {
            quantity.text = item.quantity.value.toString()
            name.text = item.name
            // Uses the calculated list price times the quantity when present, for example 2.5 × 3
            // = 7.5, and otherwise the shop's line total.
            price.text = PriceCalculator.format(item.calculatedPriceForBasket?.listPrice?.let { it.value * item.quantity.value }
                ?: item.totals.total.value)
        }
    }
}
