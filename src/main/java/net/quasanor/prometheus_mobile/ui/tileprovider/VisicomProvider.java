/*
 * Builds Visicom tile URLs as zoom/x/row plus the PNG ending, across three hosts and zooms 1 to
 * 18. The row is flipped from osmdroid's top-origin index.
 */
package net.quasanor.prometheus_mobile.ui.tileprovider;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Visicom map tiles, addressed TMS-style (rows counted from the south).
 */
public class VisicomProvider extends OnlineTileSourceBase {

    public VisicomProvider() {
        super("Visicom", 1, 18, 256, ".png", new String[]{"https://tms1.visicom.ua/2.0.0/planet3/base/",
                "https://tms2.visicom.ua/2.0.0/planet3/base/", "https://tms3.visicom.ua/2.0.0/planet3/base/"});
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        int z = MapTileIndex.getZoom(pMapTileIndex);
        // For example, z=2, x=1, y=0 gives row 4-1-0=3 and the path 2/1/3.png.
        return getBaseUrl() + z + "/" + MapTileIndex.getX(pMapTileIndex) + "/"
                + ((1 << z) - 1 - MapTileIndex.getY(pMapTileIndex)) + imageFilenameEnding();
    }
}
