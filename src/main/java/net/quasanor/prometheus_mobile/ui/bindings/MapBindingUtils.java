/*
 * Data-binding adapters connecting layout attributes to MyMapView. Lists of map objects, or a
 * single notification, are passed to the map's adapters. Two attribute pairs, focused id and
 * centre point, bind both ways: a setter installs a listener that calls the binding's onChange,
 * and an inverse adapter reads the current value back from the map.
 */
package net.quasanor.prometheus_mobile.ui.bindings;

import android.location.Location;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import java.util.ArrayList;
import java.util.List;

import net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification;
import net.quasanor.prometheus_mobile.ui.list_of_notifications.details.NotificationMapAdapter;
import net.quasanor.prometheus_mobile.ui.main_map.MapObject;
import net.quasanor.prometheus_mobile.ui.main_map.UnitMapAdapter;
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView;

public class MapBindingUtils {

    @BindingAdapter("app:mapObjects")
    public static void setMapObjects(MyMapView mapView, List<MapObject> items) {
        // Items are handed over only when the vehicle adapter is a UnitMapAdapter; with any other
        // adapter the list is dropped.
        if (mapView.getVehicleAdapter() != null && mapView.getVehicleAdapter() instanceof UnitMapAdapter) {
            ((UnitMapAdapter) mapView.getVehicleAdapter()).submitList(items);
        }
    }

    /**
     * Since requireAll is false, this runs even when only one of the two attributes is bound, so
     * valueAttrChanged may be null.
     */
    @BindingAdapter(value = {"focusedItems", "focusedObjectAttrChanged"}, requireAll = false)
    public static void setRecyclerViewPropertiesR(MyMapView myMapView, long focusedItems, final InverseBindingListener valueAttrChanged) {
        if (myMapView.getVehicleAdapter() instanceof UnitMapAdapter) {
            ((UnitMapAdapter) myMapView.getVehicleAdapter()).setFocusChangeListener(l -> {
                if (valueAttrChanged != null) {
                    valueAttrChanged.onChange();
                }
            });

            ((UnitMapAdapter) myMapView.getVehicleAdapter()).setFocusedId(focusedItems);
        }
    }

    @InverseBindingAdapter(attribute = "focusedItems",
            event = "focusedObjectAttrChanged")
    public static Long captureFocusedBooleanValue(MyMapView myMapView) {
        if (myMapView.getVehicleAdapter() != null && myMapView.getVehicleAdapter() instanceof UnitMapAdapter) {
            return ((UnitMapAdapter) myMapView.getVehicleAdapter()).getFocusedId();
        }
        // Returned when the vehicle adapter is missing or of another type, so the bound field
        // still gets a value.
        return -1L;
    }

    @BindingAdapter(value = {"app:centerPoint", "centerPointAttrChanged"}, requireAll = false)
    public static void setLocationProperties(MyMapView myMapView, Location visibleArea, final InverseBindingListener valueAttrChanged) {
        // Only the change listener is installed here; visibleArea is not applied, which the
        // single-argument centerPoint adapter does.
        myMapView.setMapCenterChangedListener(() -> {
            if (valueAttrChanged != null) {
                valueAttrChanged.onChange();
            }
        });
    }


    @BindingAdapter("centerPoint")
    public static void setLocationProperties(MyMapView myMapView, Location visibleArea) {
        myMapView.setVisibleCenter(visibleArea);
    }


    @InverseBindingAdapter(attribute = "centerPoint", event = "centerPointAttrChanged")
    public static Location onLocationPropertiesChanged(MyMapView myMapView) {
        // Read after each centre change reported through centerPointAttrChanged.
        return myMapView.getVisibleArea();
    }

    @BindingAdapter("app:mapObject")
    public static void setMapObject(MyMapView mapView, Notification item) {
        if (mapView.getMarkerAdapter() != null && mapView.getMarkerAdapter() instanceof NotificationMapAdapter) {
            // A new one-element list is built on each call, so the marker adapter receives only
            // this notification; a null item still gives a list holding one null entry.
            List<Notification> list = new ArrayList<>();
            list.add(item);
            ((NotificationMapAdapter) mapView.getMarkerAdapter()).submitList(list);
        }
    }


}
