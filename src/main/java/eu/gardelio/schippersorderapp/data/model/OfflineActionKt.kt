package eu.gardelio.schippersorderapp.data.model

/**
 * Reverse of OfflineActionEnum.value; any other number throws IllegalArgumentException.
 */
val Int.offlineActionEnum: OfflineActionEnum
    get() {
        return when (this) {
            0 -> OfflineActionEnum.PUT_COMMENT
            1 -> OfflineActionEnum.DELETE_BASKET
            else -> throw IllegalArgumentException("Unknown number $this in offlineAction")
        }
    }
