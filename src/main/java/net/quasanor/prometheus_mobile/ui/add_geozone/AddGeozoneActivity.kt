/*
 * Runs the screen for creating a circular geozone. It builds NewGeozoneViewModel in the activity
 * scope, binds the parameters panel to it, and adds the map fragment on first creation only. It
 * then reacts to three view-model streams: errors become a long toast, the progress flag shows or
 * hides the progress bar, and a new id ends the activity with RESULT_OK. The accept button starts
 * creation, while cancel and the up button close the screen without setting a result.
 */
package net.quasanor.prometheus_mobile.ui.add_geozone

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.ContentZoneParametrBinding
import net.quasanor.prometheus_mobile.ui.ExceptionMessagesUtils

/**
 * Adds a circular geozone: the map (MapFragment) picks the centre, the parameters its name and
 * radius. On success the result carries the new zone's id as the "newId" extra.
 */
class AddGeozoneActivity : AppCompatActivity() {

    private lateinit var viewModel: NewGeozoneViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_geozone)
        supportActionBar?.setTitle(R.string.create_zone_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)

        // Shared with MapFragment, which looks it up in this activity's scope.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            // A custom factory is needed because NewGeozoneViewModel takes the Application; the
            // unchecked cast holds because only NewGeozoneViewModel is ever requested from this
            // provider.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = NewGeozoneViewModel(application) as T
        }).get(NewGeozoneViewModel::class.java)

        ContentZoneParametrBinding.bind(findViewById(R.id.parameters)).also {
            it.lifecycleOwner = this
            it.viewModel = viewModel
        }
        // On recreation the fragment manager restores the map fragment itself, so adding it again
        // here would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.map_container, MapFragment.newInstance()).commit()
        }

        viewModel.errorEventLiveData.observe(this, Observer {
            // parseException may return null, and then no toast is shown for that error.
            ExceptionMessagesUtils.parseException(this, it)?.let { msg -> Toast.makeText(this, msg, Toast.LENGTH_LONG).show() }
        })
        viewModel.updateProgress.observe(this, Observer {
            findViewById<View>(R.id.progress_bar).visibility = if (it == true) View.VISIBLE else View.GONE
        })
        viewModel.newId.observe(this, Observer {
            // The id travels as the Long's string form, so whoever reads the "newId" extra must
            // parse it back.
            setResult(RESULT_OK, Intent().putExtra("newId", it.toString()))
            finish()
        })

        findViewById<Button>(R.id.accept_button).setOnClickListener { viewModel.actionCreateNew() }
        findViewById<Button>(R.id.cancel_button).setOnClickListener { finish() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up behaves like back, so the screen closes with the default cancelled result.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
