/*
 * Draws one map item as an osmdroid Marker with an extra object icon and a titled box beneath it.
 * drawAt lets the base Marker draw first, then, for TYPE_OBJECT items only, centres objectIcon on
 * the point and draws a padded title box whose top sits at the base icon's lower edge. Title text
 * is measured when it changes and cached for drawing, and objectIcon can be set directly or filled
 * by Picasso through the Target callbacks.
 */
package net.quasanor.prometheus_mobile.ui.widget_map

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
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import net.quasanor.prometheus_mobile.R
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.infowindow.InfoWindow
import kotlin.math.roundToInt

open class UnitMarker(protected val mMapView: MapView) : Marker(mMapView), Target {

    var data: Any? = null
    var mItemId: Long = 0
    var listPosition = 0 //position in list
    var mItemViewType: Int = TYPE_OBJECT

    private val mTextPaint: Paint = Paint()
    var objectIcon: Drawable? = null
    /**
     * Multiplier from 0 to 1 for the object icon, scaled to 0..255 when drawing.
     */
    var objectAlpha = 1.0f
    var onlineIconLevel: Int = 2

    private var titleBgIcon: Drawable?
    private val mColorTransparent: Int
    private var mTitleColor: Int
    var isFocused: Boolean = false

    private var titlePaddingHorizontal: Int
    private var titlePaddingVertical: Int
    /**
     * Cached width and height of the title text bounds, refreshed by onTextChanged.
     */
    private var tw: Int = 0
    private var th: Int = 0
    /**
     * Scratch rectangle reused for the object icon bounds and then the title box in each drawAt.
     */
    private val tRect = Rect()
    var bRect= Rect()

    protected val mPathToTint: String
    private var tPaint: Paint? = null
    private var iPaint: Paint? = null

    override fun setTitle(title: String) {
        setTitle(title, mTitleColor)
    }

    fun setTitle(title: String, titleColor: Int) {
        // Skipping an unchanged title and colour avoids re-measuring the text.
        if (mTitle == title && mTitleColor == titleColor) {
            return
        }

        mTitle = title
        mTitleColor = titleColor
        mTextPaint.color = titleColor

        onTextChanged()
        onIconChanged()
    }

    private fun onTextChanged() {
        val textBounds = Rect()
        if (mTitle != null) mTextPaint.getTextBounds(mTitle, 0, mTitle.length, textBounds)
        tw = textBounds.width()
        th = textBounds.height()
    }

    fun setTextColor(color: Int) {
        mTitleColor = color
        mTextPaint.color = color
    }

    fun setTextSize(size: Float) {
        mTextPaint.textSize = size
        onTextChanged()
        onIconChanged()
    }

    override fun setIcon(icon: Drawable?) {
        super.setIcon(icon)
        onIconChanged()
    }

    private fun onIconChanged() {
        if (mIcon != null) {
        }
    }

    companion object {
        private val anyLock = Any()


        /**
         * Rasterises a drawable resource at its intrinsic size into an ARGB_8888 bitmap; the
         * returned BitmapDrawable takes drawAt's drawBitmap path when used as objectIcon.
         */
        fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Drawable {
            var drawable:Drawable? = ContextCompat.getDrawable(context, drawableId)

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                drawable = DrawableCompat.wrap(drawable!!).mutate()
            }

            val bitmap = Bitmap.createBitmap(drawable!!.intrinsicWidth,
                    drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            return BitmapDrawable(context.resources, bitmap)
        }

        const val TYPE_OBJECT = 0
        const val TYPE_MARKER = 1
    }

    init {
        mTextPaint.isAntiAlias = true
        mTextPaint.style = Paint.Style.FILL
        mTextPaint.textAlign = Paint.Align.LEFT
        mTextPaint.textSize = 20f
        mPathToTint = mMapView.context.getString(R.string.map_icon_path_to_tint)
        mColorTransparent = ContextCompat.getColor(mMapView.context, android.R.color.transparent)
        mTitleColor = ContextCompat.getColor(mMapView.context, android.R.color.black)
        // This dimension replaces the 20f size set above, so the resource decides the final text
        // size.
        mTextPaint.textSize = mResources.getDimensionPixelSize(R.dimen.zoneTextSize).toFloat()
        titleBgIcon = ContextCompat.getDrawable(mMapView.context, R.drawable.map_title_bg)
        titlePaddingHorizontal = mResources.getDimensionPixelSize(R.dimen.map_marker_padding_w)
        titlePaddingVertical = mResources.getDimensionPixelSize(R.dimen.map_marker_padding_h)
        // Anchors of 0.5 centre the icons on the geographic point, which drawAt also uses to
        // centre objectIcon.
        mAnchorV = 0.5f
        mAnchorU = 0.5f
    }

    /**
     * The loaded bitmap appears only when drawAt next runs; nothing here redraws the map.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom) {
        val rs = mMapView.context.resources
        objectIcon = BitmapDrawable(rs, bitmap)

    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        // Null drawables leave the current objectIcon in place, here and in onPrepareLoad.
        if (errorDrawable != null) objectIcon = errorDrawable
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        if (placeHolderDrawable != null) objectIcon = placeHolderDrawable
    }


    override fun getInfoWindow(): InfoWindow = mInfoWindow

    override fun drawAt(pCanvas: Canvas?, pX: Int, pY: Int, pOrientation: Float) {
        // The base marker is drawn counter to the map's rotation, while the passed orientation is
        // kept for rotating objectIcon below.
        super.drawAt(pCanvas, pX, pY, -mMapView.projection.orientation)

        if (mItemViewType == TYPE_MARKER) return

        val mfalpha = (255 * mAlpha).toInt()
        val objAlpha = (255 * objectAlpha).toInt()
        // && binds tighter than ||, so drawing stops when both alphas round to 0 or the marker is
        // hidden.
        if (mfalpha == 0 && objAlpha == 0 || !isDisplayed) return

        // Lower edge of the base icon: with a 40 px icon and mAnchorV 0.5 it is pY + 20, where the
        // title box starts.
        val markerTarget = (pY + mIcon.intrinsicHeight * (1 - mAnchorV)).roundToInt()

        objectIcon?.let {
            val objectWidth = it.intrinsicWidth
            val objectHeight = it.intrinsicHeight
            // Centres the icon on the point through the anchors; a 32 by 24 icon at pX 100, pY 50
            // gets left 84 and top 38.
            val txLeft = pX - (objectWidth * mAnchorU).roundToInt()
            val tyTop = pY - (objectHeight * mAnchorV).roundToInt()
            tRect[txLeft, tyTop, txLeft + objectWidth] = tyTop + objectHeight

            if (pOrientation != 0f) {
                pCanvas?.save()
                pCanvas?.rotate(-pOrientation, pX.toFloat(), pY.toFloat())
            }

            if (objectIcon is BitmapDrawable) {
                // At full alpha no paint is passed, so the bitmap draws opaque without allocating
                // a Paint.
                val paint = if (objectAlpha == 1f) null else {
                    if (iPaint == null) iPaint = Paint()
                    iPaint?.alpha = (objectAlpha * 255).toInt()
                    iPaint
                }
                pCanvas!!.drawBitmap((objectIcon as BitmapDrawable).bitmap, txLeft.toFloat(), tyTop.toFloat(), paint )
            } else {
                objectIcon!!.alpha = objAlpha
                objectIcon!!.bounds = tRect
                objectIcon!!.draw(pCanvas!!)
            }

            if (pOrientation != 0f) pCanvas!!.restore()
        }

        if (mTitle == null) return

        // Example: text 60 px wide with 8 px horizontal padding gives a 76 px box whose left edge
        // is pX - 38.
        val titleWidth = tw + titlePaddingHorizontal * 2
        val titleHeight = th + titlePaddingVertical * 2
        val txLeft = pX - (titleWidth * 0.5).roundToInt()
        val tyTop = markerTarget + (titleHeight * 0f).roundToInt()
        tRect[txLeft, tyTop, txLeft + titleWidth] = tyTop + titleHeight

        titleBgIcon?.let {
            if (it is BitmapDrawable) {
                // Bitmap backgrounds are drawn at their own size at the box corner rather than
                // stretched to tRect.
                val paint = if (mfalpha == 255) null else {
                    if (tPaint == null) tPaint = Paint()
                    tPaint?.alpha = mfalpha
                    tPaint
                }
                pCanvas?.drawBitmap((titleBgIcon as BitmapDrawable).bitmap, txLeft.toFloat(), tyTop.toFloat(), paint )
            } else {
                titleBgIcon!!.alpha = mfalpha
                titleBgIcon!!.bounds = tRect
                titleBgIcon!!.draw(pCanvas!!)
            }
        }

        if (mTitle != null && pCanvas != null) {
            // Text baseline sits one vertical padding above the box bottom, starting one
            // horizontal padding in from the left.
            pCanvas.drawText(mTitle, tRect.left + titlePaddingHorizontal.toFloat(),
                    tRect.bottom - titlePaddingVertical.toFloat() , mTextPaint)
        }
    }

}
