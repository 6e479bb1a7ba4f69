package net.quasanor.prometheus_mobile.ui.widget_map.path.milestones;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws a path (e.g. an arrow pointing along +x) at each milestone, turned by the initial
 * orientation and, when it follows the trajectory, by the direction of the milestone's segment.
 */
public class MilestonePathDisplayer3d {
    private final double mInitialOrientation;
    private final boolean mFollowTrajectory;
    private final Path mPath;
    private final Paint mPaint;

    public MilestonePathDisplayer3d(double initialOrientation, boolean followTrajectory, Path path, Paint paint) {
        mInitialOrientation = initialOrientation;
        mFollowTrajectory = followTrajectory;
        mPath = path;
        mPaint = paint;
    }

    public void draw(Canvas canvas, MilestonePixelDistanceLister3d.Step step) {
        double orientation = mInitialOrientation + (mFollowTrajectory ? step.orientation : 0);
        canvas.save();
        canvas.rotate((float) orientation, (float) step.x, (float) step.y);
        canvas.translate((float) step.x, (float) step.y);
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
    }
}
