package eu.gardelio.schippersorderapp.data.model

import java.util.Date

data class OfflineAction(val actionId: OfflineActionEnum?) {
    /**
     * Set at construction and not part of equals, so actions with the same id compare equal.
     */
    var createdAt: Date = Date()
}
