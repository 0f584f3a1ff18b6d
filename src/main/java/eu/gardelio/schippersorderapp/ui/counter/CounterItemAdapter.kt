/*
 * Shows the amounts 1 to 10 as plain text rows and passes the tapped amount, not its position, to
 * the listener set with setOnItemClickListener.
 */
package eu.gardelio.schippersorderapp.ui.counter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The amounts one tap chooses in the counter sheet: 1 to 10.
 */
class CounterItemAdapter : RecyclerView.Adapter<CounterItemAdapter.ViewHolder>() {

    private val amounts = (1..10).toList()

    private var onItemClick: ((Int) -> Unit)? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val amount = amounts[position]
        holder.textView.text = amount.toString()
        // The listener is read at tap time, so one set after binding still gets the taps; with
        // none set, taps do nothing.
        holder.textView.setOnClickListener { onItemClick?.invoke(amount) }
    }

    override fun getItemCount() = amounts.size
}
