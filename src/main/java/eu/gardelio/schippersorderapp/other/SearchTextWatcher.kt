/*
 * Passes the field's whole text, as a String, to one SearchTextChangeListener on every change.
 */
package eu.gardelio.schippersorderapp.other

import android.text.Editable
import android.text.TextWatcher
import eu.gardelio.schippersorderapp.ui.search.SearchTextChangeListener

/**
 * Hands each change of the search field's text to its listener.
 */
class SearchTextWatcher : TextWatcher {
    /**
     * Null until setOnTextChanged runs; a new call replaces the old listener.
     */
    private var listener: SearchTextChangeListener? = null

    fun setOnTextChanged(listener: SearchTextChangeListener) {
        this.listener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Fires in onTextChanged, during the change rather than after it; a null text is passed as
        // an empty string.
        listener?.onTextChanged(text?.toString().orEmpty())
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(text: Editable?) {}
}
