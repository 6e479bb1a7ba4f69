package net.quasanor.prometheus_mobile.ui.widget_map.path.milestones;

import android.graphics.Canvas;

/**
 * Collects a line's points in a lister, which places the milestones, and draws each milestone
 * with the displayer.
 */
public class MilestoneManager3d {
    private final MilestonePixelDistanceLister3d mLister;
    private final MilestonePathDisplayer3d mDisplayer;

    public MilestoneManager3d(MilestonePixelDistanceLister3d lister, MilestonePathDisplayer3d displayer) {
        mLister = lister;
        mDisplayer = displayer;
    }

    public void init() {
        mLister.init();
    }

    /** The lister places milestones by pixels, so the metre distances are not used. */
    public void setDistances(double[] distances) {
    }

    public void add(long x, long y, int z) {
        mLister.add(x, y, z);
    }

    public void end() {
    }

    public void draw(Canvas canvas) {
        for (MilestonePixelDistanceLister3d.Step step : mLister.getMilestones()) {
            mDisplayer.draw(canvas, step);
        }
    }
}
