/*
 * An edit text that reports its whole query as a String after every change.
 */
package eu.gardelio.schippersorderapp.other.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Text field that reports each change of its query.
 */
class SearchBar(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    /**
     * Each call adds another watcher and keeps the earlier ones, so calling it twice runs both
     * listeners on every change.
     */
    fun setOnQueryChange(listener: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after the text has changed, so the listener gets the final query.
            override fun afterTextChanged(s: Editable?) = listener(s.toString())
        })
    }
}
