/*
 * Shows the sign-in screen and reacts to its view model. The view model is built with the
 * application through a custom factory, the layout is data-bound to it, and observers load the
 * custom logo and background, pass errors to showMessage and open the main screen. The fragment
 * itself only handles the password visibility toggle and the final navigation. When the view model
 * signals NAVIGATION_MAIN, the host activity returns RESULT_OK, starts the main activity and
 * closes.
 */
package net.quasanor.prometheus_mobile.ui.sign_in

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.squareup.picasso.Picasso

import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.databinding.FragmentSignInBinding
import net.quasanor.prometheus_mobile.ui.MainActivity
import net.quasanor.prometheus_mobile.ui.base.BaseCtxFragment

class SignInFragment : BaseCtxFragment<SignInViewModel>() {
    companion object {
        fun newInstance() = SignInFragment()
    }


    private lateinit var binding: FragmentSignInBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application
        // Factory that builds the view model with the application instance
        val viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SignInViewModel(application) as T
        }
        // Scoped to this fragment, so the same instance is returned after recreation and the
        // factory runs only when none exists yet.
        val viewModel =
            ViewModelProvider(this, viewModelFactory)[SignInViewModel::class.java]

        this.viewModel = viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not update the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pair holds the logo URL first and the background URL second. A null half skips
        // loading and leaves that view as the layout set it, while a failed load falls back to the
        // bundled drawable.
        viewModel.logo.observe(viewLifecycleOwner) { pair ->
            val background = pair.second
            if (background != null) {
                Picasso.get()
                    .load(background)
                    .error(R.drawable.login_bg)
                    .into(requireView().findViewById<ImageView>(R.id.background))
            }
            val logo = pair.first
            if (logo != null) {
                Picasso.get()
                    .load(logo)
                    .error(R.drawable.xgps_01)
                    .into(requireView().findViewById<ImageView>(R.id.logo))
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.pass_toggle).setOnClickListener {
            // A null transformation method means the password is shown as plain text, so a click
            // masks it and sets the icon to level 0; otherwise it unmasks the text and uses level
            // 1.
            if (requireView().findViewById<AppCompatEditText>(R.id.pass_text).transformationMethod == null) {
                requireView().findViewById<AppCompatEditText>(R.id.pass_text).transformationMethod =
                    PasswordTransformationMethod()
                requireView().findViewById<AppCompatImageView>(R.id.pass_toggle).setImageLevel(0)
            } else {
                requireView().findViewById<AppCompatEditText>(R.id.pass_text).transformationMethod =
                    null
                requireView().findViewById<AppCompatImageView>(R.id.pass_toggle).setImageLevel(1)
            }
        }

        viewModel.errorEventLiveData.observe(viewLifecycleOwner) { error -> showMessage(error) }

        // Only NAVIGATION_MAIN opens the main screen; other values are ignored.
        viewModel.navigationObject.observe(viewLifecycleOwner) { object_id ->
            if (object_id == SignInViewModel.NAVIGATION_MAIN) {
                startMain()
            }
        }
    }

    private fun startMain() {
        // The result is set before finish so the activity that launched this one receives
        // RESULT_OK, and finishing takes the sign-in screen off the back stack.
        activity?.setResult(RESULT_OK)
        startActivity(Intent(context, MainActivity::class.java))
        activity?.finish()
    }
}
