/*
 * A map Marker whose getIcon returns the stored icon field directly, plus a static lookup from
 * event-type strings to pin drawables.
 */
package net.quasanor.prometheus_mobile.ui.widget_map;

import android.content.Context;
import android.graphics.drawable.Drawable;

import net.quasanor.prometheus_mobile.R;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class ParkingMarker extends Marker {

    public ParkingMarker(MapView mapView) {
        super(mapView);
    }

    public ParkingMarker(MapView mapView, Context resourceProxy) {
        super(mapView, resourceProxy);
    }

    @Override
    public Drawable getIcon() {
        return mIcon;
    }

    /**
     * Matching is exact and case-sensitive, and any other string gets the default pin. A null
     * eventType throws NullPointerException from the string switch.
     */
    public static int mapEventIcon(String eventType) {
        switch (eventType) {
            case "max_speed":
                return R.drawable.map__pin_max_speed;
            case "low_battery":
                return R.drawable.map__pin_low_battery;
            case "lost_connection":
                return R.drawable.map__pin_lost_connection;
            default:
                return R.drawable.map__pin_default;
        }
    }
}
