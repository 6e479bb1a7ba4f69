package net.quasanor.prometheus_mobile.ui.widget

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the topmost visible row drawn at the top of the list while it scrolls; the
 * next header pushes it up, or fades it out when shouldFadeOutHeader is set. The header is built
 * and bound by the list's own adapter, which must be set before this decoration is made.
 */
class HeaderItemDecoration(
    parent: RecyclerView,
    private val shouldFadeOutHeader: Boolean = false,
    private val isHeader: (itemPosition: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    // The header's adapter position and its view, bound once until the data changes
    private var currentHeader: Pair<Int, View>? = null

    init {
        parent.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                currentHeader = null
            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val header = headerFor(topPosition, parent) ?: return

        // The next header below the top edge, when it reaches into this one
        val next = (1 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull {
            val position = parent.getChildAdapterPosition(it)
            position != RecyclerView.NO_POSITION && isHeader(position)
        }?.takeIf { it.top < parent.paddingTop + header.height }

        c.save()
        c.translate(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat())
        if (next != null) {
            val overlap = parent.paddingTop + header.height - next.top
            if (shouldFadeOutHeader)
                c.saveLayerAlpha(0f, 0f, header.width.toFloat(), header.height.toFloat(),
                    255 * (header.height - overlap).coerceAtLeast(0) / header.height)
            else
                c.translate(0f, -overlap.toFloat())
        }
        header.draw(c)
        c.restore()
    }

    @Suppress("UNCHECKED_CAST")
    private fun headerFor(itemPosition: Int, parent: RecyclerView): View? {
        val headerPosition = (itemPosition downTo 0).firstOrNull { isHeader(it) } ?: return null
        currentHeader?.let { if (it.first == headerPosition) return it.second }
        val adapter = parent.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return null
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition))
        adapter.onBindViewHolder(holder, headerPosition)
        val view = holder.itemView
        val width = ViewGroup.getChildMeasureSpec(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            parent.paddingLeft + parent.paddingRight, ViewGroup.LayoutParams.MATCH_PARENT)
        val height = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.AT_MOST)
        view.measure(width, height)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        currentHeader = headerPosition to view
        return view
    }
}
