/*
 * Draws an overlay of two square handles, a start line, an end line and a playback cursor, clipped
 * to a rounded rectangle. Assigning start or end moves the matching vertical line to that x.
 * setCursor moves the cursor to a fraction of the width and redraws. The start and end setters
 * take their height from measuredHeight at assignment time, so values set before measurement give
 * zero-height lines until they are set again.
 */
package ralvaria.com.kolbaudiolib.recorder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import media.R
import shapes.LineShape
import shapes.SquareHandle

class WaveformLayerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var startLineColor: Int = 0
    private var endLineColor: Int = 0

    private var startPosition: Int? = null
    private var endPosition: Int? = null

    var startSquare: SquareHandle = SquareHandle()
    var endSquare: SquareHandle = SquareHandle()

    var startLine: LineShape = LineShape()
    var endLine: LineShape = LineShape()

    private var cursorPosition: Double = -1.0
    private var cursorLine: LineShape = LineShape()

    /**
     * Reused on every draw instead of allocating a new path and rectangle per frame.
     */
    private val clipPath = Path()
    private val clipRect = RectF()

    var start: Int?
        get() = this.startPosition
        set(value) {
            this.startPosition = value
            // A null value places the line at x = 0.
            startLine.startPoint().set(value ?: 0, 0)
            startLine.endPoint().set(value ?: 0, measuredHeight)
            startLine.setColorAndWidth(startLineColor, 2F)
        }

    var end: Int?
        get() = this.endPosition
        set(value) {
            this.endPosition = value
            endLine.startPoint().set(value ?: 0, 0)
            endLine.endPoint().set(value ?: 0, measuredHeight)
            endLine.setColorAndWidth(endLineColor, 2F)
        }

    init {
        init(attrs)
    }

    private fun updateCursorLine() {
        val x = (this.measuredWidth * cursorPosition).toInt()
        // Inset 2 pixels from top and bottom; the cursor reuses endLineColor.
        cursorLine.startPoint().set(x, 2)
        cursorLine.endPoint().set(x, measuredHeight - 2)
        cursorLine.setColorAndWidth(this.endLineColor, 2F)
    }

    private fun init(attrs: AttributeSet?) {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.WaveformLayerView)
        startLineColor = a.getColor(R.styleable.WaveformLayerView_startLineColor, Color.BLACK)
        endLineColor = a.getColor(R.styleable.WaveformLayerView_endLineColor, Color.BLACK)
        a.recycle()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // reset clears the previous frame's rounded rectangle, which would otherwise stay in the
        // path alongside the new one.
        clipPath.reset()

        val clipBounds = canvas.clipBounds
        clipRect.set(
            clipBounds.left.toFloat(),
            clipBounds.top.toFloat(),
            clipBounds.right.toFloat(),
            clipBounds.bottom.toFloat()
        )
        clipPath.addRoundRect(clipRect, 20f, 20f, Path.Direction.CW)

        canvas.clipPath(clipPath)

        this.startSquare.draw(canvas)
        this.endSquare.draw(canvas)

        // Each edge line is skipped at the view's borders. With a width of 500, a start of 1 or an
        // end of 499 draws nothing, while 2 and 498 draw.
        if (startPosition != null && startPosition!! > 1) {
            this.startLine.draw(canvas)
        }
        if (endPosition != null && endPosition!! < this.measuredWidth - 1) {
            this.endLine.draw(canvas)
        }

        this.cursorLine.draw(canvas)
    }

    fun setCursor(currentPos: Double) {
        cursorPosition = currentPos
        updateCursorLine()
        invalidate()
    }
}
