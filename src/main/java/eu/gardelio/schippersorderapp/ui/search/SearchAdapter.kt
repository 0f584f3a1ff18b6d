/*
 * Lists stored search queries as TextViews and bolds the first case-insensitive occurrence of the
 * typed term in each. setQueries replaces the list and redraws every row. setSearchTerm only
 * stores the term, so bolding changes at the next bind. Row clicks go to the listener set through
 * setOnItemClickListener.
 */
package eu.gardelio.schippersorderapp.ui.search

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.data.model.domain.search.SearchQuery

/**
 * The search history, the part of each term that matches what is typed in bold.
 */
class SearchAdapter : RecyclerView.Adapter<SearchAdapter.ViewHolder>() {

    interface SearchItemClickListener {
        fun onSearchQueryClicked(searchQuery: SearchQuery)
        fun onArticleClicked(article: Article)
    }

    private var queries: List<SearchQuery> = emptyList()
    private var searchTerm = ""
    /**
     * Null until set; clicks before that do nothing.
     */
    private var listener: SearchItemClickListener? = null

    fun setOnItemClickListener(listener: SearchItemClickListener) {
        this.listener = listener
    }

    fun setQueries(queries: List<SearchQuery>) {
        this.queries = queries
        notifyDataSetChanged()
    }

    fun setSearchTerm(term: String) {
        // Does not notify; call setQueries afterwards for the rows to be bolded again.
        searchTerm = term
    }

    override fun getItemCount() = queries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_query, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val query = queries[position]
        val text = query.searchTerm.orEmpty()
        // An empty term bolds nothing. Example: the term "hay" in "Haylage hay" is found at 0, so
        // characters 0 to 3, "Hay", turn bold.
        val start = if (searchTerm.isEmpty()) -1 else text.indexOf(searchTerm, ignoreCase = true)
        holder.textView.text = SpannableString(text).apply {
            // The end is start plus the term's length, since an ignoreCase match compares char by
            // char.
            if (start >= 0) setSpan(StyleSpan(Typeface.BOLD), start, start + searchTerm.length, 0)
        }
        // The listener is read at click time, so one set after binding still receives clicks.
        holder.textView.setOnClickListener { listener?.onSearchQueryClicked(query) }
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
