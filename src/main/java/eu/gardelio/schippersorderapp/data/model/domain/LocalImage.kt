/*
 * Serializable record that identifies an image only by an sku.
 */
package eu.gardelio.schippersorderapp.data.model.domain

import java.io.Serializable

data class LocalImage(val sku: String) : Serializable
