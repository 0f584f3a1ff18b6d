/*
 * Draws a scanner viewfinder over a camera preview: a rounded scan window with a white border,
 * with everything outside it darkened. The window is recomputed from the view size on every
 * onDraw. Each constructor calls initPaints so the paints exist before the first draw.
 */
package eu.gardelio.schippersorderapp.other.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import eu.gardelio.schippersorderapp.util.helpers.DensityUtils

class CameraOverlay : View {

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints()
    }

    private lateinit var mTransparentPaint: Paint
    private lateinit var mSemiBlackPaint: Paint
    private lateinit var mBorderPaint: Paint
    private lateinit var mRectF: RectF
    private val mPath = Path()
    /**
     * Corner radius in pixels, converted once from 10dp when the view is created.
     */
    private val CORNER_RADIUS: Float = DensityUtils.dpToPx(10f)

    /*
     * Initialize variables
     * Make the views background transparent with another layer set on top
     * containing the scan area with border
     */
    private fun initPaints() {
        // Paint object for drawing with
        mTransparentPaint = Paint()
        mTransparentPaint.color = Color.TRANSPARENT
        mTransparentPaint.strokeWidth = 5f

        mSemiBlackPaint = Paint()
        // Both fill paints are fully transparent, so the only visible output is the border and the
        // dimmed outside.
        mSemiBlackPaint.color = Color.TRANSPARENT
        mSemiBlackPaint.strokeWidth = 5f

        // Border
        mBorderPaint = Paint()
        mBorderPaint.style = Paint.Style.STROKE
        mBorderPaint.color = Color.WHITE
        mBorderPaint.strokeWidth = 5f
    }

    // Rect for drawing the boxes
    private fun initRect() {
        // Calculate center
        val centerY = height / 2
        // Half the width: the horizontal centre.
        val centerX = (width / 2).toFloat()
        // Half the width minus the margin. The window therefore spans the full width less
        // MARGIN_DP on each side; for example, a 1080px-wide view with a 16px margin gives left 16
        // and right 1064.
        val squareDimens = centerX - DensityUtils.dpToPx(MARGIN_DP)
        // Vertically the window sits off-centre, reaching 120dp above and 35dp below the middle.
        mRectF = RectF(
            centerX - squareDimens,
            centerY - DensityUtils.dpToPx(120f),
            centerX + squareDimens,
            centerY + DensityUtils.dpToPx(35f)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        initRect()

        mPath.reset()
        mPath.addRoundRect(mRectF, floatArrayOf(CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS,
                CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS), Path.Direction.CW)
        // INVERSE_EVEN_ODD makes the path cover everything outside the rounded rectangle.
        mPath.fillType = Path.FillType.INVERSE_EVEN_ODD

        canvas.drawRoundRect(mRectF, CORNER_RADIUS, CORNER_RADIUS, mTransparentPaint)
        canvas.drawRoundRect(mRectF, CORNER_RADIUS, CORNER_RADIUS, mBorderPaint)
        canvas.drawPath(mPath, mSemiBlackPaint)
        // Clipping to the inverse path keeps the translucent black fill off the scan window.
        canvas.clipPath(mPath)
        canvas.drawColor(Color.parseColor("#A6000000"))
    }
}

const val MARGIN_DP = 16F
