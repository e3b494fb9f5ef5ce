/*
 * Shows a draggable start/end range and delegates drawing and hit-testing to a BoundModel. The
 * model is rebuilt on every size change from the current width, height, XML colors and any pending
 * positions, so no model exists before the first layout. Touch events are routed by pointer id to
 * the model, which receives the listener on each move. The view redraws only when a move reports a
 * change.
 */
package ralvaria.com.kolbaudiolib.recorder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import media.R
import shapes.BoundModel

class BoundView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var model: BoundModel? = null
    private var listener: OnChangeBoundListener? = null

    /**
     * Filled from XML in readAttributes during construction, before any model is built.
     */
    private var handleColor: Int? = null
    private var fillColor: Int? = null
    private var lineColor: Int? = null


    private var startPos: Int? = null
    private var endPos: Int? = null

    init {
        init(attrs)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        model?.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rebuildModel()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (event == null) {
            super.onTouchEvent(event)
        } else {
            var needsInvalidate = false

            if (listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN).contains(event.actionMasked)) {
                // Returning false here, including when there is no model yet, means the rest of
                // this gesture is not delivered to the view. actionIndex selects the pointer that
                // went down.
                val i = event.actionIndex
                return model?.onTouchDown(event.getPointerId(i), event.getX(i).toInt(), event.getY(i).toInt()) ?: false
            } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                for (i in 0 until event.pointerCount) {
                    // The non-short-circuit or still sends every pointer to onTouchMove after one
                    // has reported a change. model is non-null here because a down with no model
                    // returns false and ends the gesture.
                    needsInvalidate = needsInvalidate or model!!.onTouchMove(
                        event.getPointerId(i),
                        event.getX(i).toInt(),
                        event.getY(i).toInt(),
                        listener
                    )
                }
            }
            if (listOf(MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL).contains(
                    event.actionMasked
                )
            ) {
                // Releases only the pointer that went up, found through actionIndex, so other held
                // pointers keep dragging.
                model?.onTouchUp(event.getPointerId(event.actionIndex))
            }

            if (needsInvalidate) {
                invalidate()
            }
            // Returning true keeps the remaining events of the gesture coming to this view.
            true
        }
    }

    private fun rebuildModel() {
        model = BoundModel(
            w = width,
            h = height,
            handleColor = handleColor ?: Color.WHITE,
            fillColor = fillColor ?: Color.parseColor("#AA000000"),
            lineColor = lineColor ?: Color.parseColor("#000000"),
            start = startPos,
            end = endPos,
        )
        // Pending positions are cleared once handed to the model, so a later resize does not
        // reapply them.
        startPos = null
        endPos = null
    }

    private fun init(attrs: AttributeSet?) {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BoundView)
        handleColor = a.getColor(R.styleable.BoundView_handleColor, Color.BLACK)
        fillColor = a.getColor(R.styleable.BoundView_fillColor, Color.GRAY)
        lineColor = a.getColor(R.styleable.BoundView_lineColor, Color.GRAY)
        a.recycle()
    }

    fun getStart(): Float {
        // Returns 0 until the first size change has built a model.
        return model?.startHandle()?.position() ?: 0.0F
    }

    fun getEnd(): Float {
        return model?.endHandle()?.position() ?: 0.0F
    }

    fun setOnChangeBoundListener(listener: OnChangeBoundListener) {
        this.listener = listener
    }

    interface OnChangeBoundListener {

        fun onBoundsChanged(start: Int, end: Int)

        fun onStartChanged(position: Int)

        fun onEndChanged(position: Int)

    }
}
