/*
 * Lists stables and reports a tap through selectListener, passing the stable and its adapter
 * position at the time of the tap. The listener can be assigned directly as a SelectListener or
 * given as a plain lambda through setListener.
 */
package eu.gardelio.schippersorderapp.ui.loading

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.stables.Stable

/**
 * The stables of an account, one row each with the company name and the delivery address. The row
 * whose customer number equals searchText is shown as chosen (LocationsFragment passes the current
 * customer's); isExpandedScreenSize changes nothing in these rows.
 */
class StableAdapter(
    private val stables: List<Stable>,
    context: Context,
    isExpandedScreenSize: Boolean,
    private val searchText: String
) : RecyclerView.Adapter<StableAdapter.StableViewHolder>() {

    interface SelectListener {
        fun onSelected(stable: Stable, position: Int)
        fun onSearchTextCleared() {}
    }

    var selectListener: SelectListener? = null

    private val inflater = LayoutInflater.from(context)

    /**
     * Replaces any listener set before. The wrapper passes only the stable and drops the position.
     */
    fun setListener(listener: (Stable) -> Unit) {
        selectListener = object : SelectListener {
            override fun onSelected(stable: Stable, position: Int) = listener(stable)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StableViewHolder(inflater.inflate(R.layout.item_stable, parent, false))

    override fun onBindViewHolder(holder: StableViewHolder, position: Int) {
        val stable = stables[position]
        holder.name.text = stable.companyName
        holder.address.text = stable.shipToAddress.addressName
        // customerNo must equal searchText exactly, case included. The selected state is set on
        // every bind because holders are recycled, and a reused row would otherwise keep its old
        // highlight.
        holder.itemView.isSelected = stable.customerNo == searchText
        // bindingAdapterPosition is read at click time, so it reflects the row's place then. It is
        // NO_POSITION (-1) if the row was just removed.
        holder.itemView.setOnClickListener { selectListener?.onSelected(stable, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = stables.size

    class StableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.stable_row_name_txv)
        val address: TextView = view.findViewById(R.id.stable_row_address_txv)
    }
}
