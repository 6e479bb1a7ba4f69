/*
 * Data-binding adapters that pass layout-bound values into RecyclerView adapters and into a
 * SwipeRefreshLayout. Each method checks the type of the adapter currently attached and forwards
 * the value only on a match. That lets one attribute name serve screens whose lists use different
 * adapters. If no adapter is attached yet, or the types differ, the call does nothing and the
 * value is lost. The chronology selection is two-way: the setter installs a listener that fires
 * the InverseBindingListener, and data binding then reads the selection back through the inverse
 * adapter.
 */
package net.quasanor.prometheus_mobile.ui.bindings

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.quasanor.prometheus_mobile.ui.adapters.ChronologyAdapter
import net.quasanor.prometheus_mobile.ui.adapters.DateAdapter
import net.quasanor.prometheus_mobile.ui.adapters.NotificationsAdapter
import net.quasanor.prometheus_mobile.ui.adapters.ObjectsAdapter
import net.quasanor.prometheus_mobile.ui.adapters.SelectObjectAdapter
import net.quasanor.prometheus_mobile.ui.adapters.SelectZonesAdapter
import net.quasanor.prometheus_mobile.ui.adapters.SensorAdapter
import net.quasanor.prometheus_mobile.ui.adapters.ZonesAdapter
import net.quasanor.prometheus_mobile.ui.common.ListItemObject
import net.quasanor.prometheus_mobile.ui.object_info.details.ListItemSensor
import net.quasanor.prometheus_mobile.ui.object_info.track.ListItem
import java.util.Calendar

class RecyclerViewBindings {

    companion object{
        /**
         * Serves both object list adapters. A null list is ignored, so the previous list stays on
         * screen.
         */
        @JvmStatic
        @BindingAdapter("app:data")
        fun setRecyclerViewPropertiesO(recyclerView: RecyclerView, items: List<ListItemObject>?) {
            if (recyclerView.adapter is ObjectsAdapter && items != null)
                (recyclerView.adapter as ObjectsAdapter).submitList(items)

            if (recyclerView.adapter is SelectObjectAdapter && items != null)
                (recyclerView.adapter as SelectObjectAdapter).submitList(items)

        }

        /**
         * As with the object lists, a null sensor list leaves the current contents unchanged.
         */
        @JvmStatic
        @BindingAdapter("app:dataSensors")
        fun setRecyclerViewPropertiesS(recyclerView: RecyclerView, items: List<ListItemSensor>?) {
            if (recyclerView.adapter is SensorAdapter && items != null)
                (recyclerView.adapter as SensorAdapter).submitList(items)
        }

        /**
         * With requireAll false, a layout may omit useMile or useMph; omitted booleans arrive as
         * false. Unlike the object, sensor and zone setters, this one forwards a null list to
         * submitList.
         */
        @JvmStatic
        @BindingAdapter(value = ["app:data", "app:useMile", "app:useMph"], requireAll = false)
        fun setRecyclerViewPropertiesChr(recyclerView: RecyclerView, list: List<ListItem>?, useMile: Boolean = false, useMph:Boolean = false) {
            if (recyclerView.adapter is ChronologyAdapter) {
                (recyclerView.adapter as ChronologyAdapter).useMile = useMile
                (recyclerView.adapter as ChronologyAdapter).useMph = useMph
                (recyclerView.adapter as ChronologyAdapter).submitList(list)
            }
        }

        /**
         * Read side of app:selectedPart, called after selectedPartAttrChanged fires. It returns
         * null when no ChronologyAdapter is attached.
         */
        @InverseBindingAdapter(attribute = "app:selectedPart", event = "app:selectedPartAttrChanged")
        @JvmStatic
        fun captureSelectedBooleanValue2(recyclerView: RecyclerView): Triple<ListItem.IdWrapper, ListItem.ItemType?, Boolean?>? {
            return if (recyclerView.adapter != null && recyclerView.adapter is ChronologyAdapter)
                (recyclerView.adapter as ChronologyAdapter).run {
                    Triple(selectedItemId, selectedItemType, selectedItemDetails)
                }
            else
                null
        }

        @BindingAdapter(value = ["app:selectedPart", "app:selectedPartAttrChanged"], requireAll = false)
        @JvmStatic
        fun setRecyclerViewProperties2(
            recyclerView: RecyclerView,
            selectedItemId: Triple<ListItem.IdWrapper, ListItem.ItemType, Boolean>?,
            valueAttrChanged: InverseBindingListener?
        ) {

            // Every binding pass replaces the previous listener, so only the latest
            // InverseBindingListener is notified.
            if (recyclerView.adapter is ChronologyAdapter) {
                (recyclerView.adapter as ChronologyAdapter).selectionChangeListener = object :
                    ChronologyAdapter.OnSelectionChangeListener {
                    override fun onSelectionChange(id: ListItem.IdWrapper) {
                        valueAttrChanged?.onChange()
                    }
                }
                (recyclerView.adapter as ChronologyAdapter).setSelectedDate(selectedItemId?.first, selectedItemId?.second?: ListItem.ItemType.DAY_SUMMARY)
            }
        }

        /**
         * Passes a null Calendar straight through to DateAdapter.
         */
        @JvmStatic
        @BindingAdapter(value = ["app:selectedDate"], requireAll = false)
        fun setRecyclerViewProperties(recyclerView: RecyclerView, selectedItems: Calendar?) {
            if (recyclerView.adapter is DateAdapter) {
                (recyclerView.adapter as DateAdapter).setSelectedDate(selectedItems)
            }
        }

        /**
         * Shares its name with the next method; Kotlin tells the two apart by parameter type,
         * Calendar here and Int? there.
         */
        @JvmStatic
        @BindingAdapter(value = ["app:currentDate"], requireAll = false)
        fun setRecyclerViewPropertie(recyclerView: RecyclerView, selectedItems: Calendar?) {
            if (recyclerView.adapter is DateAdapter) {
                (recyclerView.adapter as DateAdapter).setCurrentDate(selectedItems)
            }
        }

        /**
         * A null offset is forwarded unchanged to setMaxDay.
         */
        @JvmStatic
        @BindingAdapter(value = ["app:maxDayOffset"], requireAll = false)
        fun setRecyclerViewPropertie(recyclerView: RecyclerView, newValue: Int?) {
            if (recyclerView.adapter is DateAdapter) {
                (recyclerView.adapter as DateAdapter).setMaxDay(newValue)
            }
        }

        @JvmStatic
        @BindingAdapter("app:dataZones")
        fun setRecyclerViewPropertiesZ(
            recyclerView: RecyclerView,
            items: List<net.quasanor.prometheus_mobile.ui.list_of_zone.ListItem>?
        ) {
            if (recyclerView.adapter is ZonesAdapter && items != null)
                (recyclerView.adapter as ZonesAdapter).submitList(items)
        }

        /**
         * Declares the same app:dataZones attribute as the previous method. Data binding picks
         * between the two by the list's element type, and the adapter check then requires a
         * SelectZonesAdapter.
         */
        @JvmStatic
        @BindingAdapter("app:dataZones")
        fun setRecyclerViewPropertiesSZ(
            recyclerView: RecyclerView,
            items: List<net.quasanor.prometheus_mobile.ui.select_zone.ListItem>?
        ) {
            if (recyclerView.adapter is SelectZonesAdapter && items != null)
                (recyclerView.adapter as SelectZonesAdapter).submitList(items)
        }

        /**
         * Also bound to app:data, alongside the object and chronology setters, and chosen by the
         * notification element type. A null list is forwarded.
         */
        @JvmStatic
        @BindingAdapter("app:data")
        fun setRecyclerViewPropertiesN(
            recyclerView: RecyclerView,
            items: List<net.quasanor.prometheus_mobile.ui.list_of_notifications.ListItem>?
        ) {
            if (recyclerView.adapter is NotificationsAdapter)
                (recyclerView.adapter as NotificationsAdapter).submitList(items)
        }

        // Int.MAX_VALUE (or null) means no refresh is in progress
        @JvmStatic
        @BindingAdapter("app:swipeProgress")
        fun setRecyclerViewPropertiesR(view: SwipeRefreshLayout, process: Int?) {
            // Any other value, including zero or a negative number, turns the spinner on. For
            // example, 0 gives true, while Int.MAX_VALUE gives false.
            if (process != null && process != Int.MAX_VALUE)
                view.isRefreshing = true
            else
                view.isRefreshing = false
        }
    }


}
