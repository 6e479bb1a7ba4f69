package net.quasanor.prometheus_mobile.ui.widget_map.path;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.Projection;

/**
 * The points of a coloured line (colour carried in each GeoPoint's altitude), projected to the
 * screen and handed to a LineDrawerColored; a local counterpart of osmdroid's package-private
 * LinearRing that keeps the colour. Segments wholly outside the clip area are left out.
 */
public class LinearRingLocal {
    private final LineDrawerColored mLineDrawer;
    private final ArrayList<GeoPoint> mPoints = new ArrayList<>();
    private final ArrayList<PointLP> mPointsForMilestones = new ArrayList<>();
    private double[] mDistances = new double[0];
    private boolean mGeodesic;
    private final Rect mClipArea = new Rect();

    public LinearRingLocal(LineDrawerColored lineDrawer) {
        mLineDrawer = lineDrawer;
    }

    public void clearPath() {
        mPoints.clear();
        mDistances = new double[0];
    }

    public void setGeodesic(boolean geodesic) {
        mGeodesic = geodesic;
    }

    public boolean isGeodesic() {
        return mGeodesic;
    }

    public void setPoints(List<GeoPoint> points) {
        clearPath();
        mPoints.addAll(points);
        mDistances = new double[mPoints.size()];
        for (int i = 1; i < mPoints.size(); i++) {
            mDistances[i] = mPoints.get(i - 1).distanceToAsDouble(mPoints.get(i));
        }
    }

    /** The screen, widened by half its size on each side, is the area lines are drawn in. */
    public void setClipArea(Projection pj) {
        Rect r = pj.getIntrinsicScreenRect();
        mClipArea.set(r.left - r.width() / 2, r.top - r.height() / 2, r.right + r.width() / 2, r.bottom + r.height() / 2);
    }

    public void buildLinePortion(Projection pj, boolean storePointsForMilestones) {
        mPointsForMilestones.clear();
        mLineDrawer.init();
        Point previous = null;
        for (GeoPoint g : mPoints) {
            Point p = pj.toPixels(g, null);
            int color = (int) g.getAltitude();
            if (previous != null && !Rect.intersects(mClipArea, segmentRect(previous, p))) {
                mLineDrawer.end();
                mLineDrawer.init();
            }
            mLineDrawer.add(p.x, p.y, color);
            if (storePointsForMilestones) mPointsForMilestones.add(new PointLP(p.x, p.y, color));
            previous = p;
        }
        mLineDrawer.end();
    }

    private static Rect segmentRect(Point a, Point b) {
        return new Rect(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x) + 1, Math.max(a.y, b.y) + 1);
    }

    /** Metres from each point to the next one before it (0 for the first). */
    public double[] getDistances() {
        return mDistances;
    }

    public List<PointLP> getPointsForMilestones() {
        return mPointsForMilestones;
    }

    /** The point of the line nearest to the tap, if it lies within tolerance pixels, or null. */
    public GeoPoint getCloseTo(GeoPoint tap, double tolerance, Projection pj, boolean closed) {
        Point t = pj.toPixels(tap, null);
        Point previous = null;
        int n = mPoints.size() + (closed && mPoints.size() > 2 ? 1 : 0);
        for (int i = 0; i < n; i++) {
            Point p = pj.toPixels(mPoints.get(i % mPoints.size()), null);
            if (previous != null) {
                double dx = p.x - previous.x, dy = p.y - previous.y;
                double len2 = dx * dx + dy * dy;
                double f = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((t.x - previous.x) * dx + (t.y - previous.y) * dy) / len2));
                double x = previous.x + f * dx, y = previous.y + f * dy;
                if (Math.hypot(t.x - x, t.y - y) <= tolerance) return (GeoPoint) pj.fromPixels((int) x, (int) y);
            }
            previous = p;
        }
        return null;
    }

    /** Length of the line in metres. */
    public double getDistance() {
        double sum = 0;
        for (double d : mDistances) sum += d;
        return sum;
    }
}
