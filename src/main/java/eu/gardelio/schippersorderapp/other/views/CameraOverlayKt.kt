@file:JvmName("CameraOverlayKt")

package eu.gardelio.schippersorderapp.other.views

/**
 * Horizontal gap in dp between the scan box and each view edge.
 */
const val MARGIN_DP = 16F
