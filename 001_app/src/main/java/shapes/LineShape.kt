package shapes

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point

/**
 * A straight line between two points. The points are live: callers move the line with
 * startPoint().set(x, y) and endPoint().set(x, y).
 */
class LineShape(private val start: Point, private val end: Point) {

    constructor() : this(Point(), Point())

    private val paint = Paint().apply {
        color = Color.BLACK
        strokeWidth = 1F
    }

    fun startPoint(): Point = start

    fun endPoint(): Point = end

    fun setColorAndWidth(color: Int, width: Float) {
        paint.color = color
        paint.strokeWidth = width
    }

    fun draw(canvas: Canvas) {
        canvas.drawLine(start.x.toFloat(), start.y.toFloat(), end.x.toFloat(), end.y.toFloat(), paint)
    }
}
