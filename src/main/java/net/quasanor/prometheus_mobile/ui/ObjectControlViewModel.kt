/*
 * Declares an empty view model bound to the Application and open to Koin injection.
 */
package net.quasanor.prometheus_mobile.ui

import android.app.Application

import net.quasanor.prometheus_mobile.ui.base.BaseCtxViewModel

import org.koin.core.KoinComponent

class ObjectControlViewModel(val app: Application): BaseCtxViewModel(app), KoinComponent {
}
