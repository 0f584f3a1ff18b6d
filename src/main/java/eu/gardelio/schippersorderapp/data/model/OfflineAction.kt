/*
 * Queued offline action stamped with its creation time, plus a mapping from stored integers back
 * to action kinds that throws IllegalArgumentException for anything other than 0 or 1.
 */
package eu.gardelio.schippersorderapp.data.model

import java.util.Date

data class OfflineAction(val actionId: OfflineActionEnum?) {
    var createdAt: Date = Date()
}

val Int.offlineActionEnum: OfflineActionEnum
    get() {
        return when (this) {
            0 -> OfflineActionEnum.PUT_COMMENT
            1 -> OfflineActionEnum.DELETE_BASKET
            else -> throw IllegalArgumentException("Unknown number $this in offlineAction")
        }
    }
