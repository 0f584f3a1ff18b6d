/*
 * A small badge that shows a count in a styled TextView. showStepperAmount sets the text and hides
 * the whole badge when the count is zero or less.
 */
package eu.gardelio.schippersorderapp.other.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import eu.gardelio.schippersorderapp.R

class Stepper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private val textView = TextView(context, null, 0, R.style.Stepper)

    fun showStepperAmount(amount: Int) {
        textView.text = "$amount"

        if (amount > 0) {
            visibility = View.VISIBLE
            // requestLayout re-measures the wrap-content label, because its width changes with the
            // number of digits.
            textView.requestLayout()
        } else {
            visibility = View.GONE
        }
    }

    init {
        textView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT)
        addView(textView)
        textView.requestLayout()
    }
    
}
