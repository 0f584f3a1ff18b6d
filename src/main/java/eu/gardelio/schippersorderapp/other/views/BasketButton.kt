/*
 * Shows the basket item count in the basket menu item. A centred white label and a centred basket
 * icon are stacked in a RelativeLayout, and setAmount switches between them so only one is visible
 * at a time. The label starts hidden, so the icon shows until setAmount receives a positive count.
 */
package eu.gardelio.schippersorderapp.other.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import eu.gardelio.schippersorderapp.R
import eu.gardelio.schippersorderapp.util.helpers.HtmlUtils
import timber.log.Timber

/**
 * Basket button, for use inside the basket menu item
 */
class BasketButton(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val textView = TextView(context)
    private val imageView = ImageView(context)

    init {
        textView.setTextColor(Color.WHITE)
        textView.textSize = 21f
        textView.maxLines = 1
        // LengthFilter(3) caps the label at three characters, which is enough for any count up to
        // 99 and for 99+.
        textView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
        // If the font lookup fails, the error is logged and the label keeps the default typeface.
        try {
            textView.typeface = ResourcesCompat.getFont(context, R.font.open_sans_bold)
        } catch (ex : Exception){
            Timber.e(ex)
        }
        textView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // The rule is added to the params object, which is then reassigned so the view picks up
        // the change.
        val textLayoutParams = textView.layoutParams as LayoutParams
        textLayoutParams.addRule(CENTER_IN_PARENT, TRUE)
        textView.layoutParams = textLayoutParams
        textView.visibility = View.GONE
        imageView.setImageResource(R.drawable.ic_menu_basket)
        imageView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        val imageLayoutParams = imageView.layoutParams as LayoutParams
        imageLayoutParams.addRule(CENTER_IN_PARENT, TRUE)
        imageView.layoutParams = imageLayoutParams
        addView(textView)
        addView(imageView)
    }

    /**
     * Shows the amount on the button, or the basket icon when the amount is zero
     */
    @SuppressLint("SetTextI18n")
    fun setAmount(amount: Int) {
        // Counts above 99 show 99 with a small superscript plus; for example, 150 displays as 99+.
        if (amount > 99) {
            textView.text = HtmlUtils.fromHtml("99<sup><small>+</small></sup>")
        } else {
            textView.text = amount.toString()
        }
        // Zero and negative counts hide the label and show the icon.
        if (amount > 0) {
            textView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
        } else {
            textView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
        }
    }

}
