package net.quasanor.prometheus_mobile.ui.tileprovider;

import android.content.Context;
import android.graphics.Canvas;

import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * Tiles overlay for Yandex tiles. They are drawn in the ellipsoidal Mercator projection (EPSG:3395)
 * while the map is spherical Mercator, so the tiles are shifted north by the difference of the
 * two at the map's centre latitude.
 */
public class YandexTilesOverlay extends TilesOverlay {
    private static final double E = 0.0818191908426;

    public YandexTilesOverlay(MapTileProviderBase aTileProvider, Context aContext) {
        super(aTileProvider, aContext);
    }

    @Override
    public void draw(Canvas c, Projection projection) {
        double lat = Math.toRadians(projection.getBoundingBox().getCenterLatitude());
        double sin = Math.sin(lat);
        // Mercator y of the latitude on the sphere and on the ellipsoid, in radians
        double ySphere = Math.log(Math.tan(Math.PI / 4 + lat / 2));
        double yEllipsoid = ySphere + E / 2 * Math.log((1 - E * sin) / (1 + E * sin));
        float dy = (float) ((yEllipsoid - ySphere) / (2 * Math.PI) * projection.getWorldMapSize());
        c.save();
        c.translate(0, dy);
        super.draw(c, projection);
        c.restore();
    }
}
