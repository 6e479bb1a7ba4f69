/*
 * Map view that picks its tile source, zoom limits and traffic layer from a map-type string, and
 * keeps its position across attach and detach. Attaching applies the saved map type, restores the
 * saved center and zoom, and starts forwarding scroll and zoom events to a center-change listener.
 * Detaching saves the position, stops forwarding and drops the traffic overlay. setMapType
 * rebuilds the base tiles overlay on every call and decides which traffic overlay goes into the
 * traffic folder, which the constructor adds to the overlay manager once. getVisibleArea turns the
 * visible region into a Location whose accuracy is a radius.
 */
package net.quasanor.prometheus_mobile.ui.widget_map;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.util.AttributeSet;

import net.quasanor.prometheus_mobile.app.UIPrefs;
import net.quasanor.prometheus_mobile.ui.tileprovider.GoogleMapProvider;
import net.quasanor.prometheus_mobile.ui.tileprovider.NavitelProvider;
import net.quasanor.prometheus_mobile.ui.tileprovider.VisicomProvider;
import net.quasanor.prometheus_mobile.ui.tileprovider.WikimapiaProvider;
import net.quasanor.prometheus_mobile.ui.tileprovider.YandexMapProvider;
import net.quasanor.prometheus_mobile.ui.tileprovider.YandexTilesOverlay;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.TilesOverlay;

public class MapViewBase extends MapView {
    /**
     * Holds the traffic overlay while traffic is shown; showTraffic adds and removes the overlay
     * inside it, so the folder itself stays in the overlay manager.
     */
    private FolderOverlay trafficLayer = new FolderOverlay();

    String mMapType = "google_standard";
    private YandexTilesOverlay yandexHybridOverlay = null;

    private TilesOverlay trafficTilesOverlay = null;
    /**
     * Scrolling and zooming both report a center change. The listener field is read on each event,
     * so a later setMapCenterChangedListener takes effect without re-registering.
     */
    MapListener mapListener = new MapListener() {
        @Override
        public boolean onScroll(ScrollEvent event) {
            mapCenterChangedListener.onMapCenterChanged();
            return false;
        }

        @Override
        public boolean onZoom(ZoomEvent event) {
            mapCenterChangedListener.onMapCenterChanged();
            return false;
        }
    };
    /**
     * STUB keeps the field non-null, so the callbacks need no null check.
     */
    private MapCenterChangedListener mapCenterChangedListener = MapCenterChangedListener.STUB;

    public interface MapCenterChangedListener {
        void onMapCenterChanged();

        MapCenterChangedListener STUB = () -> {
        };
    }

    /**
     * Every other constructor ends here, so the traffic folder is always added and multi-touch is
     * always enabled.
     */
    public MapViewBase(Context context, MapTileProviderBase tileProvider, Handler tileRequestCompleteHandler, AttributeSet attrs, boolean hardwareAccelerated) {
        super(context, tileProvider, tileRequestCompleteHandler, attrs, hardwareAccelerated);
        getOverlayManager().add(trafficLayer);
        setMultiTouchControls(true);
    }

    public MapViewBase(Context context) {
        this(context, null, null, null);
    }

    public MapViewBase(Context context, AttributeSet attrs) {
        this(context, null, null, attrs);
    }

    public MapViewBase(Context context, MapTileProviderBase aTileProvider) {
        this(context, aTileProvider, null);
    }

    public MapViewBase(Context context, MapTileProviderBase aTileProvider, Handler tileRequestCompleteHandler) {
        this(context, aTileProvider, tileRequestCompleteHandler, null);
    }

    public MapViewBase(Context context, MapTileProviderBase tileProvider, Handler tileRequestCompleteHandler, AttributeSet attrs) {
        // Hardware acceleration defaults to the global osmdroid configuration.
        this(context, tileProvider, tileRequestCompleteHandler, attrs, Configuration.getInstance().isMapViewHardwareAccelerated());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setMapType runs before restoreLastMapPosition, so the restored zoom is applied after the
        // new type's minimum and maximum zoom are set.
        setMapType(UIPrefs.INSTANCE.getMapType());
        restoreLastMapPosition();
        addMapListener(mapListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        saveLastMapPosition();
        removeMapListener(mapListener);
        // Dropping the traffic overlay here means the next attach builds a fresh one through
        // setMapType.
        detachTrafficLayout();
        super.onDetachedFromWindow();
    }

    protected void switchMode() {
        // Only the night bits of uiMode are compared; an undefined night mode matches neither case
        // and leaves the current filter in place.
        switch (getContext().getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) {
            case android.content.res.Configuration.UI_MODE_NIGHT_NO:
                // Day mode
                this.getOverlayManager().getTilesOverlay().setColorFilter(null);
                break;
            case android.content.res.Configuration.UI_MODE_NIGHT_YES:
                // Night mode
                this.getOverlayManager().getTilesOverlay().setColorFilter(TilesOverlay.INVERT_COLORS);
                break;
        }
    }

    public void setMapType(String sMapType) {
        mMapType = sMapType;
        // The old traffic overlay is taken out of the folder and detached before a new one is
        // built for the new type.
        trafficLayer.getItems().clear();
        detachTrafficLayout();
        // Traffic overlay depends on the map provider
        if ((!mMapType.equals("yandex_standard")
                && !mMapType.equals("yandex_satellite")
                && !mMapType.equals("yandex_hybrid")
                && !mMapType.equals("yandex_people"))) {
            setMinZoomLevel(1.0);
            setTilesScaledToDpi(true);
            setGoogleTrafficTilesOverlay();
        } else {
            setTilesScaledToDpi(false);
            setMinZoomLevel(3.0);
            if (this.getZoomLevelDouble() < 3.0) {
                this.getController().zoomTo(3.0);
            }
            setYandexTrafficTilesOverlay();
        }
        // One of the branches above has just created trafficTilesOverlay, so showTraffic adds or
        // removes a non-null overlay according to the saved switch.
        showTraffic(UIPrefs.INSTANCE.getTrafficSwitch());

        // A new provider and overlay are built on each call; the Yandex cases swap the overlay for
        // a YandexTilesOverlay over the same provider.
        MapTileProviderBasic mapProvider = new MapTileProviderBasic(this.getContext());
        mapProvider.setTileRequestCompleteHandler(this.getTileRequestCompleteHandler());
        TilesOverlay overlay = new TilesOverlay(mapProvider, this.getContext());

        // A hybrid layer left by an earlier call is removed and detached, whatever the new type
        // is.
        if (getOverlays().contains(yandexHybridOverlay)) {
            getOverlays().remove(yandexHybridOverlay);
            yandexHybridOverlay.onDetach(this);
        }
        // 18 is the limit for any type that the cases below do not raise to 19.
        this.setMaxZoomLevel(18.0);
        switch (mMapType) {
            case "gurtam_pro":
                mapProvider.setTileSource(TileSourceFactory.CLOUDMADESTANDARDTILES);
                break;
            case "gurtam_hosting":
                mapProvider.setTileSource(TileSourceFactory.USGS_TOPO);
                break;
            case "mapnik":
                mapProvider.setTileSource(TileSourceFactory.MAPNIK);
                break;
            case "google_standard":
                mapProvider.setTileSource(new GoogleMapProvider("GoogleMapStandard", GoogleMapProvider.STANDARD));
                this.setMaxZoomLevel(19.0);
                break;
            case "google_hybrid":
                mapProvider.setTileSource(new GoogleMapProvider("GoogleMapHybrid", GoogleMapProvider.HYBRID));
                this.setMaxZoomLevel(19.0);
                break;
            case "google_satellite":
                mapProvider.setTileSource(new GoogleMapProvider("GoogleMapSatellite", GoogleMapProvider.SATELLITE));
                this.setMaxZoomLevel(19.0);
                break;
            case "yandex_standard":
                overlay = new YandexTilesOverlay(mapProvider, this.getContext());
                mapProvider.setTileSource(new YandexMapProvider("YandexStandard", YandexMapProvider.STANDARD));
                this.setMaxZoomLevel(19.0);
                break;
            case "yandex_satellite":
                overlay = new YandexTilesOverlay(mapProvider, this.getContext());
                mapProvider.setTileSource(new YandexMapProvider("YandexSatellite", YandexMapProvider.SATELLITE));
                this.setMaxZoomLevel(19.0);
                break;
            case "yandex_hybrid":
                // Hybrid uses two layers: this one is inserted at index 0 of the overlay list with
                // a transparent loading background, while the satellite tiles set next become the
                // base tiles overlay.
                YandexMapProvider tileMapHybrid = new YandexMapProvider("YandexHybrid", YandexMapProvider.HYBRID);
                MapTileProviderBasic mapProviderHybrid = new MapTileProviderBasic(this.getContext());
                mapProviderHybrid.setTileSource(tileMapHybrid);
                mapProviderHybrid.setTileRequestCompleteHandler(this.getTileRequestCompleteHandler());
                yandexHybridOverlay = new YandexTilesOverlay(mapProviderHybrid, this.getContext());
                yandexHybridOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
                this.getOverlayManager().add(0, yandexHybridOverlay);

                overlay = new YandexTilesOverlay(mapProvider, this.getContext());
                mapProvider.setTileSource(new YandexMapProvider("YandexSatellite", YandexMapProvider.SATELLITE));
                this.setMaxZoomLevel(19.0);
                break;
            case "yandex_people":
                overlay = new YandexTilesOverlay(mapProvider, this.getContext());
                mapProvider.setTileSource(new YandexMapProvider("YandexPeople", YandexMapProvider.PEOPLE));
                break;
            case "wikimapia":
                mapProvider.setTileSource(new WikimapiaProvider());
                break;
            case "visicom":
                mapProvider.setTileSource(new VisicomProvider());
                break;
            case "navitel":
                mapProvider.setTileSource(new NavitelProvider());
                break;
            default:
                mapProvider.setTileSource(TileSourceFactory.MAPNIK);
                break;
        }
        this.getOverlayManager().getTilesOverlay().onDetach(this);
        this.getOverlayManager().setTilesOverlay(overlay);

        // Night inversion applies only to types whose names end neither in _satellite nor in
        // _hybrid, so "google_standard" gets it but "google_hybrid" and "yandex_satellite" do not.
        if (!mMapType.endsWith("_satellite") && !mMapType.endsWith("_hybrid")) {
            switchMode();
        }
    }

    private void showTraffic(boolean val) {
        if (val) {
            trafficLayer.add(trafficTilesOverlay);
        } else {
            trafficLayer.remove(trafficTilesOverlay);
        }
        // Redraws so the change shows at once.
        this.invalidate();
    }

    /**
     * setMapType detaches the previous traffic overlay before calling this or its Yandex
     * counterpart. This method only builds the new overlay; showTraffic puts it on the map.
     */
    public void setGoogleTrafficTilesOverlay() {
        GoogleMapProvider trafficProvider = new GoogleMapProvider("GoogleTrafficProvider", GoogleMapProvider.TRAFFIC);
        MapTileProviderBasic trafficMapProvider = new MapTileProviderBasic(this.getContext());
        // The traffic provider reports finished tiles to the view's own handler, and the
        // transparent loading background keeps tiles that are still loading from covering the base
        // map.
        trafficMapProvider.setTileRequestCompleteHandler(this.getTileRequestCompleteHandler());
        trafficMapProvider.setTileSource(trafficProvider);
        trafficTilesOverlay = new TilesOverlay(trafficMapProvider, this.getContext());
        trafficTilesOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
    }

    public void setYandexTrafficTilesOverlay() {
        YandexMapProvider trafficProvider = new YandexMapProvider("YandexTrafficProvider", YandexMapProvider.TRAFFIC);
        MapTileProviderBasic trafficMapProvider = new MapTileProviderBasic(this.getContext());
        trafficMapProvider.setTileRequestCompleteHandler(this.getTileRequestCompleteHandler());
        trafficMapProvider.setTileSource(trafficProvider);
        trafficTilesOverlay = new YandexTilesOverlay(trafficMapProvider, this.getContext());
        trafficTilesOverlay.setLoadingBackgroundColor(Color.TRANSPARENT);
    }

    private void detachTrafficLayout() {
        if (trafficTilesOverlay != null) {
            trafficTilesOverlay.onDetach(this);
            trafficTilesOverlay = null;
        }
    }

    public void setMapCenterChangedListener(MapCenterChangedListener mapCenterChangedListener) {
        // A null argument is replaced by STUB, so passing null turns notifications off.
        this.mapCenterChangedListener = mapCenterChangedListener == null ? MapCenterChangedListener.STUB : mapCenterChangedListener;
    }

    private void saveLastMapPosition() {
        IGeoPoint lastViewedMapLocation = this.getMapCenter();
        // Values are stored as floats, so the restored center can differ slightly: a latitude of
        // 50.45012345 comes back within about four millionths of a degree.
        UIPrefs.INSTANCE.setMapLastPositionLat((float) lastViewedMapLocation.getLatitude());
        UIPrefs.INSTANCE.setMapLastPositionLong((float) lastViewedMapLocation.getLongitude());
        UIPrefs.INSTANCE.setMapLastZoomLevel((float) this.getZoomLevelDouble());
    }

    private void restoreLastMapPosition() {
        GeoPoint geoPoint = new GeoPoint(UIPrefs.INSTANCE.getMapLastPositionLat(), UIPrefs.INSTANCE.getMapLastPositionLong());
        this.getController().setCenter(geoPoint);
        this.getController().setZoom(UIPrefs.INSTANCE.getMapLastZoomLevel());
    }

    public Location getVisibleArea() {
        IGeoPoint center = this.getMapCenter();
        // The point half a span north and east of the center is a corner of the visible area, so
        // its distance from the center is the half-diagonal. A center of 50.0, 30.0 with spans 0.2
        // and 0.4 gives a corner at 50.1, 30.2, about 18 km away.
        double latitude = center.getLatitude() + this.getLatitudeSpanDouble() / 2;
        double longitude = center.getLongitude() + this.getLongitudeSpanDouble() / 2;

        GeoPoint kernel = new GeoPoint(latitude, longitude);

        double radius = kernel.distanceToAsDouble(center);

        Location location = new Location("mapView");
        location.setLatitude(center.getLatitude());
        location.setLongitude(center.getLongitude());
        // The half-diagonal goes into the accuracy field, and the center into latitude and
        // longitude; "mapView" is only the provider label.
        location.setAccuracy((float) radius);

        return location;
    }
}
