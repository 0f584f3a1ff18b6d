/*
 * One click callback for a screen's views; it receives the clicked view.
 */
package eu.gardelio.schippersorderapp.other.interfaces

import android.view.View

/**
 * Handles the clicks of a screen's views; a layout's clickHandler variable.
 */
interface ClickHandler {
    fun onClick(view: View)
}
