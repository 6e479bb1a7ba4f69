package net.quasanor.prometheus.core_feature_track_report.data

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import net.quasanor.prometheus.core_feature_track_report.data.mappers.DTO_Entity_Mapper
import net.quasanor.prometheus.core_feature_track_report.data.net.Api
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.MessageShort
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point
import net.quasanor.prometheus.core_feature_track_report.domain.gateways.ChronologyDataRepository

import org.osmdroid.bonuspack.location.GeocoderNominatim

class ChronologyRepository(
    private val api: Api,
    private val geocoder: GeocoderNominatim
) : ChronologyDataRepository {

    override fun fetchMessages(objectId: Long, startTimestamp: Long, endTimestamp: Long): Single<List<MessageShort>> =
        api.getMessages(objectId, startTimestamp, endTimestamp)
            .map { DTO_Entity_Mapper.mapMsg(it) }

    // The period is cut into windows of maxTimeForPage seconds, asked for one after another; the
    // bounds are inclusive, so each window ends a second before the next starts.
    override fun fetchMessagesPaged(
        objectId: Long,
        startTimestamp: Long,
        endTimestamp: Long,
        maxTimeForPage: Long
    ): Observable<List<MessageShort>> =
        Observable.fromIterable(startTimestamp..endTimestamp step maxTimeForPage)
            .concatMapSingle {
                fetchMessages(objectId, it, minOf(it + maxTimeForPage - 1, endTimestamp))
            }

    // The geocoder blocks on the network, so it runs on an io thread. The first address found is
    // given as its full display name, or as its address lines; none gives an empty string.
    override fun fetchAddress(location: Point): Single<String> =
        Single.fromCallable { geocoder.getFromLocation(location.lat ?: 0.0, location.lon ?: 0.0, 1) }
            .subscribeOn(Schedulers.io())
            .map { found ->
                found.firstOrNull()?.let { address ->
                    address.extras?.getString("display_name")
                        ?: (0..address.maxAddressLineIndex).joinToString(", ") { address.getAddressLine(it) }
                } ?: ""
            }
}
