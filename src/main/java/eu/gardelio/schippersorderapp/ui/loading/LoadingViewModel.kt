/*
 * Tracks the first product sync. loadData enqueues a ProductSyncWorker once and turns its success
 * into a true value on loadingFinished. isDataLoaded and shouldChooseShoppingCart instead query
 * the database directly for rows in products and offlineAction. These EXISTS queries run on the
 * calling thread and close their cursor through use, and an empty table gives false.
 */
package eu.gardelio.schippersorderapp.ui.loading

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.other.workers.ProductSyncWorker
import eu.gardelio.schippersorderapp.session.AppSessionManager

/**
 * Loads the shop's data once a localization is chosen: the product sync (ProductSyncWorker);
 * loadingFinished turns true when it has succeeded.
 */
class LoadingViewModel(private val context: Context) : ViewModel() {

    private val loadingFinished = MediatorLiveData<Boolean>()
    private var loading = false

    init {
        // posted, so the screen hears it once it has started: not loaded yet, show the choice
        loadingFinished.postValue(false)
    }

    fun loadingFinished(): LiveData<Boolean> = loadingFinished

    /**
     * Products are in the database.
     */
    fun isDataLoaded(): Boolean = DatabaseProvider.getDatabase(context).openHelper.readableDatabase
        .query("SELECT EXISTS (SELECT 1 FROM products)").use { it.moveToFirst() && it.getInt(0) == 1 }

    /**
     * The device keeps basket changes that the shop has not had yet: the customer chooses the basket.
     */
    fun shouldChooseShoppingCart(): Boolean = DatabaseProvider.getDatabase(context).openHelper.readableDatabase
        .query("SELECT EXISTS (SELECT 1 FROM offlineAction)").use { it.moveToFirst() && it.getInt(0) == 1 }

    fun loadData() {
        // The loading flag is never reset, so each view model enqueues at most one sync. A later
        // call does nothing, whatever the outcome of the first sync.
        if (loading) return
        loading = true
        val request = OneTimeWorkRequestBuilder<ProductSyncWorker>().build()
        // The request id is written to the shared session before the work is enqueued, replacing
        // any earlier id.
        AppSessionManager.session.workManagerProductSyncId = request.id
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)
        // Only the SUCCEEDED state sets true. Running, failed or cancelled work leaves
        // loadingFinished at its last value.
        loadingFinished.addSource(workManager.getWorkInfoByIdLiveData(request.id)) { info ->
            if (info?.state == WorkInfo.State.SUCCEEDED) loadingFinished.value = true
        }
    }
}
