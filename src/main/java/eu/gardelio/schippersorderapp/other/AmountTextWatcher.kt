/*
 * Forwards the field's text to one callback after each change; the before and during hooks do
 * nothing.
 */
package eu.gardelio.schippersorderapp.other

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands each changed text of an amount field to its callback.
 */
class AmountTextWatcher : TextWatcher {

    /**
     * Null until setCallback runs, so changes before that are dropped; a later call replaces the
     * earlier callback.
     */
    private var callback: ((Editable?) -> Unit)? = null

    fun setCallback(callback: (Editable?) -> Unit) {
        this.callback = callback
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        callback?.invoke(s)
    }
}
