/*
 * Places direction arrows along a track and merges nearby arrows that point the same way.
 * setPoints stores the track. On each draw where the zoom level has changed and the map is not
 * animating, draw calls clusterer. clusterer converts the pixel radius to meters for the current
 * view, drops an arrow each time the track has travelled that far from the last arrow, and then
 * groups the arrows greedily through createCluster. renderer makes the first arrow of each group
 * its marker, and draw tints and paints those markers, taking each color from the altitude of the
 * group's position.
 */
package net.quasanor.prometheus_mobile.ui.widget_map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.quasanor.prometheus_mobile.app.Config;

import org.osmdroid.bonuspack.clustering.MarkerClusterer;
import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.PointL;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

@Deprecated
public class DirectionMarkersClusterer extends MarkerClusterer {

    protected static final int FORCE_CLUSTERING = -1;

    private int mRadiusInPixels = 100;
    private double diagonalInPixels = 100;
    private double mRadiusInMeters;
    private Drawable trackBearingIcon;

    private ArrayList<GeoPoint> mPoints = new ArrayList<>();
    private ArrayList<PointL> mGeoPoint = new ArrayList<>();
    private ArrayList<GeoPoint> mOriginalPoints = new ArrayList<>();
    private int mPointsPrecomputed = 0;

    private final PointL mTempPoint1 = new PointL();
    private final PointL mTempPoint2 = new PointL();
    private final TileSystem tileSystem = MapView.getTileSystem();

    protected BoundingBox mDefaultBounds = new BoundingBox(tileSystem.getMaxLatitude(),
            tileSystem.getMaxLongitude(), tileSystem.getMinLatitude(), tileSystem.getMinLongitude());

    private ArrayList<Marker> mClonedMarkers;

    /** constructor */
    public DirectionMarkersClusterer(Context ctx) {
        super();
        // Minus one never equals a zoom level reported by the map, so the first draw runs
        // clusterer.
        mLastZoomLevel = -1;
        //set clustering radius:
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        int minSide = metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels : metrics.heightPixels;
        // The radius is a seventh of the shorter screen side: a 1080x1920 screen gives 154 px and
        // a diagonal of about 2203 px, which convertRadiusToMeters uses to turn pixels into
        // meters.
        mRadiusInPixels = minSide / 7;
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        diagonalInPixels = Math.sqrt(widthPixels * widthPixels + heightPixels * heightPixels);
    }

    @Override
    public void invalidate() {
        // Forces the next draw to recluster; without it, a new track set with setPoints appears
        // only after the zoom level changes.
        mLastZoomLevel = -1;
    }

    public void setPoints(List<GeoPoint> points) {
        // clearPath also replaces the marker list, so arrows built for an earlier track are not
        // reused by clusterer.
        clearPath();
        mOriginalPoints.clear();
        mOriginalPoints.addAll(points);
        int len = points.size();
        for (int i = 0; i < len; i++) {
            GeoPoint geoPoint = points.get(i);
            mPoints.add(geoPoint);
        }
    }

    public void clearPath() {
        mPoints = new ArrayList<>();
        mPointsPrecomputed = 0;
        mItems = new ArrayList<>();
    }

    @Override
    public ArrayList<StaticCluster> clusterer(MapView mapView) {
        // Simple non-optimized iterative clustering.
        List<Marker> oldItems = new ArrayList<>(mItems);
        // The previous pass's markers stay in oldItems and are handed out again below, so new
        // markers are built only when this pass needs more arrows than the last one had; spare old
        // markers are dropped.
        mItems.clear();
        ArrayList<StaticCluster> clusters = new ArrayList<>();

        if (mPoints.size() == 0) return clusters;

        // Must run before the loop, because it also refreshes mRadiusInMeters for the current
        // view.
        double metersPerPixel = convertRadiusToMeters(mapView);

        GeoPoint startPoint;
        GeoPoint point;
        startPoint = mPoints.get(0);
        double distance;
        int distanceFromStart = 0;
        int positionLoop = 1;
        int size = mPoints.size();

        for (int i = positionLoop; i < size; i++) {
            point = mPoints.get(i);
            distance = point.distanceToAsDouble(startPoint);
            // Points closer to the last arrow's point than the meters covered by one pixel are
            // skipped.
            if (metersPerPixel > distance) continue;
            // Distance is measured from startPoint, not from the previous point; the cast
            // narrows it to int.
            distanceFromStart = (int) distance;
            // With a 769 m radius (154 px at about 5 m per pixel), an arrow is placed once the
            // track is 769 m or more from startPoint. It sits midway between the previous point
            // and this one, points along that last segment, and startPoint moves to this point.
            if (distanceFromStart >= mRadiusInMeters) {
                GeoPoint trackPoint = mPoints.get(i - positionLoop);

                Marker courseMarker = oldItems.size() > 0 ? oldItems.remove(0) : buildMarker(mapView);
                float bearing = (float) trackPoint.bearingTo(point);
                GeoPoint center = GeoPoint.fromCenterBetween(point, trackPoint);
                // the altitude carries the color of the marker
                center.setAltitude(point.getAltitude());
                startPoint = point;
                bind(courseMarker, center, bearing);
                add(courseMarker);
                distanceFromStart = 0;
            }
        }

        // start clustering
        mClonedMarkers = new ArrayList<>(mItems);

        // createCluster removes its seed and every marker it absorbs from mClonedMarkers, so this
        // loop ends once each marker belongs to exactly one cluster.
        while (!mClonedMarkers.isEmpty()) {
            clusters.add(createCluster(mClonedMarkers.get(0), mapView));
        }

        return clusters;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) return;

        final int zoomLevel = mapView.getZoomLevel();

        // Reclustering happens only on a zoom change, so panning reuses the existing clusters.
        if (zoomLevel != mLastZoomLevel && !mapView.isAnimating()) {
            hideInfoWindows();
            mClusters = clusterer(mapView);
            renderer(mClusters, canvas, mapView);
            mLastZoomLevel = zoomLevel;
        }

        for (StaticCluster cluster : mClusters) {
            // The altitude set in clusterer holds the color as a number and is cast back to an int
            // color here; the filter is set just before each marker is drawn.
            int color = (int) cluster.getPosition().getAltitude();
            cluster.getMarker().getIcon().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            cluster.getMarker().draw(canvas, mapView.getProjection());
        }
    }

    private StaticCluster createCluster(Marker m, MapView mapView) {
        double maxClusterizeZoomLvl = mapView.getMaxZoomLevel() - 1;
        GeoPoint position = m.getPosition();
        StaticCluster staticCluster = new StaticCluster(position);
        staticCluster.add(m);
        mClonedMarkers.remove(m);
        // When the zoom exceeds one below the map's maximum, each arrow stays in its own cluster.
        if (mapView.getZoomLevelDouble() > maxClusterizeZoomLvl) return staticCluster;
        double distance;

        for (Iterator<Marker> it = mClonedMarkers.iterator(); it.hasNext(); ) {

            Marker marker = it.next();
            distance = position.distanceToAsDouble(marker.getPosition());

            float angle = Math.abs(staticCluster.getItem(0).getRotation() - marker.getRotation());
            // Wraps across 0/360, e.g. rotations 10 and 350 differ by 340, which
            // becomes 20.
            angle = angle <= 180 ? angle : 360 - angle;

            // A marker joins only if its rotation is within the configured angle of the seed's and
            // it lies within mRadiusInMeters of the seed's position. Grouping is greedy, so the
            // result depends on marker order.
            if (angle < Config.Companion.getTRACK_DIRECTION_CLUSTER_MAX_ANGLE() && distance <= mRadiusInMeters) {
                staticCluster.add(marker);
                it.remove();
            }
        }
        return staticCluster;
    }

    /**
     * uses the first item of each cluster as its marker
     */
    @Override
    public void renderer(ArrayList<StaticCluster> clusters, Canvas canvas, MapView mapView) {
        for (StaticCluster cluster : clusters) {
            cluster.setMarker(cluster.getItem(0));
        }
    }

    /**
     * returns the marker already set on the cluster
     *
     * @return marker
     */
    @Override
    public Marker buildClusterMarker(StaticCluster cluster, MapView mapView) {
        return cluster.getMarker();
    }

    private Marker bind(Marker courseMarker, GeoPoint geoPoint, float bearing) {
        courseMarker.setPosition(geoPoint);
        // The rotation stores the negated bearing; createCluster compares rotations, and negating
        // both values keeps the size of their difference.
        courseMarker.setRotation(-bearing);
        return courseMarker;
    }

    public void setIcon(Drawable drawable) {
        this.trackBearingIcon = drawable;
    }

    public void setDirectionColor(int color) {
        // setIcon must be called first, because this applies the filter to the stored drawable.
        this.trackBearingIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    private Marker buildMarker(MapView mapView) {
        Marker directionMarker = new ParkingMarker(mapView);
        directionMarker.setIcon(trackBearingIcon);
        directionMarker.setInfoWindow(null);
        // Centers the icon on the marker's position.
        directionMarker.setAnchor(0.5f, 0.5f);

        return directionMarker;
    }


    /** returns meters per pixel for the current view and updates the clustering radius in meters */
    private double convertRadiusToMeters(MapView mapView) {
        // A bounding-box diagonal of 11,000 m on a 2203 px screen diagonal gives about 4.99 m per
        // pixel, which turns a 154 px radius into about 769 m.
        double tempMetersPerPixelFactor = mapView.getBoundingBox().getDiagonalLengthInMeters() / diagonalInPixels;
        mRadiusInMeters = mRadiusInPixels * tempMetersPerPixelFactor;
        return tempMetersPerPixelFactor;
    }

    @Override
    public BoundingBox getBounds() {
        BoundingBox contour = super.getBounds();
        // Falls back to the tile system's whole-world box when the base class has no bounds.
        return contour == null ? mDefaultBounds : contour;
    }

}
