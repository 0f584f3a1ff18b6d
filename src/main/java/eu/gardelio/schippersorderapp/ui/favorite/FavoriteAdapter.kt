/*
 * Lists favourite lists as single text rows showing their titles. setFavorites replaces the whole
 * list and redraws every row. A click passes the clicked view and its list to the listener, which
 * is read at click time, so it may be set before or after binding.
 */
package eu.gardelio.schippersorderapp.ui.favorite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.LinkElement

/**
 * The favourite lists by their titles; a click hands the list to the listener.
 */
class FavoriteAdapter : RecyclerView.Adapter<FavoriteAdapter.ViewHolder>() {
    private var favorites: List<LinkElement> = emptyList()
    private var listener: ((View, LinkElement) -> Unit)? = null

    fun setListener(listener: (View, LinkElement) -> Unit) {
        this.listener = listener
    }

    fun setFavorites(favorites: List<LinkElement>) {
        this.favorites = favorites
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_favorite, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val favorite = favorites[position]
        holder.title.text = favorite.title
        holder.title.setOnClickListener { listener?.invoke(it, favorite) }
    }

    override fun getItemCount() = favorites.size

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
