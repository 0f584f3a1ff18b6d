/*
 * Runs one listener, with no arguments, after each text change; it only signals that the text
 * changed.
 */
package eu.gardelio.schippersorderapp.other

import android.text.Editable
import android.text.TextWatcher

/**
 * Calls its listener after every change of the text.
 */
class TextChangeWatcher : TextWatcher {
    /**
     * While unset, changes pass unnoticed; setListener replaces any earlier listener.
     */
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        listener?.invoke()
    }
}
