/*
 * Loads one product for the product page and, for a master product, drives its variation
 * dropdowns. loadProduct publishes the loaded product first. For a master, loadVariations then
 * fetches the variations, seeds selection from the default variation, computes each value's
 * availability into variationValues and swaps in the default variation's product. Each
 * selectVariation call updates selection, recomputes availability and, when a variation has every
 * chosen value, loads that variation into product. hasValidSelection and showSelectionAlerts
 * compare the attribute names in variations with the keys of selection.
 */
package eu.gardelio.schippersorderapp.ui.pdp

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.api.ApiClient
import eu.gardelio.schippersorderapp.data.model.domain.product.Product
import eu.gardelio.schippersorderapp.data.model.domain.product.Type
import eu.gardelio.schippersorderapp.data.model.domain.product.VariationAttribute
import eu.gardelio.schippersorderapp.data.model.domain.product.asVariationAttributeMap
import eu.gardelio.schippersorderapp.data.model.domain.variation.VariationProduct
import eu.gardelio.schippersorderapp.data.model.domain.variation.getDefaultVariationSku
import eu.gardelio.schippersorderapp.db.AppDao
import eu.gardelio.schippersorderapp.util.extensions.extractSku
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The product page's product: the synced one from the database, completed by the shop's answer.
 * A master brings its variations; choosing a value of each loads the variation that has them.
 */
class PdpViewModel(private val dao: AppDao, private val api: ApiClient) : ViewModel() {

    /**
     * Holds the master first, then the default or chosen variation, so observers see variation
     * data under the same field.
     */
    val product = MutableLiveData<Product>()

    /** The master's variation values by attribute name. */
    val variations = MutableLiveData<Map<String, List<VariationAttribute>>>()

    /** The same values, each marked available when an available variation has it with the other chosen values. */
    val variationValues = MutableLiveData<Map<String, List<VariationAttribute>>>()

    /** True once the counter put an amount of the product into the basket. */
    val amountAdded = MutableLiveData(false)

    /**
     * Empty until loadVariations succeeds. While it is empty, selectVariation finds no match and
     * every value is marked unavailable.
     */
    private var variationProducts: List<VariationProduct> = emptyList()

    /**
     * Chosen value per attribute name. A later choice for the same name replaces the earlier one.
     */
    private val selection = mutableMapOf<String, VariationAttribute>()

    fun loadProduct(productId: String) {
        viewModelScope.launch {
            // A null load, found neither in the database nor on the server, leaves product
            // unchanged and loads no variations.
            val loaded = load(productId) ?: return@launch
            product.value = loaded
            // The master is published before its variations are fetched, so the page shows it
            // while they load.
            if (loaded.typeEnum == Type.MASTER) loadVariations(loaded)
        }
    }

    /**
     * The product as synced, with what the shop answers now; offline the synced one alone.
     */
    private suspend fun load(sku: String): Product? {
        // Only the database read runs on the IO dispatcher; the server call below runs in the
        // calling coroutine's context.
        val synced = withContext(Dispatchers.IO) { dao.getProduct(sku) }
        return try {
            val remote = api.productService.getProduct(sku)
            // With a synced copy, the server's values are merged into that same object, which
            // apply returns. Without one, the server's product is used as is.
            synced?.apply { updateWithNewValues(remote) } ?: remote
        } catch (e: Exception) {
            Timber.e(e)
            synced
        }
    }

    private suspend fun loadVariations(master: Product) {
        variationProducts = try {
            api.productDetailService.getVariations(master.sku).elements
        } catch (e: Exception) {
            Timber.e(e)
            return
        }
        // Dropdown options come from the master's own attribute values, grouped by name. A null
        // list gives an empty map.
        variations.value = master.variationAttributeValues.orEmpty().asVariationAttributeMap()
        val defaultVariation = variationProducts.find { it.isDefaultVariation }
        // Preselects every attribute the default variation defines, so hasValidSelection can be
        // true before the user picks anything.
        defaultVariation?.variableVariationAttributeValues?.forEach { selection[it.name] = it }
        updateVariationValues()
        // The default variation found by sku then replaces the master in product. A null sku or a
        // failed load keeps the master.
        variationProducts.getDefaultVariationSku()?.let { sku -> load(sku)?.let { product.value = it } }
    }

    fun selectVariation(key: String, value: VariationAttribute) {
        selection[key] = value
        updateVariationValues()
        // The first variation in fetched order that has all chosen values wins; its availability
        // is not checked. Example: with selection {size=M, colour=red}, the first variation
        // listing both is loaded.
        val sku = variationProducts.find { it.has(selection.values) }?.let { extractSku(it.uri) } ?: return
        // Each pick starts its own load, so after quick picks whichever load finishes last sets
        // product.
        viewModelScope.launch { load(sku)?.let { product.value = it } }
    }

    private fun updateVariationValues() {
        // Each value is tested as if chosen together with the other attributes' current choices:
        // its own attribute's choice is dropped and the candidate added. Example: with selection
        // {size=M, colour=red}, colour=blue is available only if an available variation has size=M
        // and colour=blue. onEach sets the flags on the very objects held in variations.
        variationValues.value = variations.value?.mapValues { (key, values) ->
            values.onEach { value ->
                val chosen = selection.filterKeys { it != key }.values + value
                value.itemAvailable = variationProducts.any { it.isAvailable && it.has(chosen) }
            }
        }
    }

    /**
     * Values are matched by name and value, not by identity. An empty collection matches every
     * variation.
     */
    private fun VariationProduct.has(values: Collection<VariationAttribute>) = values.all { chosen ->
        variableVariationAttributeValues.orEmpty().any { it.name == chosen.name && it.value == chosen.value }
    }

    /**
     * With no variations loaded, for a non-master or after a failed fetch, this is true.
     */
    fun hasValidSelection(): Boolean = variations.value.orEmpty().keys.all { it in selection }

    /**
     * Marks each attribute that has no value chosen: its alert shows and its title turns red.
     */
    fun showSelectionAlerts(leftAlertViews: MutableMap<String, ImageView>, titleViews: MutableMap<String, TextView>) {
        // Only attributes still unchosen are marked; views marked earlier for attributes chosen
        // since are not reset here.
        variations.value.orEmpty().keys.filter { it !in selection }.forEach { key ->
            leftAlertViews[key]?.visibility = View.VISIBLE
            titleViews[key]?.let { it.setTextColor(ContextCompat.getColor(it.context, R.color.pastel_red)) }
        }
    }

    fun onAmountAdded() {
        // Only ever set to true here; nothing in this class sets it back.
        amountAdded.value = true
    }
}
