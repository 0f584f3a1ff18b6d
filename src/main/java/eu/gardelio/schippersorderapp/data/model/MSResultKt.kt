package eu.gardelio.schippersorderapp.data.model

// Kotlin extension
val MSResult<*>.succeeded
    get() = this is MSResult.Success && data != null
