/*
 * Shows a fixed list of FilterOption titles as plain text rows and hands the tapped row's option
 * to one registered callback. The options list is given once at construction and never changes, so
 * the item count and the positions stay fixed for the adapter's life.
 */
package eu.gardelio.schippersorderapp.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.R

/**
 * The filter list: one row per sort order; a click hands its option to the listener.
 */
class FilterOptionAdapter(private val options: List<FilterOption>, context: Context) :
    RecyclerView.Adapter<FilterOptionAdapter.ViewHolder>() {

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    private val inflater = LayoutInflater.from(context)

    private var onFilterClick: ((FilterOption) -> Unit)? = null

    fun setOnFilterClickListener(listener: (FilterOption) -> Unit) {
        onFilterClick = listener
    }

    /**
     * The root of item_filter_option must be a TextView, or this cast fails when a row is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(inflater.inflate(R.layout.item_filter_option, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = options[position]
        holder.title.text = option.title
        // The lambda reads onFilterClick when the click happens, so a listener set after the rows
        // were bound still gets clicks. With no listener set, a click does nothing.
        holder.title.setOnClickListener { onFilterClick?.invoke(option) }
    }

    override fun getItemCount() = options.size
}
