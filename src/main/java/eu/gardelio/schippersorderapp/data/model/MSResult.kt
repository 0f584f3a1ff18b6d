/*
 * Sealed result with success, error and loading states. The accessors return the data or the
 * exception for the matching state and null for every other state.
 */
package eu.gardelio.schippersorderapp.data.model

sealed class MSResult<out R> {
    data class Success<out T>(val data: T?): MSResult<T>() {
        /**
         * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; it
         * starts false.
         */
        var remoteWebCallSucceeded: Boolean = false
    }
    data class Error(val exception: Exception): MSResult<Nothing>()
    object Loading: MSResult<Nothing>()

    fun getDataIfSucceeded(): R? {
        return (this as? Success<R>)?.data
    }

    fun getExceptionIfFailed(): Exception? {
        return (this as? Error)?.exception
    }
    override fun toString(): String {
        return when(this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }
}

// Kotlin extension
val MSResult<*>.succeeded
    get() = this is MSResult.Success && data != null
