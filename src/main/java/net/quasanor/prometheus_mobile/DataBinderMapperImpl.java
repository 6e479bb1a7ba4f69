/*
 * Maps this app's data-bound layouts to their binding classes and back, using fixed static tables.
 * A layout resource id first passes through INTERNAL_LAYOUT_ID_LOOKUP to a dense internal number
 * from 1 to 38. The single-view getDataBinder switches on that number, checks that the root view's
 * tag is the one string expected for that layout, and only then builds the matching binding class
 * with the caller's component and view. getLayoutId goes the other way, from a tag string to a
 * resource id, through InnerLayoutIdLookup. convertBrIdToString turns a binding variable id into
 * its name through InnerBrLookup, and collectDependencies supplies one further mapper from the
 * data binding base adapters package.
 */
package net.quasanor.prometheus_mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quasanor.prometheus_mobile.databinding.ActivityPreloadDataBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ContentChronologyBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ContentInfoShortBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ContentNotificationListOptionsBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ContentRouteBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ContentSettingsBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ContentTrackDetailsBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ContentTrackOptionsBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ContentUnitCommandsBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ContentUnitParametrBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ContentZoneParametrBindingImpl;
import net.quasanor.prometheus_mobile.databinding.FragmentAddZoneMapBindingImpl;
import net.quasanor.prometheus_mobile.databinding.FragmentListOfNotificationsBindingImpl;
import net.quasanor.prometheus_mobile.databinding.FragmentListOfObjectsBindingImpl;
import net.quasanor.prometheus_mobile.databinding.FragmentListOfZonesBindingImpl;
import net.quasanor.prometheus_mobile.databinding.FragmentMainMapBindingImpl;
import net.quasanor.prometheus_mobile.databinding.FragmentNotificationOnMapBindingImpl;
import net.quasanor.prometheus_mobile.databinding.FragmentObjectInfoBindingImpl;
import net.quasanor.prometheus_mobile.databinding.FragmentSelectObjectBindingImpl;
import net.quasanor.prometheus_mobile.databinding.FragmentSelectZonesBindingImpl;
import net.quasanor.prometheus_mobile.databinding.FragmentSettingsBindingImpl;
import net.quasanor.prometheus_mobile.databinding.FragmentSignInBindingImpl;
import net.quasanor.prometheus_mobile.databinding.LayoutNotificationMapDetailsBindingImpl;
import net.quasanor.prometheus_mobile.databinding.LayoutObjectDetailsMainBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ListItemChronologyDateBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ListItemChronologyItemEventBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ListItemChronologyItemMoveBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ListItemChronologyItemParkBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ListItemChronologySumBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ListItemGroupBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ListItemGroupCheckableBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ListItemGroupOfZoneBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ListItemNotificationBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ListItemNotificationDateBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ListItemObjectBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ListItemObjectCheckableBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ListItemSensorBindingImpl;
import net.quasanor.prometheus_mobile.databinding.ListItemZoneBindingImpl;

/**
 * Subclass of the data binding library's DataBinderMapper that answers layout, tag and
 * variable-name queries for this app's layouts. It keeps no instance fields, so every instance
 * answers the same way from the shared static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal layout numbers run from 1 to 38 without gaps, one per data-bound layout, ordered by
   * layout name. 0 is left unused, which lets getDataBinder treat a 0 from the lookup as "not one
   * of these layouts".
   */
  private static final int LAYOUT_ACTIVITYPRELOADDATA = 1;

  private static final int LAYOUT_CONTENTCHRONOLOGY = 2;

  private static final int LAYOUT_CONTENTINFOSHORT = 3;

  private static final int LAYOUT_CONTENTNOTIFICATIONLISTOPTIONS = 4;

  private static final int LAYOUT_CONTENTROUTE = 5;

  private static final int LAYOUT_CONTENTSETTINGS = 6;

  private static final int LAYOUT_CONTENTTRACKDETAILS = 7;

  private static final int LAYOUT_CONTENTTRACKOPTIONS = 8;

  private static final int LAYOUT_CONTENTUNITCOMMANDS = 9;

  private static final int LAYOUT_CONTENTUNITPARAMETR = 10;

  private static final int LAYOUT_CONTENTZONEPARAMETR = 11;

  /**
   * Numbers 12 to 22 belong to the fragment_ layouts. Each number only has to be unique and above
   * 0; its exact value is never exposed outside this class.
   */
  private static final int LAYOUT_FRAGMENTADDZONEMAP = 12;

  private static final int LAYOUT_FRAGMENTLISTOFNOTIFICATIONS = 13;

  private static final int LAYOUT_FRAGMENTLISTOFOBJECTS = 14;

  private static final int LAYOUT_FRAGMENTLISTOFZONES = 15;

  private static final int LAYOUT_FRAGMENTMAINMAP = 16;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONONMAP = 17;

  private static final int LAYOUT_FRAGMENTOBJECTINFO = 18;

  private static final int LAYOUT_FRAGMENTSELECTOBJECT = 19;

  private static final int LAYOUT_FRAGMENTSELECTZONES = 20;

  private static final int LAYOUT_FRAGMENTSETTINGS = 21;

  private static final int LAYOUT_FRAGMENTSIGNIN = 22;

  private static final int LAYOUT_LAYOUTNOTIFICATIONMAPDETAILS = 23;

  private static final int LAYOUT_LAYOUTOBJECTDETAILSMAIN = 24;

  /**
   * Numbers 25 to 38 belong to the list_item_ layouts, which are the per-row layouts bound through
   * this same mapper.
   */
  private static final int LAYOUT_LISTITEMCHRONOLOGYDATE = 25;

  private static final int LAYOUT_LISTITEMCHRONOLOGYITEMEVENT = 26;

  private static final int LAYOUT_LISTITEMCHRONOLOGYITEMMOVE = 27;

  private static final int LAYOUT_LISTITEMCHRONOLOGYITEMPARK = 28;

  private static final int LAYOUT_LISTITEMCHRONOLOGYSUM = 29;

  private static final int LAYOUT_LISTITEMGROUP = 30;

  private static final int LAYOUT_LISTITEMGROUPCHECKABLE = 31;

  private static final int LAYOUT_LISTITEMGROUPOFZONE = 32;

  private static final int LAYOUT_LISTITEMNOTIFICATION = 33;

  private static final int LAYOUT_LISTITEMNOTIFICATIONDATE = 34;

  private static final int LAYOUT_LISTITEMOBJECT = 35;

  private static final int LAYOUT_LISTITEMOBJECTCHECKABLE = 36;

  private static final int LAYOUT_LISTITEMSENSOR = 37;

  /**
   * A new layout needs four matching edits: a number here, a put in the static block below, a case
   * in the single-view getDataBinder, and a tag entry in InnerLayoutIdLookup. If one is missing,
   * lookups for that layout return null or 0.
   */
  private static final int LAYOUT_LISTITEMZONE = 38;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. The capacity of 38
   * equals the number of puts, so the array need not grow. SparseIntArray.get returns 0 for a
   * missing key, and the binder methods rely on that to detect unknown layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Puts may run in any order because SparseIntArray keeps its keys sorted for binary search.
    // Putting the same resource id twice would silently replace the earlier internal number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.activity_preload_data, LAYOUT_ACTIVITYPRELOADDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.content_chronology, LAYOUT_CONTENTCHRONOLOGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.content_info_short, LAYOUT_CONTENTINFOSHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.content_notification_list_options, LAYOUT_CONTENTNOTIFICATIONLISTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.content_route, LAYOUT_CONTENTROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.content_settings, LAYOUT_CONTENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.content_track_details, LAYOUT_CONTENTTRACKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.content_track_options, LAYOUT_CONTENTTRACKOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.content_unit_commands, LAYOUT_CONTENTUNITCOMMANDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.content_unit_parametr, LAYOUT_CONTENTUNITPARAMETR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.content_zone_parametr, LAYOUT_CONTENTZONEPARAMETR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.fragment_add_zone_map, LAYOUT_FRAGMENTADDZONEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.fragment_list_of_notifications, LAYOUT_FRAGMENTLISTOFNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.fragment_list_of_objects, LAYOUT_FRAGMENTLISTOFOBJECTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.fragment_list_of_zones, LAYOUT_FRAGMENTLISTOFZONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.fragment_main_map, LAYOUT_FRAGMENTMAINMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.fragment_notification_on_map, LAYOUT_FRAGMENTNOTIFICATIONONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.fragment_object_info, LAYOUT_FRAGMENTOBJECTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.fragment_select_object, LAYOUT_FRAGMENTSELECTOBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.fragment_select_zones, LAYOUT_FRAGMENTSELECTZONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.layout_notification_map_details, LAYOUT_LAYOUTNOTIFICATIONMAPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.layout_object_details_main, LAYOUT_LAYOUTOBJECTDETAILSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.list_item_chronology_date, LAYOUT_LISTITEMCHRONOLOGYDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.list_item_chronology_item_event, LAYOUT_LISTITEMCHRONOLOGYITEMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.list_item_chronology_item_move, LAYOUT_LISTITEMCHRONOLOGYITEMMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.list_item_chronology_item_park, LAYOUT_LISTITEMCHRONOLOGYITEMPARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.list_item_chronology_sum, LAYOUT_LISTITEMCHRONOLOGYSUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.list_item_group, LAYOUT_LISTITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.list_item_group_checkable, LAYOUT_LISTITEMGROUPCHECKABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.list_item_group_of_zone, LAYOUT_LISTITEMGROUPOFZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.list_item_notification, LAYOUT_LISTITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.list_item_notification_date, LAYOUT_LISTITEMNOTIFICATIONDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.list_item_object, LAYOUT_LISTITEMOBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.list_item_object_checkable, LAYOUT_LISTITEMOBJECTCHECKABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.list_item_sensor, LAYOUT_LISTITEMSENSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(net.quasanor.prometheus_mobile.R.layout.list_item_zone, LAYOUT_LISTITEMZONE);
  }

  /**
   * Builds a binding for a layout with a single root view. An unknown layoutId returns null. A
   * known layout with an untagged root throws RuntimeException, and a tag that differs from the
   * expected string throws IllegalArgumentException. For example, R.layout.content_route looks up
   * to 5 and selects LAYOUT_CONTENTROUTE; only the tag "layout/content_route_0" then produces a
   * ContentRouteBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translating to the small internal number lets the switch below use compile-time constants;
    // resource ids are not constants it can switch on.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A 0 here means the id has no entry, so the whole tag check is skipped and the method falls
    // through to return null instead of throwing.
    if(localizedLayoutId > 0) {
      // The tag is read and null-checked once, before the switch, so an untagged root fails with
      // the same message whatever known layout was requested.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch because the lookup only ever yields 1 to 38, and each of those
      // has a case. Every case either returns a binding or throws.
      switch(localizedLayoutId) {
        // Every case follows this shape. The tag is compared with equals on the string literal, so
        // a non-String tag or any other string reaches the throw. The error message includes the
        // tag actually received.
        case  LAYOUT_ACTIVITYPRELOADDATA: {
          if ("layout/activity_preload_data_0".equals(tag)) {
            return new ActivityPreloadDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preload_data is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTCHRONOLOGY: {
          if ("layout/content_chronology_0".equals(tag)) {
            return new ContentChronologyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_chronology is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTINFOSHORT: {
          if ("layout/content_info_short_0".equals(tag)) {
            return new ContentInfoShortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_info_short is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTNOTIFICATIONLISTOPTIONS: {
          if ("layout/content_notification_list_options_0".equals(tag)) {
            return new ContentNotificationListOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_notification_list_options is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTROUTE: {
          if ("layout/content_route_0".equals(tag)) {
            return new ContentRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_route is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTSETTINGS: {
          if ("layout/content_settings_0".equals(tag)) {
            return new ContentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTTRACKDETAILS: {
          if ("layout/content_track_details_0".equals(tag)) {
            return new ContentTrackDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_track_details is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTTRACKOPTIONS: {
          if ("layout/content_track_options_0".equals(tag)) {
            return new ContentTrackOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_track_options is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTUNITCOMMANDS: {
          if ("layout/content_unit_commands_0".equals(tag)) {
            return new ContentUnitCommandsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_unit_commands is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTUNITPARAMETR: {
          if ("layout/content_unit_parametr_0".equals(tag)) {
            return new ContentUnitParametrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_unit_parametr is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTZONEPARAMETR: {
          if ("layout/content_zone_parametr_0".equals(tag)) {
            return new ContentZoneParametrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_zone_parametr is invalid. Received: " + tag);
        }
        // Case 12. A root tagged for another layout, such as "layout/fragment_main_map_0", ends up
        // in the throw here, which names fragment_add_zone_map as the layout whose tag is invalid.
        case  LAYOUT_FRAGMENTADDZONEMAP: {
          if ("layout/fragment_add_zone_map_0".equals(tag)) {
            return new FragmentAddZoneMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_zone_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTOFNOTIFICATIONS: {
          if ("layout/fragment_list_of_notifications_0".equals(tag)) {
            return new FragmentListOfNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_of_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTOFOBJECTS: {
          if ("layout/fragment_list_of_objects_0".equals(tag)) {
            return new FragmentListOfObjectsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_of_objects is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTOFZONES: {
          if ("layout/fragment_list_of_zones_0".equals(tag)) {
            return new FragmentListOfZonesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_of_zones is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMAP: {
          if ("layout/fragment_main_map_0".equals(tag)) {
            return new FragmentMainMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONONMAP: {
          if ("layout/fragment_notification_on_map_0".equals(tag)) {
            return new FragmentNotificationOnMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_on_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOBJECTINFO: {
          if ("layout/fragment_object_info_0".equals(tag)) {
            return new FragmentObjectInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_object_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTOBJECT: {
          if ("layout/fragment_select_object_0".equals(tag)) {
            return new FragmentSelectObjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_object is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTZONES: {
          if ("layout/fragment_select_zones_0".equals(tag)) {
            return new FragmentSelectZonesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_zones is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOTIFICATIONMAPDETAILS: {
          if ("layout/layout_notification_map_details_0".equals(tag)) {
            return new LayoutNotificationMapDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_notification_map_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOBJECTDETAILSMAIN: {
          if ("layout/layout_object_details_main_0".equals(tag)) {
            return new LayoutObjectDetailsMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_object_details_main is invalid. Received: " + tag);
        }
        // Case 25. R.layout.list_item_chronology_date maps here, and a view tagged
        // "layout/list_item_group_0" is rejected even though that tag is valid for layout 30. Tags
        // are only accepted for the layout they belong to.
        case  LAYOUT_LISTITEMCHRONOLOGYDATE: {
          if ("layout/list_item_chronology_date_0".equals(tag)) {
            return new ListItemChronologyDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chronology_date is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHRONOLOGYITEMEVENT: {
          if ("layout/list_item_chronology_item_event_0".equals(tag)) {
            return new ListItemChronologyItemEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chronology_item_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHRONOLOGYITEMMOVE: {
          if ("layout/list_item_chronology_item_move_0".equals(tag)) {
            return new ListItemChronologyItemMoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chronology_item_move is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHRONOLOGYITEMPARK: {
          if ("layout/list_item_chronology_item_park_0".equals(tag)) {
            return new ListItemChronologyItemParkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chronology_item_park is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHRONOLOGYSUM: {
          if ("layout/list_item_chronology_sum_0".equals(tag)) {
            return new ListItemChronologySumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_chronology_sum is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGROUP: {
          if ("layout/list_item_group_0".equals(tag)) {
            return new ListItemGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGROUPCHECKABLE: {
          if ("layout/list_item_group_checkable_0".equals(tag)) {
            return new ListItemGroupCheckableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_group_checkable is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGROUPOFZONE: {
          if ("layout/list_item_group_of_zone_0".equals(tag)) {
            return new ListItemGroupOfZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_group_of_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNOTIFICATION: {
          if ("layout/list_item_notification_0".equals(tag)) {
            return new ListItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNOTIFICATIONDATE: {
          if ("layout/list_item_notification_date_0".equals(tag)) {
            return new ListItemNotificationDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_notification_date is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMOBJECT: {
          if ("layout/list_item_object_0".equals(tag)) {
            return new ListItemObjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_object is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMOBJECTCHECKABLE: {
          if ("layout/list_item_object_checkable_0".equals(tag)) {
            return new ListItemObjectCheckableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_object_checkable is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSENSOR: {
          if ("layout/list_item_sensor_0".equals(tag)) {
            return new ListItemSensorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_sensor is invalid. Received: " + tag);
        }
        // Case 38, the highest internal number. Its tag string must match the InnerLayoutIdLookup
        // key for list_item_zone exactly, or getLayoutId and this method would disagree about the
        // layout.
        case  LAYOUT_LISTITEMZONE: {
          if ("layout/list_item_zone_0".equals(tag)) {
            return new ListItemZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_zone is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // above returns or throws.
    return null;
  }

  /**
   * Variant for layouts whose root is given as several views. A null or empty array returns null
   * at once. For a known layout, the first view must carry a tag or a RuntimeException is thrown.
   * Every path then ends at return null, because no layout here has a case for this form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method, so 0 again means the layout is unknown and the
    // tag is not checked.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: maps a root tag string to its R.layout id, or to 0 for a null or
   * unrecognized tag. For example, "layout/fragment_sign_in_0" gives R.layout.fragment_sign_in,
   * while "fragment_sign_in" without the prefix and suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 here, so the table lookup below only ever sees non-null
    // strings.
    if (tag == null) {
      return 0;
    }
    // The first call to this line triggers the static initializer of InnerLayoutIdLookup, which
    // fills its map before get runs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss returns a null Integer. Unboxing it directly would throw NullPointerException, so the
    // miss is turned into 0, the value callers read as "no layout".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id, or null when the id has no entry, since
   * SparseArray.get returns null for a missing key. For example, 16 gives "viewModel", 0 gives
   * "_all", and 17 or -1 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding a single mapper from the androidx base adapters
   * package. That mapper is a separate object the caller can consult in addition to this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the id-to-name table in its own nested class means its static block runs only when
   * convertBrIdToString first touches it, by the JVM's class initialization rules. The capacity of
   * 17 matches ids 0 through 16.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Id 0 is named "_all". Ids 1 to 16 follow the names in alphabetical order, so adding a
      // variable name in the middle would shift every id after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "checkBoxVisible");
      sKeys.put(2, "dateFormat");
      sKeys.put(3, "handler");
      sKeys.put(4, "isSelected");
      sKeys.put(5, "itemType");
      sKeys.put(6, "listener");
      sKeys.put(7, "listenerExp");
      sKeys.put(8, "optionsViewModel");
      sKeys.put(9, "str");
      sKeys.put(10, "timeFormat");
      sKeys.put(11, "timeMillis");
      sKeys.put(12, "unitCount");
      sKeys.put(13, "useMile");
      sKeys.put(14, "useMph");
      sKeys.put(15, "v");
      sKeys.put(16, "viewModel");
    }
  }

  /**
   * Like InnerBrLookup, this map is filled on first access, here from getLayoutId. It holds 38
   * entries, one for each tag string the single-view getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Every key has the form layout/<name>_0, where <name> is the layout resource name, and
      // every value is that layout's R.layout id. A key missing or spelled differently from its
      // getDataBinder literal makes getLayoutId return 0 for a tag that getDataBinder would
      // accept.
      sKeys.put("layout/activity_preload_data_0", net.quasanor.prometheus_mobile.R.layout.activity_preload_data);
      sKeys.put("layout/content_chronology_0", net.quasanor.prometheus_mobile.R.layout.content_chronology);
      sKeys.put("layout/content_info_short_0", net.quasanor.prometheus_mobile.R.layout.content_info_short);
      sKeys.put("layout/content_notification_list_options_0", net.quasanor.prometheus_mobile.R.layout.content_notification_list_options);
      sKeys.put("layout/content_route_0", net.quasanor.prometheus_mobile.R.layout.content_route);
      sKeys.put("layout/content_settings_0", net.quasanor.prometheus_mobile.R.layout.content_settings);
      sKeys.put("layout/content_track_details_0", net.quasanor.prometheus_mobile.R.layout.content_track_details);
      sKeys.put("layout/content_track_options_0", net.quasanor.prometheus_mobile.R.layout.content_track_options);
      sKeys.put("layout/content_unit_commands_0", net.quasanor.prometheus_mobile.R.layout.content_unit_commands);
      sKeys.put("layout/content_unit_parametr_0", net.quasanor.prometheus_mobile.R.layout.content_unit_parametr);
      sKeys.put("layout/content_zone_parametr_0", net.quasanor.prometheus_mobile.R.layout.content_zone_parametr);
      sKeys.put("layout/fragment_add_zone_map_0", net.quasanor.prometheus_mobile.R.layout.fragment_add_zone_map);
      sKeys.put("layout/fragment_list_of_notifications_0", net.quasanor.prometheus_mobile.R.layout.fragment_list_of_notifications);
      sKeys.put("layout/fragment_list_of_objects_0", net.quasanor.prometheus_mobile.R.layout.fragment_list_of_objects);
      sKeys.put("layout/fragment_list_of_zones_0", net.quasanor.prometheus_mobile.R.layout.fragment_list_of_zones);
      sKeys.put("layout/fragment_main_map_0", net.quasanor.prometheus_mobile.R.layout.fragment_main_map);
      sKeys.put("layout/fragment_notification_on_map_0", net.quasanor.prometheus_mobile.R.layout.fragment_notification_on_map);
      sKeys.put("layout/fragment_object_info_0", net.quasanor.prometheus_mobile.R.layout.fragment_object_info);
      sKeys.put("layout/fragment_select_object_0", net.quasanor.prometheus_mobile.R.layout.fragment_select_object);
      sKeys.put("layout/fragment_select_zones_0", net.quasanor.prometheus_mobile.R.layout.fragment_select_zones);
      sKeys.put("layout/fragment_settings_0", net.quasanor.prometheus_mobile.R.layout.fragment_settings);
      sKeys.put("layout/fragment_sign_in_0", net.quasanor.prometheus_mobile.R.layout.fragment_sign_in);
      sKeys.put("layout/layout_notification_map_details_0", net.quasanor.prometheus_mobile.R.layout.layout_notification_map_details);
      sKeys.put("layout/layout_object_details_main_0", net.quasanor.prometheus_mobile.R.layout.layout_object_details_main);
      sKeys.put("layout/list_item_chronology_date_0", net.quasanor.prometheus_mobile.R.layout.list_item_chronology_date);
      sKeys.put("layout/list_item_chronology_item_event_0", net.quasanor.prometheus_mobile.R.layout.list_item_chronology_item_event);
      sKeys.put("layout/list_item_chronology_item_move_0", net.quasanor.prometheus_mobile.R.layout.list_item_chronology_item_move);
      sKeys.put("layout/list_item_chronology_item_park_0", net.quasanor.prometheus_mobile.R.layout.list_item_chronology_item_park);
      sKeys.put("layout/list_item_chronology_sum_0", net.quasanor.prometheus_mobile.R.layout.list_item_chronology_sum);
      // The entries for list_item_group, list_item_group_checkable and list_item_group_of_zone
      // share a prefix but are separate keys. HashMap lookup needs the whole string to match, so
      // no prefix of a tag finds an entry.
      sKeys.put("layout/list_item_group_0", net.quasanor.prometheus_mobile.R.layout.list_item_group);
      sKeys.put("layout/list_item_group_checkable_0", net.quasanor.prometheus_mobile.R.layout.list_item_group_checkable);
      sKeys.put("layout/list_item_group_of_zone_0", net.quasanor.prometheus_mobile.R.layout.list_item_group_of_zone);
      sKeys.put("layout/list_item_notification_0", net.quasanor.prometheus_mobile.R.layout.list_item_notification);
      sKeys.put("layout/list_item_notification_date_0", net.quasanor.prometheus_mobile.R.layout.list_item_notification_date);
      sKeys.put("layout/list_item_object_0", net.quasanor.prometheus_mobile.R.layout.list_item_object);
      sKeys.put("layout/list_item_object_checkable_0", net.quasanor.prometheus_mobile.R.layout.list_item_object_checkable);
      sKeys.put("layout/list_item_sensor_0", net.quasanor.prometheus_mobile.R.layout.list_item_sensor);
      // Last of the 38 entries; together with the capacity of 38 given to the map, this keeps it
      // in step with INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/list_item_zone_0", net.quasanor.prometheus_mobile.R.layout.list_item_zone);
    }
  }
}
