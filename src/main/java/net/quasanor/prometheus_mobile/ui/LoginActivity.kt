package net.quasanor.prometheus_mobile.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.ui.sign_in.SignInFragment

class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // commitNow attaches SignInFragment synchronously, before onCreate returns. It is only
        // added on a fresh start; a fragment restored after recreation is kept.
        if (savedInstanceState == null) {
            signInFragment()
        }
    }

    private fun signInFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.host_fragment,
                SignInFragment.newInstance()
            )
            .commitNow()
    }
}
