/*
 * Gives fragments a lateinit view-model slot and small helpers: one hides the soft keyboard, and
 * the others show a long toast with either a given text or the message parseException derives from
 * an error.
 */
package net.quasanor.prometheus_mobile.ui.base

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import net.quasanor.prometheus_mobile.ui.ExceptionMessagesUtils

/**
 * The twin of [BaseCtxFragment] for fragments bound to a [BaseViewModel]; subclasses assign
 * viewModel before using it.
 */
abstract class BaseFragment<T : BaseViewModel> : Fragment() {
    protected lateinit var viewModel: T

    protected fun hideKeyboard() {
        // The keyboard is closed through the focused view's window token, so with nothing focused
        // nothing happens.
        requireActivity().currentFocus?.let {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    protected fun showMessage(error: Throwable) {
        // When parseException returns null for an error, no toast is shown.
        ExceptionMessagesUtils.parseException(requireContext(), error)?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }

    protected fun showMessage(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
    }
}
