package shapes

import android.graphics.Canvas
import android.graphics.Paint
import ralvaria.com.kolbaudiolib.recorder.BoundView
import kotlin.math.abs

/**
 * Two handles, start and end, that mark a range across a w by h view. The start handle stays
 * between 0 and the end handle, the end handle between the start handle and w. The area outside
 * the range is shaded with fillColor, each handle is a vertical line in lineColor with a square
 * grip in handleColor at mid height.
 */
class BoundModel(
    private val w: Int,
    private val h: Int,
    handleColor: Int,
    fillColor: Int,
    lineColor: Int,
    start: Int?,
    end: Int?,
) {

    class Handle(internal var x: Float) {
        fun position(): Float = x
    }

    private val startHandle = Handle((start ?: 0).coerceIn(0, w).toFloat())
    private val endHandle = Handle((end ?: w).coerceIn(startHandle.x.toInt(), w).toFloat())

    /** The handle taken by the last down, and the pointer that took it and moves it. */
    private var taken: Handle? = null
    private var takenPointer: Int? = null

    private val handlePaint = Paint().apply { color = handleColor }
    private val fillPaint = Paint().apply { color = fillColor }
    private val linePaint = Paint().apply {
        color = lineColor
        strokeWidth = LINE_WIDTH
    }

    fun startHandle(): Handle = startHandle

    fun endHandle(): Handle = endHandle

    fun draw(canvas: Canvas) {
        val s = startHandle.x
        val e = endHandle.x
        canvas.drawRect(0F, 0F, s, h.toFloat(), fillPaint)
        canvas.drawRect(e, 0F, w.toFloat(), h.toFloat(), fillPaint)
        for (x in listOf(s, e)) {
            canvas.drawLine(x, 0F, x, h.toFloat(), linePaint)
            canvas.drawRect(x - GRIP / 2, h / 2F - GRIP / 2, x + GRIP / 2, h / 2F + GRIP / 2, handlePaint)
        }
    }

    /**
     * Takes the handle nearest to x when it is within TOUCH_RADIUS and y is inside the view. When
     * both are equally near (the handles meet), the start handle is taken for a touch left of them
     * and the end handle otherwise, so the taken handle can move toward the touch.
     */
    fun onTouchDown(pointerId: Int, x: Int, y: Int): Boolean {
        if (y < 0 || y > h) return false
        val ds = abs(x - startHandle.x)
        val de = abs(x - endHandle.x)
        if (minOf(ds, de) > TOUCH_RADIUS) return false
        taken = if (ds < de || (ds == de && x < endHandle.x)) startHandle else endHandle
        takenPointer = pointerId
        return true
    }

    /**
     * Moves the taken handle to x, kept between its limits, when pointerId is the pointer that
     * moves it. Returns true and tells the listener when the position changed.
     */
    fun onTouchMove(pointerId: Int, x: Int, y: Int, listener: BoundView.OnChangeBoundListener?): Boolean {
        val handle = taken ?: return false
        if (takenPointer != pointerId) return false
        val position = if (handle === startHandle) {
            x.toFloat().coerceIn(0F, endHandle.x)
        } else {
            x.toFloat().coerceIn(startHandle.x, w.toFloat())
        }
        if (position == handle.x) return false
        handle.x = position
        if (handle === startHandle) {
            listener?.onStartChanged(position.toInt())
        } else {
            listener?.onEndChanged(position.toInt())
        }
        listener?.onBoundsChanged(startHandle.x.toInt(), endHandle.x.toInt())
        return true
    }

    /** Releases the taken handle when pointerId moves it. */
    fun onTouchUp(pointerId: Int) {
        if (takenPointer == pointerId) {
            taken = null
            takenPointer = null
        }
    }

    private companion object {
        const val TOUCH_RADIUS = 40F
        const val GRIP = 24F
        const val LINE_WIDTH = 2F
    }
}
