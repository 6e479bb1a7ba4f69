/*
 * Provides a screen with two buttons for trying out logo handling in ProfileDataRepository by
 * hand. The first calls syncLogo and only logs whether it finished or failed. The second reads the
 * stored logo pair, switches to the main thread and shows its first element in the logo view
 * through Picasso, using xgps_01 on a load error.
 */
package net.quasanor.prometheus_mobile.ui

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus_mobile.R

import org.koin.android.ext.android.getKoin
import org.slf4j.LoggerFactory

class TestActivity : AppCompatActivity() {

    /**
     * Resolved eagerly from Koin's root scope when the activity is constructed, not through a lazy
     * delegate.
     */
    private val profileRepository: ProfileDataRepository =  getKoin().rootScope.get()
    var obtainLogoCompleted = false

    companion object {
        private val logger = LoggerFactory.getLogger(TestActivity::class.java)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        findViewById<Button>(R.id.testButton1).setOnClickListener { test1() }
        findViewById<Button>(R.id.testButton2).setOnClickListener { test2() }

    }

    private fun test1() {
        // There is no observeOn here, so the log calls run on whichever thread syncLogo finishes
        // on.
        profileRepository.syncLogo()
            .subscribe(
                {
                    logger.debug("sync Logo completed")
                },
                {
                    logger.error("sync Logo  error:" + it.message)
                }
            )
    }

    private fun test2() {
        profileRepository.getLogo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    logger.debug("sync Logo completed")
                    Picasso.get()
                        .load(it.first)
                        .error(R.drawable.xgps_01)
                        .into(findViewById<ImageView>(R.id.logo))
                },
                {
                    logger.error("sync Logo  error:" + it.message)
                }
            )
    }



}
