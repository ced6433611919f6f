// Stands in for me.zhanghai.android.fastscroll (AndroidFastScroll, not served): a thumb at the right edge that can be dragged, with the popup text of the first visible item beside it.
package me.zhanghai.android.fastscroll

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FastScrollerBuilder(private val view: RecyclerView) {

    fun build() {
        val density = view.resources.displayMetrics.density
        val thumbWidth = 8 * density
        val thumbHeight = 48 * density
        val popupSize = 64 * density
        val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
        val popupPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = 32 * density
            textAlign = Paint.Align.CENTER
        }
        var dragging = false

        fun thumbTop(): Float {
            val range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent()
            if (range <= 0) return 0f
            return (view.height - thumbHeight) * view.computeVerticalScrollOffset() / range
        }

        view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.computeVerticalScrollRange() <= parent.height) return
                val top = thumbTop()
                val right = parent.width.toFloat()
                c.drawRect(right - thumbWidth, top, right, top + thumbHeight, thumbPaint)
                if (!dragging) return
                val first = parent.getChildAt(0) ?: return
                val position = parent.getChildAdapterPosition(first)
                val provider = parent.adapter as? PopupTextProvider ?: return
                if (position == RecyclerView.NO_POSITION) return
                val text = provider.getPopupText(parent, position).toString()
                val cx = right - thumbWidth - popupSize
                val cy = (top + thumbHeight / 2).coerceAtLeast(popupSize / 2)
                c.drawCircle(cx, cy, popupSize / 2, popupPaint)
                c.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
            }
        })

        view.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.actionMasked == MotionEvent.ACTION_DOWN && e.x >= rv.width - 3 * thumbWidth &&
                    rv.computeVerticalScrollRange() > rv.height
                ) {
                    dragging = true
                }
                return dragging
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                val count = rv.adapter?.itemCount ?: 0
                if (count > 0) {
                    val fraction = (e.y / rv.height).coerceIn(0f, 1f)
                    val position = (fraction * (count - 1)).toInt()
                    (rv.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
                }
                if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
                    dragging = false
                }
                rv.invalidate()
            }
        })
    }
}
