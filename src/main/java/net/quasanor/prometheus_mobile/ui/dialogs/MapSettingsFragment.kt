/*
 * Shows a small untitled, undimmed dialog pinned to the top-end corner of the screen that edits
 * map preferences held in UIPrefs. onCreateView inflates the layout, shapes the dialog window and
 * then wires the views: two switches seeded from UIPrefs and a list of map type names. Every
 * change writes UIPrefs first and then posts a MapSettingsChangedEvent on the default EventBus, so
 * subscribers read prefs that are already updated. The event carries code 0 for a map type pick, 1
 * for traffic and 2 for zones.
 */
package net.quasanor.prometheus_mobile.ui.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.app.UIPrefs
import net.quasanor.prometheus_mobile.ui.adapters.SimpleStringAdapter
import net.quasanor.prometheus_mobile.ui.events.MapSettingsChangedEvent
import org.greenrobot.eventbus.EventBus

class MapSettingsFragment: DialogFragment(), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_map_settings, null)
        setLayoutParams()
        findViews(view)
        return view
    }

    private fun setLayoutParams() {
        // Runs from onCreateView, before the dialog's content is set, which requestWindowFeature
        // needs in order to take effect.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window
        val layoutParams = window!!.attributes
        layoutParams.gravity = Gravity.TOP or Gravity.END
        layoutParams.x = resources.getDimensionPixelSize(R.dimen.map_dialog_padding)
        // x and y take the same dimension, so with TOP|END gravity the dialog is inset equally
        // from the top and end edges.
        layoutParams.y = layoutParams.x
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = layoutParams
    }

    private fun findViews(v: View) {
        v.findViewById<View>(R.id.close).setOnClickListener(this)
        val switchTraffic = v.findViewById<CompoundButton>(R.id.switchTraffic)
        // Each switch gets its stored value before its listener is attached, so seeding it does
        // not fire onCheckedChanged and toggle the pref.
        switchTraffic.isChecked = UIPrefs.trafficSwitch
        switchTraffic.setOnCheckedChangeListener(this)

        val switchZones = v.findViewById<CompoundButton>(R.id.switchZones)
        switchZones.isChecked = UIPrefs.showGeofencies
        switchZones.setOnCheckedChangeListener(this)

        val mapTypeRecycler = v.findViewById<View>(R.id.mapTypeRecycler) as RecyclerView
        val values = resources.getStringArray(R.array.map_names).toList()
        val adapter = SimpleStringAdapter(v.context, values, android.R.layout.simple_list_item_1, android.R.id.text1)
        adapter.setClickListener { _, position ->
            val types = resources.getStringArray(R.array.map_names_value)
            types[position]?.also {
                UIPrefs.mapType = it;
            }
            EventBus.getDefault().post(
                MapSettingsChangedEvent(0)
            )
        }
        mapTypeRecycler.adapter = adapter
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.switchTraffic -> {
                // Flips the stored flag instead of reading isChecked; it stays in step with the
                // switch because the switch was seeded from this same flag.
                UIPrefs.trafficSwitch = !UIPrefs.trafficSwitch
                EventBus.getDefault().post(
                    MapSettingsChangedEvent(1)
                )
            }
            R.id.switchZones -> {
                // zones switch controls both geofences and POIs
                val newValue = !UIPrefs.showGeofencies
                UIPrefs.showGeofencies = newValue
                UIPrefs.showPois = newValue
                EventBus.getDefault().post(
                    MapSettingsChangedEvent(2)
                )
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close -> dismiss()
        }
    }
}
