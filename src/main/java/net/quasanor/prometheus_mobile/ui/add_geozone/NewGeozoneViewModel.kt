/*
 * Holds the form for a new circular geozone and creates it through ZonesUseCase. The map writes
 * its moving centre into center, and actionAcceptCenter freezes that value. displayedZone rebuilds
 * the preview circle whenever the acceptance flag or the radius text changes. actionCreateNew
 * checks name, radius and centre in that order, reports the first one that fails as an
 * AppException, and otherwise sends the zone and delivers its id once through newId.
 */
package net.quasanor.prometheus_mobile.ui.add_geozone

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import net.quasanor.prometheus.core_feature_zone.domain.ZonesUseCase
import net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneFull
import net.quasanor.prometheus.core_feature_zone.domain.entity.Point
import net.quasanor.prometheus_mobile.SingleLiveData
import net.quasanor.prometheus_mobile.ui.base.BaseCtxViewModel
import net.quasanor.prometheus_mobile.ui.common.AppException
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.LoggerFactory

/**
 * A new circular geozone: its name and radius, and the map's centre taken as the zone's (a tap on
 * the map lets it go again); creates the zone on the server.
 */
class NewGeozoneViewModel(app: Application) : BaseCtxViewModel(app), KoinComponent {
    companion object {
        private val logger = LoggerFactory.getLogger(NewGeozoneViewModel::class.java)
    }

    private val dataUseCase: ZonesUseCase by inject()

    /**
     * Mirrors requestInProgress from the base class, so the screen's progress bar follows any
     * request made through it.
     */
    val updateProgress: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>()
            .also { it.addSource(requestInProgress, it::setValue) }

    val name: MutableLiveData<String> = MutableLiveData()

    /** Metres, as typed. */
    val radius: MutableLiveData<String> = MutableLiveData()

    /** The map's centre, as the map moves. */
    val center: MutableLiveData<Point> = MutableLiveData()

    /**
     * The stored centre counts only while this is true; setting it to false drops the circle even
     * though acceptedCenter keeps its old point.
     */
    val centerAccepted: MutableLiveData<Boolean> = MutableLiveData(false)

    private var acceptedCenter: Point? = null

    /** The circle to draw: around the accepted centre with the typed radius, else none. */
    val displayedZone: LiveData<GeozoneFull?> = MediatorLiveData<GeozoneFull?>().also { zone ->
        zone.addSource(centerAccepted) { zone.value = newZone() }
        // The name is not a source, so renaming does not rebuild the preview; the name is read
        // only when a zone is built.
        zone.addSource(radius) { zone.value = newZone() }
    }

    /** The created zone's id. */
    val newId: SingleLiveData<Long> = SingleLiveData()

    private fun newZone(): GeozoneFull? {
        // Both the flag and a stored centre are required; e.g. an accepted centre with radius
        // "150" gives a circle of 150 around it, while radius "abc" gives null.
        val center = acceptedCenter?.takeIf { centerAccepted.value == true } ?: return null
        val radius = radius.value?.toDoubleOrNull() ?: return null
        // Built with id 0, the current name, the parsed radius and the centre as its single point;
        // the other fields stay null.
        return GeozoneFull(0, name.value, null, radius, listOf(center), null, null)
    }

    fun actionAcceptCenter() {
        // With no map centre yet, nothing changes and the flag keeps its previous value.
        acceptedCenter = center.value ?: return
        centerAccepted.value = true
    }

    fun actionCreateNew() {
        // Built before the checks: once name and radius have passed, a null zone can only mean the
        // centre was not accepted.
        val zone = newZone()
        when {
            name.value.isNullOrBlank() -> errorEvent.value = AppException(AppException.EMPTY_ZONE_NAME, "empty name")
            radius.value?.toDoubleOrNull() == null -> errorEvent.value = AppException(AppException.TOO_SMALL_ZONE_RADIUS, "empty radius")
            zone == null -> errorEvent.value = AppException(AppException.CENTER_OF_ZONE_NOT_SELECTED, "no centre")
            else -> dataUseCase.createNewZones(zone)
                    .compose(WithProgressSingle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ newId.value = it }, {
                        logger.error(it.message)
                        errorEvent.value = it
                    })
                    .apply { compositeDisposable.add(this) }
        }
    }
}
