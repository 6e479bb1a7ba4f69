/*
 * Draws a vehicle on an osmdroid map as a layered marker: the base marker icon, then an optional
 * vehicle icon, a title on a background below it, and connection and ignition badges on its right
 * edge. Title and text size setters measure the title once and cache its size, which drawAt reuses
 * every frame. setAlphaParams stores per-layer alpha factors that setAlpha multiplies by the
 * requested alpha, and drawAt turns the results into 0–255 values. The TYPE_MARKER view type
 * limits drawing to the base icon.
 */
package net.quasanor.prometheus_mobile.ui.widget_map.vehicle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kotlin.math.max
import kotlin.math.roundToInt
import net.quasanor.prometheus_mobile.R
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.infowindow.InfoWindow

/**
 * Subclasses reach the map through mMapView; the map's projection orientation is read on every
 * draw.
 */
open class VehicleMarker(protected val mMapView: MapView) : Marker(mMapView)  {

    var mItemId: Long = 0
    var listPosition: Int = 0
    /**
     * TYPE_MARKER makes drawAt stop after the base icon; TYPE_OBJECT draws every layer.
     */
    var mItemViewType: Int = TYPE_OBJECT
    var data: Any? = null
    var isFocused = false

    protected val mPathToTint: String
    private var mTextPaint = Paint()
    private val mColorTransparent: Int
    private var mTitleColor: Int = 0
    private var titleBgIcon: Drawable? = null

    var objectIcon: Drawable? = null
    var parkingIcon: Drawable? = null
    var ignitionIcon: Drawable? = null
    var connectionIcon: Drawable? = null
    var onlineIconLevel = 2
    var parkingVisible = false
    var ignitionVisible = false
    private var titlePaddingHorizontal: Int = 0
    private var titlePaddingVertical: Int = 0
    var bRect = Rect()
    private val tRect = Rect()
    private var tw: Int = 0
    private var th: Int = 0
    private var iPaint: Paint? = null
    private var tPaint: Paint? = null
    /**
     * objectAlpha scales the vehicle icon, title text and badges; the marker's own mAlpha scales
     * the base icon and title background.
     */
    private var objectAlpha = 1.0f
    private var defaultObjectAlpha = 1.0f

    private var defaultBackgroundAlpha = 1.0f
    /**
     * Holds the last value passed to setAlpha, so getAlpha returns it rather than a scaled result.
     */
    private var alphaCurrent = 1.0f

    companion object {
        const val TYPE_OBJECT = 0
        const val TYPE_MARKER = 1

        private val anyLock = Any()

        /**
         * Rasterises a drawable resource at its intrinsic size into an ARGB_8888 bitmap, so drawAt
         * can take its faster drawBitmap path; the resource must exist and have a positive
         * intrinsic width and height.
         */
        fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Drawable {
            val drawable = ContextCompat.getDrawable(context, drawableId)!!
            // Before Lollipop the drawable is wrapped and mutated, so drawing it does not change
            // the shared instance that other users of the resource get.
            val newDrawable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                DrawableCompat.wrap(drawable).mutate()
            } else drawable
            val bitmap = Bitmap.createBitmap(
                newDrawable.intrinsicWidth,
                newDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            newDrawable.setBounds(0, 0, canvas.width, canvas.height)
            newDrawable.draw(canvas)
            return BitmapDrawable(context.resources, bitmap)
        }
    }

    init {
        mTextPaint.isAntiAlias = true
        mTextPaint.style = Paint.Style.FILL
        mTextPaint.textAlign = Paint.Align.LEFT
        mTextPaint.textSize = 20f
        mPathToTint = mMapView.context.getString(R.string.map_icon_path_to_tint)
        mColorTransparent =
            ContextCompat.getColor(mMapView.context, android.R.color.transparent)
        mTitleColor = ContextCompat.getColor(mMapView.context, android.R.color.black)
        // Replaces the 20f set above, so the resource dimension is the text size that is actually
        // used.
        mTextPaint.textSize = mResources.getDimensionPixelSize(R.dimen.zoneTextSize).toFloat()
        titleBgIcon = ContextCompat.getDrawable(mMapView.context, R.drawable.map_title_bg)
        titlePaddingHorizontal = mResources.getDimensionPixelSize(R.dimen.map_marker_padding_w)
        titlePaddingVertical = mResources.getDimensionPixelSize(R.dimen.map_marker_padding_h)
        objectIcon = null
        parkingIcon = ContextCompat.getDrawable(mMapView.context, R.drawable.ic_map_pin_status_parking)
        ignitionIcon = ContextCompat.getDrawable(mMapView.context, R.drawable.ic_map_icon_ignition)
        connectionIcon = ContextCompat.getDrawable(mMapView.context, R.drawable.ic_map_icon_signal_s)
        objectAlpha = 1.0f
        defaultObjectAlpha = 1.0f
        defaultBackgroundAlpha = 1.0f
        alphaCurrent = 1.0f
        // Anchor 0.5/0.5 centres the icons on the map point, and drawAt's badge and title offsets
        // are derived from these anchors.
        mAnchorV = 0.5f
        mAnchorU = 0.5f
    }

    override fun setTitle(title: String) {
        setTitle(title, mTitleColor)
    }

    /**
     * Title and colour are applied only when one of them differs, so repeated calls with equal
     * values skip measuring the text again.
     */
    fun setTitle(title: String, titleColor: Int) {
        if (mTitle != title || mTitleColor != titleColor) {
            mTitle = title
            mTitleColor = titleColor
            mTextPaint.color = titleColor
            onTextChanged()
            onIconChanged()
        }
    }

    /**
     * Caches the title's pixel bounds in tw and th for drawAt; with a null title both become 0.
     */
    private fun onTextChanged() {
        val rect = Rect()
        if (mTitle != null) {
            mTextPaint.getTextBounds(mTitle, 0, mTitle.length, rect)
        }
        tw = rect.width()
        th = rect.height()
    }

    /**
     * Unlike setTitle, this does not measure the text again, because colour does not change its
     * size.
     */
    fun setTextColor(color: Int) {
        mTitleColor = color
        mTextPaint.color = color
    }

    fun setTextSize(size: Float) {
        mTextPaint.textSize = size
        onTextChanged()
        onIconChanged()
    }

    /**
     * Takes effect on the next setAlpha call, which multiplies these factors by the requested
     * alpha.
     */
    fun setAlphaParams(backgroundAlpha: Float, foregroundAlpha: Float) {
        defaultObjectAlpha = foregroundAlpha
        defaultBackgroundAlpha = backgroundAlpha
    }

    override fun getAlpha(): Float {
        return alphaCurrent
    }

    /**
     * Example: after setAlphaParams(0.5f, 1f), setAlpha(0.4f) gives objectAlpha 0.4 and mAlpha
     * 0.2, which drawAt turns into 102 and 51.
     */
    override fun setAlpha(alpha: Float) {
        alphaCurrent = alpha
        objectAlpha = defaultObjectAlpha * alpha
        mAlpha = defaultBackgroundAlpha * alpha
    }

    override fun setIcon(icon: Drawable?) {
        super.setIcon(icon)
        onIconChanged()
    }

    private fun onIconChanged() {
        val icon = mIcon
    }
    
    override fun getInfoWindow(): InfoWindow {
        return mInfoWindow
    }

    override fun drawAt(canvas: Canvas?, x: Int, y: Int, orientation: Float) {
        // The base icon always gets the negated map orientation, whatever orientation was passed
        // in; the vehicle icon below uses the passed value.
        super.drawAt(canvas, x, y, -mMapView.projection.orientation)
        if (mItemViewType == TYPE_MARKER) return
        val objectAlphaInt = (objectAlpha * 255f).toInt()
        val backgroundAlpha = (mAlpha * 255f).toInt()
        // Nothing else is drawn when both layers are fully transparent or the marker is not
        // displayed.
        if (objectAlphaInt == 0 && backgroundAlpha == 0 || !this.isDisplayed) return
        // Bottom edge of the base icon: with height 40 and anchor 0.5 this is y + 20, and the
        // title is placed under it.
        val bottomY = (y.toFloat() + mIcon.intrinsicHeight * (1 - mAnchorV)).roundToInt()
        objectIcon?.let {
            // draw the icon
            val w = it.intrinsicWidth
            val h = it.intrinsicHeight
            // The icon is placed by the same anchors as the base icon, so both share a centre.
            val left = x - (w * mAnchorU).roundToInt()
            val top = y - (h * mAnchorV).roundToInt()
            this.tRect.set(left, top, left + w, top + h)
            // The canvas is saved and rotated only when needed, and the matching restore below is
            // guarded by the same test.
            if (orientation != 0f) {
                canvas?.save()
                canvas?.rotate(-orientation, x.toFloat(), y.toFloat())
            }
            if (it is BitmapDrawable) {
                // Full opacity draws with no paint; otherwise one lazily created paint is reused
                // for each frame.
                val paint: Paint? = when {
                    objectAlphaInt == 255 -> {
                        null
                    }
                    else -> {
                        if (iPaint == null)
                            iPaint = Paint()
                        iPaint?.alpha = objectAlphaInt
                        iPaint
                    }
                }
                canvas!!.drawBitmap(it.bitmap, left.toFloat(), top.toFloat(), paint)
            } else {
                // Drawables that are not bitmaps are stretched to tRect, while bitmaps above are
                // drawn at their natural size from left/top.
                it.alpha = objectAlphaInt
                it.bounds = this.tRect
                it.draw(canvas!!)
            }
            if (orientation != 0f) {
                canvas.restore()
            }
        }
        mTitle?.let {
            // Example: horizontal padding 8 and text width 60 give a 76 px box whose left edge is
            // x − 38, so it is centred under the icon.
            val titleWidth = titlePaddingHorizontal * 2 + tw
            val height = titlePaddingVertical * 2 + th
            val left = x - (titleWidth * 0.5).roundToInt()
            // Adds a gap of 30% of the box height between the base icon and the title.
            val top = bottomY + (height * 0.3f).roundToInt()
            this.tRect.set(left, top, left + titleWidth, top + height)
            titleBgIcon?.let { ti ->
                if (ti is BitmapDrawable) {
                    // Same no-paint and reused-paint choice as for the vehicle icon, but with the
                    // background alpha.
                    val paint: Paint? = when {
                        backgroundAlpha == 255 -> {
                            null
                        }
                        else -> {
                            if (tPaint == null)
                                tPaint = Paint()
                            tPaint?.alpha = backgroundAlpha
                            tPaint
                        }
                    }
                    canvas?.drawBitmap(ti.bitmap, left.toFloat(), top.toFloat(), paint)
                } else {
                    ti.alpha = backgroundAlpha
                    ti.bounds = this.tRect
                    ti.draw(canvas!!)
                }
            }
            // The baseline sits at the bottom padding, so glyph descenders may reach into that
            // padding.
            mTitle?.let { t ->
                mTextPaint.alpha = objectAlphaInt
                canvas?.drawText(
                    t,
                    this.tRect.left.toFloat() + titlePaddingHorizontal,
                    this.tRect.bottom.toFloat() - titlePaddingVertical,
                    mTextPaint
                )
            }
        }
        // Both badges share one square whose side is the larger of these two sizes, so they line
        // up in one column.
        val maxIconW = max(connectionIcon?.intrinsicWidth ?: 0, ignitionIcon?.intrinsicHeight ?: 0)
        // Right edge of the base icon; each badge is centred on it, half overlapping the icon.
        val right = x + (mIcon.intrinsicWidth * (1 - mAnchorU)).roundToInt()
        // With anchor 0.5 and icon height 40, the badge centres are 10 px above y
        // (connectionBadgeY) and 10 px below y (ignitionBadgeY).
        val connectionBadgeY = y - (mIcon.intrinsicHeight * (mAnchorV - 0.25f)).roundToInt()
        val ignitionBadgeY = y + (mIcon.intrinsicHeight * (0.75f - mAnchorV)).roundToInt()
        connectionIcon?.let {
            val left = right - (maxIconW * 0.5).roundToInt()
            val top = connectionBadgeY - (maxIconW * 0.5).roundToInt()
            this.tRect.set(left, top, left + maxIconW, top + maxIconW)
            // The online level is set again before each draw, so level-aware drawables show the
            // current state.
            it.setLevel(onlineIconLevel)
            it.alpha = objectAlphaInt
            it.bounds = tRect
            it.draw(canvas!!)
        }
        ignitionIcon?.let {
            // The connection badge is drawn whenever it is set, but the ignition badge only while
            // ignitionVisible is true.
            if (ignitionVisible) {
                val left = right - (maxIconW * 0.5).roundToInt()
                val top = ignitionBadgeY - (maxIconW * 0.5).roundToInt()
                this.tRect.set(left, top, left + maxIconW, top + maxIconW)
                it.alpha = objectAlphaInt
                it.bounds = tRect
                it.draw(canvas!!)
            }
        }
    }

}
