// Stand-in for the DoubleValueSeekBarView library: a two-thumb range bar over 0..50 (the range the
// search screen starts with); dragging a thumb moves its value and reports start, change and stop.
package com.mohammedalaa.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

interface OnDoubleValueSeekBarChangeListener {
    fun onStartTrackingTouch(seekBar: DoubleValueSeekBarView, minValue: Int, maxValue: Int)
    fun onValueChanged(seekBar: DoubleValueSeekBarView, minValue: Int, maxValue: Int, fromUser: Boolean)
    fun onStopTrackingTouch(seekBar: DoubleValueSeekBarView, minValue: Int, maxValue: Int)
}

/**
 * The attrs go only to View, so any range, current values or step a layout sets are ignored and
 * every value moves in steps of 1, unlike the library, which reads these settings from its own
 * layout attributes.
 */
class DoubleValueSeekBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val minValue = 0
    private val maxValue = 50
    private var currentMin = minValue
    private var currentMax = maxValue
    private var draggingMin = false
    private var listener: OnDoubleValueSeekBarChangeListener? = null
    private val radius = 10 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = radius / 3 }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY; strokeWidth = radius / 3; textSize = radius * 1.2f; textAlign = Paint.Align.CENTER
    }

    fun setOnRangeSeekBarViewChangeListener(listener: OnDoubleValueSeekBarChangeListener?) {
        this.listener = listener
    }

    private fun xOf(value: Int) = radius + (width - 2 * radius) * (value - minValue) / (maxValue - minValue)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) =
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthSpec), resolveSize((radius * 5).toInt(), heightSpec))

    override fun onDraw(canvas: Canvas) {
        val y = height - radius * 1.5f
        canvas.drawLine(radius, y, width - radius, y, trackPaint)
        canvas.drawLine(xOf(currentMin), y, xOf(currentMax), y, rangePaint)
        for (value in intArrayOf(currentMin, currentMax)) {
            canvas.drawCircle(xOf(value), y, radius, rangePaint)
            canvas.drawText("$value", xOf(value), y - radius * 1.5f, rangePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val value = (minValue + (event.x - radius) / (width - 2 * radius) * (maxValue - minValue)).roundToInt()
            .coerceIn(minValue, maxValue)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val toMin = abs(event.x - xOf(currentMin))
                val toMax = abs(event.x - xOf(currentMax))
                draggingMin = toMin < toMax || (toMin == toMax && event.x < xOf(currentMin))
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, currentMin, currentMax)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val before = currentMin to currentMax
                if (draggingMin) currentMin = value.coerceAtMost(currentMax) else currentMax = value.coerceAtLeast(currentMin)
                if (before != currentMin to currentMax) {
                    invalidate()
                    listener?.onValueChanged(this, currentMin, currentMax, true)
                }
                if (event.actionMasked == MotionEvent.ACTION_UP) listener?.onStopTrackingTouch(this, currentMin, currentMax)
            }
            MotionEvent.ACTION_CANCEL -> listener?.onStopTrackingTouch(this, currentMin, currentMax)
        }
        return true
    }
}
