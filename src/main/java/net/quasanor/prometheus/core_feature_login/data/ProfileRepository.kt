/*
 * Implements the profile gateway over four sources: a User cached in memory, the local user DAO,
 * the auth API, and ProfilePrefs plus brand image files on disk. Getters read the in-memory mUser
 * and return fixed defaults while it is null. fetchProfile refreshes the profile: it gets a
 * credential, downloads user info, flags brand images whose URL or hash changed, updates mUser and
 * stores the mapped row. syncLogo later reads those flags, downloads each flagged image, saves it
 * to disk and clears the flag only on success.
 */
package net.quasanor.prometheus.core_feature_login.data

import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import net.quasanor.prometheus.core_feature_common.data.net.AuthManager
import net.quasanor.prometheus.core_feature_login.data.db.FileHelper
import net.quasanor.prometheus.core_feature_login.data.db.ProfilePrefs
import net.quasanor.prometheus.core_feature_login.data.db.UserDao
import net.quasanor.prometheus.core_feature_login.data.mappers.DTO_DB_Mapper
import net.quasanor.prometheus.core_feature_login.data.mappers.Db_Entity_Mapper
import net.quasanor.prometheus.core_feature_login.data.net.AuthApi
import net.quasanor.prometheus.core_feature_login.domain.entity.TemperatureUnit
import net.quasanor.prometheus.core_feature_login.domain.entity.TrackColorRange
import net.quasanor.prometheus.core_feature_login.domain.entity.User
import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import org.slf4j.LoggerFactory
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class ProfileRepository(
        dataRepo: UserDao,
        api: AuthApi,
        private val authManager: AuthManager,
        private val diskApi: FileHelper
) : ProfileDataRepository {

    companion object {
        private val logger = LoggerFactory.getLogger(ProfileRepository::class.java)
    }

    private val dataRepository: UserDao = dataRepo
    private val apiRepository: AuthApi = api

    /**
     * Shared cached user, written by init on an io thread, by fetchProfile and by
     * clearLocalProfile; null means every unit and format getter answers with its default.
     */
    private var mUser: User? = null

    /**
     * Loads the first stored user once at construction; errors are ignored, so mUser stays null
     * and the getters fall back to defaults until fetchProfile succeeds.
     */
    init {
        dataRepository
                .getFirstUser()
                .map { Db_Entity_Mapper.map(it) }
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { u -> mUser = u },
                        { }
                )
    }

    /**
     * Language and time zone come from the device defaults, not from the stored profile.
     */
    override fun getLanguage() = Locale.getDefault().language

    override fun getTimeZone() = TimeZone.getDefault().displayName

    override fun isMeasureSpeedMph() = mUser?.speedUnitsMph ?: false

    override fun isMeasureDistanceMl() = mUser?.distanceUnitsMile ?: false

    override fun getTemperatureUnit() = mUser?.temperatureUnit ?: TemperatureUnit.C

    override fun getTimeFormatTemplate() = mUser?.timeTemplate ?: "HH:mm"

    override fun getDateFormatTemplate() = mUser?.dateTemplate ?: "dd MMM yyyy"

    override fun getTrackPathColorSettings(): List<TrackColorRange> = mUser?.trackPathColorSettings ?: listOf()

    override fun getAutomaticUpdate() = ProfilePrefs.automaticUpdate

    override fun getRefreshInterval() = ProfilePrefs.refreshInterval

    override fun getVideoTimeOutSec() = mUser?.videoTimeLimit ?: User.DEFAULT_VIDEO_TIME

    // network operations
    override fun fetchProfile(): Observable<Int> = authManager.getCredential()
            .flatMap { token ->
                apiRepository.getUserInfo(token, authManager.getLanguage())
            }
            .doOnSuccess { user ->
                if (ProfilePrefs.brandLogoUrl != user.brandLogo.url || ProfilePrefs.brandLogoHash != user.brandLogo.hash) {
                    // A change in either the URL or the hash stores both and sets the sync flag;
                    // the flag stays true until syncLogo saves the image.
                    ProfilePrefs.brandLogoUrl = user.brandLogo.url
                    ProfilePrefs.brandLogoHash = user.brandLogo.hash
                    ProfilePrefs.brandLogoNeedSync = true
                }
                if (ProfilePrefs.brandBgUrl != user.brandBg.url || ProfilePrefs.brandBgHash != user.brandBg.hash) {
                    ProfilePrefs.brandBgUrl = user.brandBg.url
                    ProfilePrefs.brandBgHash = user.brandBg.hash
                    ProfilePrefs.brandBgNeedSync = true
                }
            }
            .map { dtoUser -> DTO_DB_Mapper.map(dtoUser) }
            .flatMap {
                // mUser is replaced before the insert runs, so getters already return the fetched
                // values even if storing the row then fails.
                mUser = Db_Entity_Mapper.map(it)
                dataRepository.insertUser(it).toSingle()
            }
            .toObservable()
            .map { 0 }

    override fun getUserName() = mUser?.name

    /**
     * mUser is cleared only after the delete succeeds; a failed delete reaches the subscriber and
     * leaves the cache as it was.
     */
    override fun clearLocalProfile(): Single<Boolean> = dataRepository
            .deleteAllUsers()
            .subscribeOn(Schedulers.io())
            .doOnSuccess { mUser = null }
            .map { true }

    /**
     * The write is deferred until subscription and, with no scheduler set, runs on the subscribing
     * thread.
     */
    override fun setRefreshInterval(newValue: Int): Single<Boolean> = Single.fromCallable {
        ProfilePrefs.refreshInterval = newValue
        true
    }

    override fun setAutomaticUpdate(newValue: Boolean): Single<Boolean> = Single.fromCallable {
        ProfilePrefs.automaticUpdate = newValue
        true
    }

    override fun setShowPushNotification(value: Boolean) {
        ProfilePrefs.showPushNotify = value
    }

    override fun getShowPushNotification() = ProfilePrefs.showPushNotify

    override fun setPurchaseTimestamp(newValue: Long) {
        ProfilePrefs.lastPurchaseSyncTimestamp = newValue
    }

    /**
     * True only when the last purchase sync time is strictly below the purchase count sync time;
     * with 100 and 150 it is true, with equal values it is false.
     */
    override fun isPurchaseCountSynced() = ProfilePrefs.lastPurchaseSyncTimestamp < ProfilePrefs.purchaseCountSyncTimestamp

    override fun getSelectAllUnits() = false

    override fun getSelectAllZones() = false

    override fun requestAvailableUnits() = Single
            .just(0)
            .delay(2L, TimeUnit.SECONDS)
            .doOnSuccess {
                // Integer division yields whole seconds, so 5999 ms is stored as 5; this value is
                // what isPurchaseCountSynced compares against.
                ProfilePrefs.purchaseCountSyncTimestamp = System.currentTimeMillis() / 1000
            }

    // Logo operations, Logo files
    override fun getLogo(): Single<Pair<String?, String?>> = Single
            .fromCallable { diskApi.getImagePath() }
            .subscribeOn(Schedulers.io())

    override fun syncLogo(): Single<Int> {
        // A download is built only when its flag is set; errors are logged and replaced by an
        // empty pair, so a failed image does not fail the zip and its flag stays true for a later
        // retry.
        val logoReq = if (ProfilePrefs.brandLogoNeedSync) {
            apiRepository.getLogo(ProfilePrefs.brandLogoUrl)
                    .doOnError { logger.error("logo sync: ${it.message}") }
                    .doOnSuccess { (_, logoBmp) ->
                        diskApi.saveBrandLogoImage(logoBmp)
                        logger.debug("ok")
                        ProfilePrefs.brandLogoNeedSync = false
                    }
                    .onErrorReturnItem(Pair("", null))
        } else {
            Single.just(Pair<String, Bitmap?>("", null))
        }

        val bgReq = if (ProfilePrefs.brandBgNeedSync) {
            apiRepository.getLogo(ProfilePrefs.brandBgUrl)
                    .doOnError { logger.error("logoBg sync: ${it.message}") }
                    .doOnSuccess { (_, bgBmp) ->
                        diskApi.saveBrandBgImage(bgBmp)
                        logger.debug("ok")
                        ProfilePrefs.brandBgNeedSync = false
                    }
                    .onErrorReturnItem(Pair("", null))
        } else {
            Single.just(Pair<String, Bitmap?>("", null))
        }

        // The flags are read when syncLogo is called, not at subscription; with both false it
        // returns 0 without any network call.
        return if (!ProfilePrefs.brandLogoNeedSync && !ProfilePrefs.brandBgNeedSync) {
            Single.just(0)
        } else {
            // zip waits for both downloads and then discards the bitmaps, so the result is 0
            // whenever the combined call completes.
            Single.zip<Pair<String, Bitmap?>, Pair<String, Bitmap?>, Pair<Bitmap?, Bitmap?>>(
                    logoReq,
                    bgReq.onErrorReturnItem(Pair("", null)),
                    BiFunction { (_, logoBmp), (_, bgBmp) -> Pair(logoBmp, bgBmp) }
            )
                    .map { 0 }
        }
    }

    override fun cleanUpLogo(): Single<Int> = Single.fromCallable {
        // Only the stored image files are removed; the URLs, hashes and sync flags in ProfilePrefs
        // are left as they are, so syncLogo downloads again only after fetchProfile flags a
        // change.
        diskApi.deleteCustomLogo()
        0
    }
}
