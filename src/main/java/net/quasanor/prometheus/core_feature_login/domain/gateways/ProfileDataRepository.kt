/*
 * Contract for the profile gateway. Fetching, syncing, clearing and most setting writes return
 * RxJava Single or Observable values. The getters, setPurchaseTimestamp and
 * setShowPushNotification return their results directly, with no stream. Settings therefore come
 * in pairs: the automatic-update and refresh-interval setters return a Single<Boolean>, while
 * their getters answer synchronously.
 */
package net.quasanor.prometheus.core_feature_login.domain.gateways

import io.reactivex.Observable
import io.reactivex.Single
import net.quasanor.prometheus.core_feature_login.domain.entity.TemperatureUnit
import net.quasanor.prometheus.core_feature_login.domain.entity.TrackColorRange

interface ProfileDataRepository {

    /**
     * Returns an Observable rather than a Single, so it may emit several Int values before
     * completing.
     */
    fun fetchProfile(): Observable<Int>

    fun requestAvailableUnits(): Single<Int>

    fun isPurchaseCountSynced(): Boolean

    fun setPurchaseTimestamp(newValue: Long)

    fun clearLocalProfile(): Single<Boolean>

    fun setAutomaticUpdate(newValue: Boolean): Single<Boolean>

    fun setRefreshInterval(newValue: Int): Single<Boolean>

    fun getAutomaticUpdate(): Boolean

    fun getRefreshInterval(): Int

    fun syncLogo(): Single<Int>

    fun getUserName(): String?

    fun setShowPushNotification(newValue: Boolean)

    fun getShowPushNotification(): Boolean

    fun getVideoTimeOutSec(): Int

    /**
     * Both halves of the pair are nullable, so callers must handle either logo part being absent.
     */
    fun getLogo(): Single<Pair<String?, String?>>

    fun getDateFormatTemplate(): String

    fun getTimeFormatTemplate(): String

    /**
     * Returns a non-null list, unlike User.trackPathColorSettings, which may be null.
     */
    fun getTrackPathColorSettings(): List<TrackColorRange>

    fun isMeasureDistanceMl(): Boolean

    fun isMeasureSpeedMph(): Boolean

    fun getLanguage(): String

    fun getSelectAllUnits(): Boolean

    fun getSelectAllZones(): Boolean

    fun getTemperatureUnit(): TemperatureUnit

    fun getTimeZone(): String

    fun cleanUpLogo(): Single<Int>
}
