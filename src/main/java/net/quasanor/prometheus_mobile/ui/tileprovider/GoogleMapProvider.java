/*
 * Builds Google tile URLs for one layer, chosen by the type constant. The constructor fixes zoom
 * levels 1 to 19, 256-pixel tiles, four base hosts, and a JPEG ending for the imagery layers or a
 * PNG ending for the others.
 */
package net.quasanor.prometheus_mobile.ui.tileprovider;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Google tiles of one layer: the map, satellite imagery, imagery with labels, or the transparent
 * traffic layer drawn over another map.
 */
public class GoogleMapProvider extends OnlineTileSourceBase {
    public static final int STANDARD = 0;
    public static final int HYBRID = 1;
    public static final int SATELLITE = 2;
    public static final int TRAFFIC = 3;

    /**
     * Indexed by the type constants, so the order must match them. A type outside 0 to 3 throws on
     * the first URL built.
     */
    private static final String[] LAYERS = {"m", "y", "s", "h,traffic"};

    private final int type;

    public GoogleMapProvider(String name, int type) {
        // The JPEG ending goes to SATELLITE and HYBRID, and PNG goes to STANDARD and TRAFFIC.
        super(name, 1, 19, 256, type == SATELLITE || type == HYBRID ? ".jpg" : ".png", new String[]{
                "https://mt0.google.com/vt/", "https://mt1.google.com/vt/",
                "https://mt2.google.com/vt/", "https://mt3.google.com/vt/"});
        this.type = type;
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        // For example, HYBRID with x=3, y=5, z=4 appends lyrs=y&x=3&y=5&z=4 to the base URL.
        return getBaseUrl() + "lyrs=" + LAYERS[type] + "&x=" + MapTileIndex.getX(pMapTileIndex)
                + "&y=" + MapTileIndex.getY(pMapTileIndex) + "&z=" + MapTileIndex.getZoom(pMapTileIndex);
    }
}
