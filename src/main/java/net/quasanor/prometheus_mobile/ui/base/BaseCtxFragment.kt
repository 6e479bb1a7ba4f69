/*
 * Base fragment that holds a typed viewModel for subclasses and bundles UI helpers. These build a
 * factory from a creation lambda, hide the keyboard, show toasts from an error, a string or a
 * resource, and open a dialog leading to the app settings screen. viewModel is lateinit, so a
 * subclass must assign it before any read, or the read throws.
 */
package net.quasanor.prometheus_mobile.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.ui.ExceptionMessagesUtils

abstract class BaseCtxFragment<T : BaseCtxViewModel> : Fragment() {
    protected lateinit var viewModel: T

    /**
     * Helper for ViewModelProvider.Factory creation
     */
    inline fun <reified VM : ViewModel> viewModelFactory(crossinline f: () -> VM): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always returns what f builds, so the cast is only
            // correct when the requested class matches VM.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = f() as T
        }

    protected fun hideKeyboard()
    {
        // Nothing happens when no view in the activity has focus.
        requireActivity().currentFocus?.let {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    @SuppressLint("ShowToast")
    protected fun showMessage(error: Throwable)
    {
        // When parseException yields null for the error, no toast is shown.
        ExceptionMessagesUtils.parseException(requireContext(), error)?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }

    @SuppressLint("ShowToast")
    protected fun showMessage(msg: String)
    {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
    }

    @SuppressLint("ShowToast")
    protected fun showMessage(@StringRes msgRes: Int)
    {
        Toast.makeText(requireContext(), msgRes, Toast.LENGTH_LONG).show()
    }

    // opens app's settings
    protected fun openAppSettings()
    {
        val intent = Intent().also {
            it.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            it.data = Uri.fromParts("package", context?.packageName, null)
        }
        startActivity(intent)
    }

    protected fun openAppDialog()
    {
        AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(R.string.functionality_limited))
            setMessage(getString(R.string.no_location_message))
            // OK opens the app settings screen, while Cancel only dismisses because it has no
            // listener.
            setPositiveButton(android.R.string.ok) { _, _ -> openAppSettings() }
            setNegativeButton(android.R.string.cancel, null)
            setOnDismissListener { }
            show()
        }
    }
}
