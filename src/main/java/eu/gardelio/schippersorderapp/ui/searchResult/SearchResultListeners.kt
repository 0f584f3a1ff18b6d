/*
 * Callback types and LiveData observers for the search results screen. SearchResultAdapter calls
 * the three abstract listeners on row, retry and copy taps. The observers forward loading,
 * results, emptiness and connectivity to SearchResultFragment.
 */
package eu.gardelio.schippersorderapp.ui.searchResult

import android.view.View
import androidx.lifecycle.Observer
import eu.gardelio.schippersorderapp.data.model.domain.product.Product

abstract class ResultClickListener {
    abstract fun onArticleItemClicked(article: ArticleWithPrices, position: Int)
}

abstract class RetryListener {
    abstract fun onRetryLoading(item: Hit, product: Product?, position: Int)
}

abstract class CopyListener {
    abstract fun onCopyNumber(hit: Hit, number: String)
}

class LoadingObserver(private val fragment: SearchResultFragment) : Observer<Boolean> {
    /**
     * true starts the animation, false stops it.
     */
    override fun onChanged(loading: Boolean) =
        if (loading) fragment.startLoadingAnimation() else fragment.stopLoadingAnimation()
}

class ResultsObserver(private val fragment: SearchResultFragment) : Observer<List<ArticleWithPrices>> {
    /**
     * Hands each new list straight to the adapter, which redraws all rows.
     */
    override fun onChanged(results: List<ArticleWithPrices>) = fragment.resultAdapter.setResults(results)
}

class EmptyObserver(private val fragment: SearchResultFragment) : Observer<Boolean> {
    override fun onChanged(empty: Boolean) {
        // The no-results container shows only while empty is true.
        fragment.viewDataBinding.noSearchResultsContainer.visibility = if (empty) View.VISIBLE else View.GONE
    }
}

/**
 * Shares its name with the search screen's ConnectionObserver; the package tells them apart.
 */
class ConnectionObserver(private val fragment: SearchResultFragment) : Observer<Boolean> {
    override fun onChanged(online: Boolean) = fragment.updateNoInternetLayout(online)
}
