package net.quasanor.prometheus_mobile.ui.tileprovider;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Yandex tiles of one layer: the map, satellite imagery, the labels drawn over imagery (HYBRID),
 * the people's map, or the transparent traffic layer. Yandex tiles are in the ellipsoidal
 * Mercator projection; YandexTilesOverlay places them.
 */
public class YandexMapProvider extends OnlineTileSourceBase {
    public static final int STANDARD = 0;
    public static final int SATELLITE = 1;
    public static final int HYBRID = 2;
    public static final int PEOPLE = 3;
    public static final int TRAFFIC = 4;

    private static final String[] URLS = {
            "https://core-renderer-tiles.maps.yandex.net/tiles?l=map",
            "https://core-sat.maps.yandex.net/tiles?l=sat",
            "https://core-renderer-tiles.maps.yandex.net/tiles?l=skl",
            "https://core-renderer-tiles.maps.yandex.net/tiles?l=pmap",
            "https://core-jams-rdr-cache.maps.yandex.net/1.1/tiles?trf&l=trf"};

    private final int type;

    public YandexMapProvider(String name, int type) {
        super(name, 3, 19, 256, type == SATELLITE ? ".jpg" : ".png", new String[]{URLS[type]});
        this.type = type;
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        return getBaseUrl() + "&x=" + MapTileIndex.getX(pMapTileIndex) + "&y=" + MapTileIndex.getY(pMapTileIndex)
                + "&z=" + MapTileIndex.getZoom(pMapTileIndex) + "&lang=ru_RU";
    }
}
