/*
 * Groups unit markers for osmdroid's MarkerClusterer in one greedy pass over their screen
 * positions, then gives each cluster a marker: a lone marker keeps its own, and a group gets a
 * generated circle icon. add, remove and removeAll change the item list and call invalidate after
 * each change. clusterer reads the map's current zoom and projection, so the grouping depends on
 * the view at the time it runs. radiusInPixels is computed once in the constructor and sets both
 * the joining distance and the icon size.
 */
package net.quasanor.prometheus_mobile.ui.widget_map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;

import net.quasanor.prometheus_mobile.R;

import org.osmdroid.bonuspack.clustering.MarkerClusterer;
import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;

/**
 * The layer of unit markers. Up to maxClusteringZoomLevel, markers closer on screen than a
 * radius (a seventh of the shorter screen side) join one cluster, drawn as a circle with their
 * count; tapping it zooms to its markers. Above that level, and for a lone marker, the marker
 * itself is drawn.
 */
public class UnitMarkersClusterer extends MarkerClusterer {

    /**
     * Markers join only while the map's fractional zoom is at or below this level. With 17, a zoom
     * of 17.5 leaves every marker on its own.
     */
    private int maxClusteringZoomLevel = 17;
    private final int radiusInPixels;
    private final Context context;

    public UnitMarkersClusterer(Context ctx) {
        super();
        context = ctx;
        int w = ctx.getResources().getDisplayMetrics().widthPixels;
        int h = ctx.getResources().getDisplayMetrics().heightPixels;
        // Integer division: a 1080 by 2340 screen gives 1080 / 7 = 154 px. The value is read once
        // here, so later changes to the display metrics do not change it.
        radiusInPixels = Math.min(w, h) / 7;
    }

    public int getMaxClusteringZoomLevel() {
        return maxClusteringZoomLevel;
    }

    public void setMaxClusteringZoomLevel(int zoomLevel) {
        maxClusteringZoomLevel = zoomLevel;
    }

    @Override
    public void add(Marker marker) {
        super.add(marker);
        invalidate();
    }

    public void remove(Marker marker) {
        // Only the item list changes here; clusters already built stay until clustering runs
        // again.
        mItems.remove(marker);
        invalidate();
    }

    public void removeAll() {
        mItems.clear();
        // Clusters are cleared together with the items, so none built from the old markers remain.
        mClusters.clear();
        invalidate();
    }

    @Override
    public ArrayList<StaticCluster> clusterer(MapView mapView) {
        ArrayList<StaticCluster> clusters = new ArrayList<>();
        boolean join = mapView.getZoomLevelDouble() <= maxClusteringZoomLevel;
        Projection pj = mapView.getProjection();
        // The pass works on a copy, so removing markers from it leaves mItems unchanged.
        ArrayList<Marker> rest = new ArrayList<>(mItems);
        while (!rest.isEmpty()) {
            // The first remaining marker seeds a cluster at its own position. The cluster then
            // takes every remaining marker within radiusInPixels of that seed, not of the cluster
            // as a whole, so the order of mItems decides the grouping. Example with a radius of
            // 154: markers at 0, 100 and 200 px on a line give two clusters, {0, 100} and {200}.
            Marker m = rest.remove(0);
            StaticCluster cluster = new StaticCluster(m.getPosition());
            cluster.add(m);
            if (join) {
                Point p = pj.toPixels(m.getPosition(), null);
                Iterator<Marker> it = rest.iterator();
                while (it.hasNext()) {
                    Marker n = it.next();
                    Point q = pj.toPixels(n.getPosition(), null);
                    // The test is inclusive, so a marker exactly radiusInPixels away still joins.
                    if (Math.hypot(p.x - q.x, p.y - q.y) <= radiusInPixels) {
                        cluster.add(n);
                        // Removing through the iterator avoids a concurrent-modification failure,
                        // and a joined marker can never seed a later cluster.
                        it.remove();
                    }
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    @Override
    public Marker buildClusterMarker(StaticCluster cluster, MapView mapView) {
        // A single marker is returned as it is, so its own icon and listeners stay in use.
        if (cluster.getSize() == 1) return cluster.getItem(0);
        ArrayList<GeoPoint> points = new ArrayList<>();
        for (int i = 0; i < cluster.getSize(); i++) points.add(cluster.getItem(i).getPosition());

        // The icon side is half the radius. With 154 this gives a 77 px bitmap, a circle of radius
        // 38.5 and text size 30.8.
        int size = radiusInPixels / 2;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(ContextCompat.getColor(context, android.R.color.white));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 2.5f);
        // Subtracting half of (descent + ascent) centres the digits vertically, because ascent is
        // negative.
        canvas.drawText(String.valueOf(cluster.getSize()), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);

        Marker m = new Marker(mapView);
        // The cluster's position is its seed marker's position, not the middle of its members.
        m.setPosition(cluster.getPosition());
        m.setIcon(new BitmapDrawable(context.getResources(), bitmap));
        m.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER);
        m.setOnMarkerClickListener((marker, mv) -> {
            // The tap zooms to the members' bounding box scaled by 1.2, which leaves a margin.
            // Returning true consumes the tap.
            mv.zoomToBoundingBox(BoundingBox.fromGeoPointsSafe(points).increaseByScale(1.2f), true);
            return true;
        });
        return m;
    }

    @Override
    public void renderer(ArrayList<StaticCluster> clusters, Canvas canvas, MapView mapView) {
        // Only assigns each cluster its marker, building a new icon bitmap for each group; the
        // canvas is not used here.
        for (StaticCluster cluster : clusters) {
            cluster.setMarker(buildClusterMarker(cluster, mapView));
        }
    }
}
