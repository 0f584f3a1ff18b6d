/*
 * Carries a login and password, with type defaulting to "Credentials" when not passed.
 */
package eu.gardelio.schippersorderapp.data.model.request

data class RequestLogin(
    val login: String,
    val password: String,
    val type: String = "Credentials"
)
