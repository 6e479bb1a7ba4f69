package net.quasanor.prometheus_mobile.ui.widget_map.path;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws a line through the points it is given, each segment in the colour of its start point.
 * Segments of one colour are drawn together, up to capacity segments at a time.
 */
public class LineDrawerColored {
    private final float[] mLines;
    private int mSize;
    private int mColor;
    private boolean mHasPrevious;
    private float mPreviousX, mPreviousY;
    private int mPreviousColor;
    private Paint mPaint;
    private Canvas mCanvas;

    public LineDrawerColored(int capacity) {
        mLines = new float[capacity * 4];
    }

    public void setPaint(Paint paint) {
        mPaint = paint;
    }

    public void setCanvas(Canvas canvas) {
        mCanvas = canvas;
    }

    public void init() {
        mSize = 0;
        mHasPrevious = false;
    }

    public void add(float x, float y, int color) {
        if (mHasPrevious) {
            if (mSize > 0 && (mPreviousColor != mColor || mSize == mLines.length)) flush();
            mColor = mPreviousColor;
            mLines[mSize++] = mPreviousX;
            mLines[mSize++] = mPreviousY;
            mLines[mSize++] = x;
            mLines[mSize++] = y;
        }
        mHasPrevious = true;
        mPreviousX = x;
        mPreviousY = y;
        mPreviousColor = color;
    }

    public void end() {
        flush();
        mHasPrevious = false;
    }

    private void flush() {
        if (mSize > 0 && mCanvas != null) {
            int color = mPaint.getColor();
            mPaint.setColor(mColor);
            mCanvas.drawLines(mLines, 0, mSize, mPaint);
            mPaint.setColor(color);
        }
        mSize = 0;
    }
}
