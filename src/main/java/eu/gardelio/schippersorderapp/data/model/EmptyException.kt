/*
 * Exception with no message or cause, meaningful only through its type.
 */
package eu.gardelio.schippersorderapp.data.model

class EmptyException: Exception()
