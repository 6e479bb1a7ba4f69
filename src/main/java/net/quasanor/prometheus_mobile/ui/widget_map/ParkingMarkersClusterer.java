/*
 * An overlay of markers that draws and passes touches only to those whose parking stop began at or
 * before a time cutoff. mOriginalItems keeps every added marker, and mItems is the visible subset
 * that trimByTime and showAll rebuild. Markers whose related object is not a TrackParkingPoint are
 * always visible. Bounds grow with each add and are recomputed from the visible markers on each
 * rebuild.
 */
package net.quasanor.prometheus_mobile.ui.widget_map;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import net.quasanor.prometheus.core_feature_track_report.domain.entity.TrackParkingPoint;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

public class ParkingMarkersClusterer extends Overlay {
    /**
     * True until the first add after construction or clear. It makes that add replace the bounds
     * instead of concatenating onto the whole-world box that clear sets.
     */
    private boolean empty = true;
    protected ArrayList<Marker> mOriginalItems = new ArrayList<Marker>();
    protected ArrayList<Marker> mItems = new ArrayList<Marker>();

    /**
     * Cutoff compared with beginStopTime; Long.MAX_VALUE shows every marker.
     */
    private long currentTime = Long.MAX_VALUE;

    public ParkingMarkersClusterer(Context ctx) {
        super(ctx);
    }

    public void add(final Marker marker) {
        this.mOriginalItems.add(marker);
        if (marker.getRelatedObject() instanceof TrackParkingPoint) {
            TrackParkingPoint pp = (TrackParkingPoint)marker.getRelatedObject();
            // The current cutoff also filters new markers, but the bounds below still grow by
            // every added marker, hidden or not.
            if (pp.beginStopTime <= currentTime) {
                this.mItems.add(marker);
            }
        } else {
            this.mItems.add(marker);
        }

        ArrayList<GeoPoint> geoPointArrayList = new ArrayList<GeoPoint>();
        geoPointArrayList.add(marker.getPosition());

        if (empty) {
            mBounds = BoundingBox.fromGeoPointsSafe(geoPointArrayList) ;
            empty = false;
        } else {
            mBounds = mBounds.concat(BoundingBox.fromGeoPointsSafe(geoPointArrayList));
        }
    }

    public void trimByTime(Long time) {
        currentTime = time;
        updateItemsList();
    }
    public void showAll() {
        currentTime = Long.MAX_VALUE;
        updateItemsList();
    }
    private void updateItemsList() {
        mItems.clear();
        List<GeoPoint> points = new ArrayList<GeoPoint>();

        for(Marker pointMarker : mOriginalItems) {
            if (pointMarker.getRelatedObject() instanceof TrackParkingPoint) {
                TrackParkingPoint pp = (TrackParkingPoint) pointMarker.getRelatedObject();
                if(pp.beginStopTime <= currentTime) {
                    mItems.add(pointMarker);
                    points.add(pointMarker.getPosition());
                }
            } else {
                mItems.add(pointMarker);
                points.add(pointMarker.getPosition());
            }
        }
        // Unlike add, the bounds here cover only the visible markers.
        mBounds = BoundingBox.fromGeoPointsSafe(points);

    }

    public Marker getItem(final int aIndex) {
        return mItems.get(aIndex);
    }

    public List<Marker> getItems() {
        return mItems;
    }

    @Override
    public void draw(final Canvas pCanvas, final Projection pProjection) {
        for (Marker marker : mItems)
            marker.draw(pCanvas, pProjection);
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent event, final MapView mapView) {
        // The first marker in insertion order that consumes the event stops the loop; long presses
        // and touches below work the same way.
        for (Marker marker : mItems)
            if (marker.onSingleTapConfirmed(event, mapView))
                return true;
        return false;
    }

    @Override
    public boolean onLongPress(final MotionEvent event, final MapView mapView) {
        for (Marker marker : mItems)
            if (marker.onLongPress(event, mapView))
                return true;
        return false;
    }

    @Override
    public BoundingBox getBounds() {
        return super.getBounds();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event, final MapView mapView) {
        for (Marker marker : mItems)
            if(marker.onTouchEvent(event, mapView))
                return true;
        return false;
    }

    public void clear() {
        mOriginalItems.clear();
        mItems.clear();
        empty = true;
        TileSystem ts = MapView.getTileSystem();
        // After clearing, the bounds span the tile system's full latitude and longitude range.
        mBounds = new BoundingBox(
                ts.getMaxLatitude(), ts.getMaxLongitude(),
                ts.getMinLatitude(), ts.getMinLongitude()
        );
    }
}
