package shapes

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

/**
 * A filled square. Its bounds start empty and no caller places it yet, so it draws nothing
 * visible.
 */
class SquareHandle {

    private val bounds = Rect()
    private val paint = Paint().apply { color = Color.BLACK }

    fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }
}
