package com.devs.vectorchildfinder;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * Stand-in for vectorchildfinder's VectorDrawableCompat (the library is not served by any
 * registry): a vector drawable whose paths can be found by name and given a new fill colour. Only
 * the members the app calls; it reads a {@code <vector>} with plain {@code <path>} children
 * (name, fillColor, pathData) and draws them filled, scaled from the viewport to the bounds.
 */
public class VectorDrawableCompat extends Drawable {

    // Sorted by attribute id, as obtainAttributes requires.
    private static final int[] VECTOR_ATTRS = {android.R.attr.height, android.R.attr.width,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    private static final int[] PATH_ATTRS = {android.R.attr.name, android.R.attr.fillColor,
            android.R.attr.pathData};

    private final ArrayList<VFullPath> mPaths = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mWidth, mHeight;
    private float mViewportWidth, mViewportHeight;
    private int mAlpha = 255;

    public static VectorDrawableCompat create(Resources res, int resId, Resources.Theme theme) {
        VectorDrawableCompat d = new VectorDrawableCompat();
        try (XmlResourceParser parser = res.getXml(resId)) {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG) continue;
                if ("vector".equals(parser.getName())) {
                    TypedArray a = res.obtainAttributes(parser, VECTOR_ATTRS);
                    d.mHeight = a.getDimensionPixelSize(0, 0);
                    d.mWidth = a.getDimensionPixelSize(1, 0);
                    d.mViewportWidth = a.getFloat(2, d.mWidth);
                    d.mViewportHeight = a.getFloat(3, d.mHeight);
                    a.recycle();
                } else if ("path".equals(parser.getName())) {
                    TypedArray a = res.obtainAttributes(parser, PATH_ATTRS);
                    VFullPath p = new VFullPath();
                    p.mPathName = a.getString(0);
                    p.mFillColor = a.getColor(1, 0);
                    p.mPath = PathParser.createPathFromPathData(a.getString(2));
                    a.recycle();
                    d.mPaths.add(p);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return d;
    }

    /** This drawable keeps no cache, so a changed fill shows at the next draw. */
    public void setAllowCaching(boolean allowCaching) {
    }

    /** The path with this android:name, or null. */
    public Object getTargetByName(String name) {
        for (VFullPath p : mPaths) {
            if (p.mPathName != null && p.mPathName.equals(name)) return p;
        }
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty() || mViewportWidth <= 0 || mViewportHeight <= 0) return;
        int save = canvas.save();
        canvas.translate(b.left, b.top);
        canvas.scale(b.width() / mViewportWidth, b.height() / mViewportHeight);
        for (VFullPath p : mPaths) {
            mPaint.setColor(p.mFillColor);
            mPaint.setAlpha(Math.round(mPaint.getAlpha() * mAlpha / 255f));
            canvas.drawPath(p.mPath, mPaint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** A named path of the vector. */
    public static class VFullPath {
        String mPathName;
        int mFillColor;
        Path mPath;

        public int getFillColor() {
            return mFillColor;
        }

        public void setFillColor(int fillColor) {
            mFillColor = fillColor;
        }
    }
}
