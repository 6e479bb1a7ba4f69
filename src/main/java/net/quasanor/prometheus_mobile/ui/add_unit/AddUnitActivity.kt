/*
 * Hosts the add-unit screen: it builds an AddUnitViewModel tied to this activity, turns that
 * model's LiveData into navigation and a progress overlay, and sends the accept and cancel buttons
 * to the model's actions. The toolbar close icon acts like back. The keyboard is hidden when the
 * screen stops.
 */
package net.quasanor.prometheus_mobile.ui.add_unit

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.quasanor.prometheus_mobile.R

class AddUnitActivity : AppCompatActivity() {

    protected lateinit var viewModel: AddUnitViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_unit)
        initView()

        // The factory ignores modelClass and always builds AddUnitViewModel, and the provider
        // keeps one instance per activity. Any fragment that asks with this activity as owner gets
        // that same model.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T: ViewModel?> create(modelClass: Class<T>): T {
                return (AddUnitViewModel(application)) as T
            }
        }).get(AddUnitViewModel::class.java)

        viewModel.navigationObject.observe(this, Observer {
            // Only the NAVIGATION_BACK value closes the screen. Null or any other value is
            // ignored.
            if (it != null && it == AddUnitViewModel.NAVIGATION_BACK) {
                onBackPressed()
            }
        })

        viewModel.updateProgress.observe(this, Observer {
            // A null or false value hides the overlay with GONE, so it takes up no layout space.
            findViewById<RelativeLayout>(R.id.progress_bar).visibility = if (it == true) View.VISIBLE else View.GONE
        })

        findViewById<Button>(R.id.accept_button).setOnClickListener { viewModel.actionCreateNew() }
        findViewById<Button>(R.id.cancel_button).setOnClickListener { viewModel.actionCancel() }
    }

    private fun initView() {
        supportActionBar?.setTitle(R.string.create_unit_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)

    }

    protected fun hideKeyboard () {
        // With no focused view there is no window token to pass, so the call is skipped.
        if (currentFocus != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so a keyboard opened for a form field does not stay on screen after
        // the activity is hidden.
        hideKeyboard()
    }

    override fun onOptionsItemSelected (item: MenuItem) : Boolean {
        when (item.itemId) {
            // The home (up) button, shown as the close icon in initView, acts like back. Control
            // then falls through to super, whose result is returned.
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
