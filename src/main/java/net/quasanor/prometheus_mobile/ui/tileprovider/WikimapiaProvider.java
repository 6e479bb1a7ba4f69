/*
 * Builds Wikimapia tile URLs from a single base pattern whose %d is filled with a host number
 * taken from the tile's position.
 */
package net.quasanor.prometheus_mobile.ui.tileprovider;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Wikimapia map tiles; the server host is picked from the tile's position.
 */
public class WikimapiaProvider extends OnlineTileSourceBase {

    public WikimapiaProvider() {
        // The %d is left for getTileURLString to fill.
        super("Wikimapia", 1, 18, 256, ".png", new String[]{"http://i%d.wikimapia.org/"});
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        int x = MapTileIndex.getX(pMapTileIndex);
        int y = MapTileIndex.getY(pMapTileIndex);
        // The host number runs from 0 to 15. For example, x=5, y=6 gives 1+2*4=9.
        return String.format(getBaseUrl(), x % 4 + (y % 4) * 4) + "?x=" + x + "&y=" + y
                + "&zoom=" + MapTileIndex.getZoom(pMapTileIndex) + "&r=0&type=map&lng=1";
    }
}
