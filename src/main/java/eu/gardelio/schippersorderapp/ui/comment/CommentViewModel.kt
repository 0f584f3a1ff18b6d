/*
 * Saves the basket's remark and posts it to commentLiveData once stored. Online it goes straight
 * to the shop. Offline the text is written onto the stored basket and a PUT_COMMENT action is
 * queued; BasketViewModel's replay later sends whatever comment the stored basket then holds.
 */
package eu.gardelio.schippersorderapp.ui.comment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eu.gardelio.schippersorderapp.api.ApiClientProvider
import eu.gardelio.schippersorderapp.data.model.OfflineAction
import eu.gardelio.schippersorderapp.data.model.OfflineActionEnum
import eu.gardelio.schippersorderapp.data.model.request.comment.RequestCommentContainer
import eu.gardelio.schippersorderapp.db.DatabaseProvider
import eu.gardelio.schippersorderapp.util.helpers.ConnectivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

/**
 * The basket's remark: sent to the shop, or when offline kept on the stored basket and queued.
 */
class CommentViewModel(application: Application) : AndroidViewModel(application) {
    val commentLiveData = MutableLiveData<String>()

    fun setComment(comment: String) {
        val context = getApplication<Application>()
        viewModelScope.launch {
            try {
                if (ConnectivityHelper.isNetworkAvailable(context)) {
                    ApiClientProvider.getApiClient(context).basketService.setComment(RequestCommentContainer.newComment(comment))
                } else withContext(Dispatchers.IO) {
                    val dao = DatabaseProvider.getDatabase(context).dao()
                    // With no stored basket the text is kept nowhere, though the action is still
                    // queued.
                    dao.getBasket()?.let { dao.saveBasket(it.apply { this.comment = comment }) }
                    dao.insertOfflineAction(OfflineAction(OfflineActionEnum.PUT_COMMENT))
                }
                // Only reached when the send or save worked; failures leave commentLiveData as it
                // was.
                commentLiveData.value = comment
            } catch (e: HttpException) {
            } catch (e: IOException) {
            }
        }
    }
}
