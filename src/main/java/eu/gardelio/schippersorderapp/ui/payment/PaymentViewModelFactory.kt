/*
 * Creates a PaymentViewModel for any requested class with the application context. The checkout
 * calls start as soon as it is created.
 */
package eu.gardelio.schippersorderapp.ui.payment

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PaymentViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PaymentViewModel(context.applicationContext) as T
}
