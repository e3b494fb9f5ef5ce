/*
 * Draws a vertical cursor line whose x position is a fraction of the view's width. onSizeChanged
 * and setCursor rebuild the line from cursorPosition and the measured size, then request a redraw.
 * Because cursor is lateinit, onDraw needs one of them to have run first.
 */
package ralvaria.com.kolbaudiolib.recorder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import media.R
import shapes.LineShape

class RecordView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var backgroundColor: Int = 0
    private var cursorColor: Int = 0
    private var progressColor: Int = 0
    private var cursorWidth: Int = 0
    private var refreshRate: Int = 120

    /**
     * Fraction of the width. The default -1.0 places the line a full width left of the view, for
     * example x = -800 on an 800-pixel view, so nothing shows until setCursor.
     */
    private var cursorPosition: Double = -1.0
    lateinit var cursor: LineShape

    var start: Int? = null
    var end: Int? = null

    init {
        init(attrs)
    }

    private fun updateCursor() {
        // For example, a width of 800 and cursorPosition 0.25 give x = 200.
        val x = (this.measuredWidth * cursorPosition).toInt()
        this.cursor = LineShape(Point(x, 0), Point(x, this.measuredHeight))
        // The line uses cursorColor and cursorWidth (2 when the layout sets none).
        this.cursor.setColorAndWidth(this.cursorColor, this.cursorWidth.toFloat())
    }

    private fun refresh() {
        updateCursor()
    }

    private fun init(attrs: AttributeSet?) {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RecordView)
        backgroundColor = a.getColor(R.styleable.RecordView_backgroundColor, Color.WHITE)
        cursorColor = a.getColor(R.styleable.RecordView_cursorColor, Color.BLACK)
        progressColor = a.getColor(R.styleable.RecordView_progressColor, Color.BLACK)
        // getDimensionPixelSize converts the XML dimension to whole pixels.
        cursorWidth = a.getDimensionPixelSize(R.styleable.RecordView_cursorWidth, 2)
        refreshRate = a.getInteger(R.styleable.RecordView_refreshRate, 120)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.cursor.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        refresh()
        invalidate()
    }

    fun setCursor(currentPos: Double) {
        cursorPosition = currentPos
        updateCursor()
        invalidate()
    }
}
