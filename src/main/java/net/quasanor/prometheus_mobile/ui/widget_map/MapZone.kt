package net.quasanor.prometheus_mobile.ui.widget_map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Polygon

/**
 * A geozone on the map: its outline, and its title at the middle of the zone's bounds (the
 * polygon's corners or the circle's centre).
 */
class MapZone(context: Context?) : Polygon() {

    companion object {
        /** Title text size in pixels, for every zone. */
        var titleSize = 30
    }

    private var titleCenter: GeoPoint? = null
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun setBoundsEdge(maxPoint: GeoPoint, minPoint: GeoPoint) {
        titleCenter = GeoPoint((maxPoint.latitude + minPoint.latitude) / 2, (maxPoint.longitude + minPoint.longitude) / 2)
    }

    fun setBoundsEdge(center: GeoPoint, radius: Float) {
        titleCenter = center
    }

    override fun draw(canvas: Canvas, pj: Projection) {
        super.draw(canvas, pj)
        val text = title ?: return
        val center = titleCenter ?: return
        if (!isVisible) return
        val p = pj.toPixels(center, null)
        titlePaint.textSize = titleSize.toFloat()
        titlePaint.color = strokeColor
        canvas.drawText(text, p.x.toFloat(), p.y.toFloat(), titlePaint)
    }
}
