package net.quasanor.prometheus_mobile.ui.widget_map.path.milestones;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists milestones along a line of screen points: the first one start pixels from the line's
 * beginning, then one every step pixels, each with the direction (degrees) and the colour of the
 * segment it lies on.
 */
public class MilestonePixelDistanceLister3d {

    /** One milestone: where it is, which way its segment runs, and the segment's colour. */
    public static class Step {
        public final double x, y, orientation;
        public final int color;

        Step(double x, double y, double orientation, int color) {
            this.x = x;
            this.y = y;
            this.orientation = orientation;
            this.color = color;
        }
    }

    private final double mStart;
    private final double mStep;
    private final List<Step> mSteps = new ArrayList<>();
    private double mDone, mNext;
    private boolean mFirst;
    private long mX, mY;
    private int mZ;

    public MilestonePixelDistanceLister3d(double start, double step) {
        mStart = start;
        mStep = step;
    }

    public void init() {
        mSteps.clear();
        mDone = 0;
        mNext = mStart;
        mFirst = true;
    }

    public void add(long x, long y, int z) {
        if (!mFirst) {
            double dx = x - mX, dy = y - mY;
            double length = Math.hypot(dx, dy);
            if (length > 0) {
                double orientation = Math.toDegrees(Math.atan2(dy, dx));
                while (mNext <= mDone + length) {
                    double f = (mNext - mDone) / length;
                    mSteps.add(new Step(mX + f * dx, mY + f * dy, orientation, mZ));
                    mNext += mStep;
                }
                mDone += length;
            }
        }
        mFirst = false;
        mX = x;
        mY = y;
        mZ = z;
    }

    public List<Step> getMilestones() {
        return mSteps;
    }
}
