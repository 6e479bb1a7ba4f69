/*
 * Shows and edits the app's settings. It binds the layout to SettingsViewModel, mirrors that
 * model's LiveData values into the text rows, and opens number pickers or list dialogs whose
 * choices go back through the view model. Traffic, track and map changes are also posted on the
 * default EventBus. Log export takes two steps: syncLogFile stores the .log files in listToFiles
 * and launches a folder picker, then onActivityResult passes the chosen tree URI to copyTo(Uri),
 * which copies each file there. The toolbar button logs out and cancels notifications, and a
 * navigation value of 1 opens the login screen.
 */
package net.quasanor.prometheus_mobile.ui.settings

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.FragmentSettingsBinding
import net.quasanor.prometheus_mobile.ui.LoginActivity
import net.quasanor.prometheus_mobile.ui.base.BaseFragment
import net.quasanor.prometheus_mobile.ui.events.MapSettingsChangedEvent
import net.quasanor.prometheus_mobile.ui.events.TrackSettingsChangedEvent
import net.quasanor.prometheus_mobile.ui.events.TrafficSettingsChangedEvent
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream

class SettingsFragment : BaseFragment<SettingsViewModel>() {

    companion object {
        /**
         * Request codes given to startActivityForResult and matched in onActivityResult, so the
         * two values must stay distinct.
         */
        const val CREATE_FILE = 1
        const val OPEN_DOC_TREE = 2

        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    private lateinit var binding: FragmentSettingsBinding
    /**
     * nmValues and mapValues are parallel to nmNames and mapNames: entry i of a value list belongs
     * to entry i of the matching names array. All four are loaded in onCreate, so nothing may read
     * them before that.
     */
    lateinit var nmValues: List<String>
    lateinit var mapValues: List<String>
    lateinit var mapNames: Array<String>
    lateinit var nmNames: Array<String>

    /**
     * Back press finishes the whole hosting activity. The callback is tied to viewLifecycleOwner,
     * so it is removed when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    activity?.finish()
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this fragment. The string arrays are read once here and
        // reused by the lookups and dialogs below.
        viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
        nmValues = resources.getStringArray(R.array.night_mode_value).toList()
        mapValues = resources.getStringArray(R.array.map_names_value).toList()
        mapNames = resources.getStringArray(R.array.map_names)
        nmNames = resources.getStringArray(R.array.night_mode_names)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        // Without a lifecycle owner, data-bound layout expressions would not follow LiveData
        // updates.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer is bound to the view lifecycle, so a recreated view does not keep stale
        // observers from the previous one.
        viewModel.errorEventLiveData.observe(viewLifecycleOwner, Observer {
            showMessage(it)
        })

        viewModel.refreshInterval.observe(viewLifecycleOwner, Observer {
            // A value of 30 is shown as "30" followed by a space and the seconds label.
            getView()?.findViewById<TextView>(R.id.pref_refresh_interval_value)?.text =
                "$it ${resources.getString(R.string.seconds)}"
        })

        viewModel.trackWidth.observe(viewLifecycleOwner, Observer {
            getView()?.findViewById<TextView>(R.id.pref_track_width_value)?.text =
                "$it ${resources.getString(R.string.track_width_unit)}"
        })

        // getCurrentMapName may write a default map type back to the view model, and this observer
        // then runs again with a valid value.
        viewModel.mapType.observe(viewLifecycleOwner, Observer {
            getView()?.findViewById<TextView>(R.id.pref_map_value)?.text =
                getCurrentMapName(it)
        })

        viewModel.nightMode.observe(viewLifecycleOwner, Observer {
            getView()?.findViewById<TextView>(R.id.pref_night_mode_value)?.text =
                getNightModeName(it)
        })

        viewModel.trackColor.observe(viewLifecycleOwner, Observer {
            getView()?.findViewById<TextView>(R.id.pref_track_color_value)?.text =
                getCurrentColorName(it)
        })

        // Every emission posts an event, including the value delivered when observation starts;
        // the value itself is not sent.
        viewModel.showTrafficOn.observe(viewLifecycleOwner, Observer {
            EventBus.getDefault().post(TrafficSettingsChangedEvent())
        })

        viewModel.navigationObject.observe(viewLifecycleOwner, Observer {
            // Only the value 1 acts; any other navigation value is ignored.
            when (it) {
                1 -> goToLoginScreen()
            }
        })

        getView()?.findViewById<LinearLayout>(R.id.pref_refresh_interval)?.setOnClickListener {
            // A null interval falls back to 0 before it reaches the picker.
            showRefreshIntervalPicker(viewModel.refreshInterval.value ?: 0)
        }

        getView()?.findViewById<LinearLayout>(R.id.pref_track_width)?.setOnClickListener {
            showTrackWidthPicker(viewModel.trackWidth.value ?: 0)
        }

        getView()?.findViewById<LinearLayout>(R.id.pref_map)?.setOnClickListener {
            showSelectMapDialog()
        }

        getView()?.findViewById<LinearLayout>(R.id.pref_night_mode)?.setOnClickListener {
            showSelectNightModeDialog()
        }

        getView()?.findViewById<LinearLayout>(R.id.pref_track_color)?.setOnClickListener {
            showSelectColorDialog()
        }

        getView()?.findViewById<ImageButton>(R.id.toolbar_right_button)?.setOnClickListener {
            // Logs out through the view model, then cancels every notification this app has
            // posted.
            viewModel.logOut()
            val notificationManager = activity?.getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.cancelAll()
        }

        getView()?.findViewById<AppCompatButton>(R.id.sendLogBtn)?.setOnClickListener {
            syncLogFile()
        }
    }

    /**
     * Offers whole seconds from 3 to 500. Only button1 commits the choice; button2 closes the
     * dialog without changing anything.
     */
    private fun showRefreshIntervalPicker(currentValue: Int) {
        val dialog = Dialog(requireContext())

        dialog.setTitle(resources.getString(R.string.pref_item_interval)
                + ", ${resources.getString(R.string.seconds)}")

        dialog.setContentView(R.layout.content_number_picker_dialog)

        val button1 = dialog.findViewById<View>(R.id.button1)
        val button2 = dialog.findViewById<View>(R.id.button2)

        val fe = dialog.findViewById<NumberPicker>(R.id.numberPicker1)
        fe.maxValue = 500
        fe.minValue = 3
        fe.value = currentValue
        fe.wrapSelectorWheel = false

        button1.setOnClickListener {
            viewModel.refreshIntervalChanged(fe.value)
            dialog.dismiss()
        }

        button2.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Offers widths from 1 to 40. Confirming stores the width first and then posts
     * TrackSettingsChangedEvent, so listeners that read the setting see the new value.
     */
    private fun showTrackWidthPicker(currentValue: Int) {
        val dialog = Dialog(requireContext())

        dialog.setTitle(R.string.pref_item_track_width)
        dialog.setContentView(R.layout.content_number_picker_dialog)

        val button1 = dialog.findViewById<View>(R.id.button1)
        val button2 = dialog.findViewById<View>(R.id.button2)

        val fe = dialog.findViewById<NumberPicker>(R.id.numberPicker1)
        fe.maxValue = 40
        fe.minValue = 1
        fe.value = currentValue
        fe.wrapSelectorWheel = false

        button1.setOnClickListener {
            viewModel.trackWidthChanged(fe.value)
            EventBus.getDefault().post(TrackSettingsChangedEvent())
            dialog.dismiss()
        }

        button2.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun showSelectNightModeDialog() {
        val builder = AlertDialog.Builder(requireContext())

        // which is a position in night_mode_names, used to index nmValues from night_mode_value.
        // Both arrays must therefore have the same order and length.
        builder.setItems(
            R.array.night_mode_names
        ) { _, which ->
            viewModel.mapNightModeChanged(nmValues[which])
        }

        val dialog = builder.create()
        dialog.show()
    }

    private fun showSelectMapDialog() {
        val builder = AlertDialog.Builder(requireContext())

        builder.setItems(
            R.array.map_names
        ) { _, which ->
            viewModel.mapTypeChanged(mapValues[which])
            // The event is posted after the new map type is handed to the view model.
            EventBus.getDefault().post(MapSettingsChangedEvent(0))
        }

        val dialog = builder.create()
        dialog.show()
    }

    private fun showSelectColorDialog() {
        val builder = AlertDialog.Builder(requireContext())

        // The colour arrays are read again on each pick. The row text is set here directly as well
        // as through the trackColor observer.
        builder.setItems(R.array.track_color_names) { _, which ->
            val colorNames = resources.getStringArray(R.array.track_color_names)
            val colorValues = resources.getIntArray(R.array.track_color_values)

            viewModel.trackColorChanged(colorValues[which])

            getView()?.findViewById<TextView>(R.id.pref_track_color_value)?.text = colorNames[which]

            EventBus.getDefault().post(TrackSettingsChangedEvent())
        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Searches track_color_values linearly for the stored colour. If nothing matches, index stays
     * 0, so the first colour name is shown.
     */
    private fun getCurrentColorName(value: Int): String {
        val colorValues = resources.getIntArray(R.array.track_color_values)
        var index = 0
        for (i in colorValues.indices) {
            if (value == colorValues[i]) {
                index = i
                break
            }
        }
        val colorNames = resources.getStringArray(R.array.track_color_names)
        return colorNames[index]
    }

    private fun getCurrentMapName(value: String): String {
        // An unknown stored value resets the map type to the first entry and returns that entry's
        // name. For example, a value absent from mapValues leads to mapTypeChanged(mapValues[0])
        // and mapNames[0].
        val index = mapValues.indexOf(value)
        if (index == -1 || index < 0) {
            viewModel.mapTypeChanged(mapValues[0])
            return mapNames[0]
        }
        return mapNames[index]
    }

    private fun  getNightModeName(value: String): String {
        // Same fallback as getCurrentMapName, applied to the night-mode lists.
        val index = nmValues.indexOf(value)
        if (index == -1 || index < 0) {
            viewModel.mapNightModeChanged(nmValues[0])
            return nmNames[0]
        }
        return nmNames[index]
    }

    private fun goToLoginScreen() {
        val intent = Intent(context, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the current task, so back cannot return to
        // settings after logout.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    // Collects the .log files from the app's files directory and asks the user for a target folder
    private fun syncLogFile() {
        // Uses the app's external files directory when external storage is mounted, and the
        // internal files directory otherwise.
        val path =
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
                requireContext().getExternalFilesDir(null)?.path
            else
                requireContext().filesDir.path

        val directory = File("$path/")
        if (!directory.exists()) {
            showMessage("No log file found")
            return
        }

        val files = ArrayList<File>()
        // Only the directory's direct children are checked, not subfolders. If listFiles returns
        // null, an empty list is passed on and the copy later reports 0/0.
        val list = directory.listFiles()
        list?.forEach {
            if (it.name.endsWith(".log")) files.add(it)
        }

        copyTo(files)
    }

    /**
     * Holds the files chosen by syncLogFile from the moment the picker opens until copyTo(Uri)
     * reads them.
     */
    private var listToFiles: ArrayList<File>? = null
    private fun copyTo(listToCopy: ArrayList<File>) {
        listToFiles = listToCopy
        openDirectory()
    }

    private fun openDirectory() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, "Documents")
        // The chosen folder arrives in onActivityResult under OPEN_DOC_TREE.
        startActivityForResult(intent, OPEN_DOC_TREE)
    }

    /**
     * Creates one plain-text document per log file, named without its extension, and streams the
     * bytes through the content resolver. A failure on one file is reported and the loop moves on.
     * The final message counts successes against the total, e.g. two of three gives "(2/3)".
     */
    private fun copyTo(fileTree: Uri) {
        val rootUri = DocumentFile.fromTreeUri(requireContext(), fileTree)
        var copied = 0
        listToFiles?.forEach {
            val filename = it.nameWithoutExtension
            try {
                val target = rootUri!!.createFile("text/plain", filename)
                val resolver = requireContext().contentResolver
                resolver.openOutputStream(target!!.uri).use { out ->

                    FileInputStream(it.absoluteFile).use { fis ->
                        val buf = ByteArray(1024)
                        var len: Int
                        // The assignment inside also stores the byte count, and the loop ends when
                        // read returns -1 at end of stream. Only len bytes are written, because
                        // the last chunk may be shorter than 1024.
                        while (fis.read(buf).also { len = it } != -1) {
                            out?.write(buf, 0, len)
                        }
                    }
                    out?.flush()
                }
                // Counted only when no exception was thrown for this file.
                copied++
            } catch (e: FileNotFoundException) {
                e.message
                showMessage("File not found: $filename")
            } catch (e: Exception) {
                e.message
                showMessage(e)
            }
        }
        showMessage("Сopying files completed ($copied/${listToFiles?.size ?: 0})")
    }

    /**
     * For OPEN_DOC_TREE, an OK result with a URI starts the copy and any other result shows
     * "Canceled". A CREATE_FILE result goes to alterDocument. Other request codes are passed to
     * the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        when (requestCode) {
            CREATE_FILE -> if (resultCode == Activity.RESULT_OK) {
                // The result data contains a URI for the document or directory that
                // the user selected.
                resultData?.data?.also { uri ->
                    // Perform operations on the document using its URI.
                    alterDocument(uri)
                }
            }
            OPEN_DOC_TREE -> {
                if (resultCode == Activity.RESULT_OK) {
                    resultData?.data?.also { uri ->
                        copyTo(uri)
                    }
                } else showMessage("Canceled")
            }
            else -> super.onActivityResult(requestCode, resultCode, resultData)
        }
    }

    /**
     * Opens the document in "w" mode and writes one line holding the current epoch milliseconds.
     * Any exception is only printed, and the user sees nothing.
     */
    private fun alterDocument(uri: Uri) {
        context?.contentResolver?.apply {
            try {
                openFileDescriptor(uri, "w")?.use {
                    FileOutputStream(it.fileDescriptor).use {
                        it.write(("Overwritten at ${System.currentTimeMillis()}\n")
                            .toByteArray())
                    }
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
    }
}
