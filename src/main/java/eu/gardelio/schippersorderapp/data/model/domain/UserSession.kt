/*
 * Holds the mutable state of one user session; a new session carries only its creation time, with
 * every other field at its default until set.
 */
package eu.gardelio.schippersorderapp.data.model.domain

import eu.gardelio.schippersorderapp.data.model.domain.customer.Customer
import java.util.Calendar
import java.util.Date
import java.util.UUID

data class UserSession(var created: Date) {
    var customer: Customer? = null
    var isValidated: Boolean = false
    var localization: Localization? = null
    var workManagerProductSyncId: UUID? = null
    var authToken: String = ""
    var loginEmail: String = ""
    var loginPassword: String = ""
    var selectedStableId: String = ""
    var hasRemoteProductHistoryFetched: Boolean? = false

    /**
     * Returns an empty string while no customer is set.
     */
    fun getSegment(): String = customer?.getSegment() ?: ""

    companion object {
        fun getEmptyUserSession(): UserSession {
            val calendar: Calendar = Calendar.getInstance()
            // Stamps the session with the current moment.
            return UserSession(calendar.time)
        }
    }
}
