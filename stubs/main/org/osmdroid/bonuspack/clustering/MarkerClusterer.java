package org.osmdroid.bonuspack.clustering;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

/**
 * Stand-in for osmbonuspack's MarkerClusterer (osmbonuspack is not served by any registry): an
 * overlay holding markers that a subclass groups into clusters, one marker drawn per cluster.
 * Only the members the app calls, with the library's behaviour: clusters are rebuilt when the zoom
 * level changes (or after invalidate()), and taps go to the cluster markers, topmost first.
 */
public abstract class MarkerClusterer extends Overlay {

    protected static final int FORCE_CLUSTERING = -1;

    protected ArrayList<Marker> mItems = new ArrayList<>();
    protected ArrayList<StaticCluster> mClusters = new ArrayList<>();
    protected int mLastZoomLevel;

    public MarkerClusterer() {
        super();
        mLastZoomLevel = FORCE_CLUSTERING;
    }

    public abstract ArrayList<StaticCluster> clusterer(MapView mapView);

    public abstract Marker buildClusterMarker(StaticCluster cluster, MapView mapView);

    public abstract void renderer(ArrayList<StaticCluster> clusters, Canvas canvas, MapView mapView);

    public void add(Marker marker) {
        mItems.add(marker);
    }

    /** The next draw rebuilds the clusters. */
    public void invalidate() {
        mLastZoomLevel = FORCE_CLUSTERING;
    }

    public Marker getItem(int index) {
        return mItems.get(index);
    }

    public ArrayList<Marker> getItems() {
        return mItems;
    }

    protected void hideInfoWindows() {
        for (Marker m : mItems) {
            if (m.isInfoWindowShown()) m.closeInfoWindow();
        }
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) return;
        int zoomLevel = (int) mapView.getZoomLevelDouble();
        if (zoomLevel != mLastZoomLevel && !mapView.isAnimating()) {
            hideInfoWindows();
            mClusters = clusterer(mapView);
            renderer(mClusters, canvas, mapView);
            mLastZoomLevel = zoomLevel;
        }
        for (StaticCluster cluster : mClusters) {
            cluster.getMarker().draw(canvas, mapView.getProjection());
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (int i = mClusters.size() - 1; i >= 0; i--) {
            if (mClusters.get(i).getMarker().onSingleTapConfirmed(event, mapView)) return true;
        }
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        for (int i = mClusters.size() - 1; i >= 0; i--) {
            if (mClusters.get(i).getMarker().onLongPress(event, mapView)) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        for (int i = mClusters.size() - 1; i >= 0; i--) {
            if (mClusters.get(i).getMarker().onTouchEvent(event, mapView)) return true;
        }
        return false;
    }
}
