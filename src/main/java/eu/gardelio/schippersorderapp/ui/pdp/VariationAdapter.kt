/*
 * Adapts one attribute's list of VariationAttribute values to a dropdown. updateItems swaps the
 * list and redraws. getView shows each value's text and disables the row when itemAvailable is
 * false.
 */
package eu.gardelio.schippersorderapp.ui.pdp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import eu.gardelio.schippersorderapp.data.model.domain.product.VariationAttribute

/**
 * The values of one variation attribute ([key]) in its dropdown; a value that no available
 * variation has with the current selection shows disabled.
 */
class VariationAdapter(private val context: Context, val key: String) : BaseAdapter() {

    private var items: List<VariationAttribute> = emptyList()

    /**
     * The list is kept by reference, so flags changed later on its items appear after the next
     * notify.
     */
    fun updateItems(items: List<VariationAttribute>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int): VariationAttribute = items[position]

    /**
     * Ids are positions, so they do not stay with an item across updates.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The cast holds because the root of simple_list_item_1 is a TextView, and recycled rows
        // come from this same inflation.
        val view = (convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)) as TextView
        view.text = items[position].value
        // BaseAdapter reports every item as enabled, so this only changes the row's look, not
        // whether the list lets it be picked.
        view.isEnabled = items[position].itemAvailable
        return view
    }
}
