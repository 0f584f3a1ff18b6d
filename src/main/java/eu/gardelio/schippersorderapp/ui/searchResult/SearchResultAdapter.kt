/*
 * Binds ArticleWithPrices rows into item_search_result views: name, number and formatted list
 * price. A retry button shows only for rows whose product failed to load. setResults replaces
 * everything. Three optional listeners get row clicks, copy taps and retry taps with the row's
 * position.
 */
package eu.gardelio.schippersorderapp.ui.searchResult

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.util.PriceFormatter

/**
 * The results of a search: name, number with its copy button and price of each article, or a retry
 * button where its product could not be loaded.
 */
class SearchResultAdapter : RecyclerView.Adapter<SearchResultAdapter.ViewHolder>() {

    private var results: List<ArticleWithPrices> = emptyList()
    private var clickListener: ResultClickListener? = null
    private var retryListener: RetryListener? = null
    private var copyListener: CopyListener? = null

    fun setOnItemClickListener(listener: ResultClickListener) {
        clickListener = listener
    }

    fun setOnRetryListener(listener: RetryListener) {
        retryListener = listener
    }

    fun setOnCopyListener(listener: CopyListener) {
        copyListener = listener
    }

    fun setResults(results: List<ArticleWithPrices>) {
        this.results = results
        notifyDataSetChanged()
    }

    override fun getItemCount() = results.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val article = results[position]
        // Falls back to the hit's title when no product was loaded.
        holder.name.text = article.product?.name ?: article.hit.title
        holder.number.text = article.id
        // Empty when the price or its list price is missing.
        holder.price.text = article.price?.listPrice?.let { PriceFormatter.PriceCalculator.format(it.value) }.orEmpty()
        // Set on every bind because views are recycled.
        holder.retry.visibility = if (article.product == null) View.VISIBLE else View.GONE
        // position is captured at bind time; setResults rebinds every row, so it matches the list
        // again after each update.
        holder.itemView.setOnClickListener { clickListener?.onArticleItemClicked(article, position) }
        holder.copy.setOnClickListener { copyListener?.onCopyNumber(article.hit, article.id) }
        // Passes the hit and product as bound, so the product here is null whenever retry is
        // visible.
        holder.retry.setOnClickListener { retryListener?.onRetryLoading(article.hit, article.product, position) }
    }

    /**
     * Views are looked up once per holder, not once per bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name_tv)
        val number: TextView = view.findViewById(R.id.number_tv)
        val price: TextView = view.findViewById(R.id.price_tv)
        val copy: View = view.findViewById(R.id.copy_tv)
        val retry: View = view.findViewById(R.id.retry_btn)
    }
}
