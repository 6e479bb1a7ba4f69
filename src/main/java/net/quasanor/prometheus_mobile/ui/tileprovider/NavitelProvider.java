/*
 * Builds Navitel tile URLs across three hosts, zooms 1 to 18 and 256-pixel tiles. The row is
 * flipped from osmdroid's top-origin index to the server's bottom-origin one.
 */
package net.quasanor.prometheus_mobile.ui.tileprovider;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

import java.util.Locale;

/**
 * Navitel map tiles, addressed TMS-style (rows counted from the south).
 */
public class NavitelProvider extends OnlineTileSourceBase {

    public NavitelProvider() {
        super("Navitel", 1, 18, 256, ".png", new String[]{"https://m01.navitel.su/navitms.fcgi",
                "https://m02.navitel.su/navitms.fcgi", "https://m03.navitel.su/navitms.fcgi"});
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        int z = MapTileIndex.getZoom(pMapTileIndex);
        // Locale.US keeps the digits ASCII. For example, x=4, y=2, z=3 flips the row to 8-1-2=5
        // and gives ?t=00000004,00000005,03.
        return getBaseUrl() + String.format(Locale.US, "?t=%08d,%08d,%02d", MapTileIndex.getX(pMapTileIndex),
                (1 << z) - 1 - MapTileIndex.getY(pMapTileIndex), z);
    }
}
