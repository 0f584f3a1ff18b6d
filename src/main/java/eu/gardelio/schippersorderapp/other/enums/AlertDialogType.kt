/*
 * Three dialog kinds: password recovery error or success, and a forgot-password prompt.
 */
package eu.gardelio.schippersorderapp.other.enums

/**
 * Type of dialogs
 */
enum class AlertDialogType {
    PASSWORDRECOVERYERROR,
    PASSWORDRECOVERYSUCCESS,
    LOGINFORGOTPASSWORD
}
