/*
 * Loads a trip report for one object from a chosen start date and turns it into LiveData for a
 * screen: list rows, a route with marker points, mileage, time in move and a load status.
 * executeBuildTrack clears the outputs and picks ALL or SEGMENT mode. It then subscribes to
 * TripUseCase through WithProgress, stores the Track in _data and passes it to dataChanged. In ALL
 * mode dataChanged draws the whole route; in SEGMENT mode it builds the list and calls
 * focusSegmentChanged, which also runs on every selectedPartId change to draw the selected row.
 * Heavy work runs on Schedulers.computation and reaches LiveData through postValue, and each kind
 * of work keeps its own Disposable so a newer request cancels the older one.
 */
package net.quasanor.prometheus_mobile.ui.object_info.track

import android.app.Application
import android.text.format.DateFormat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import net.quasanor.prometheus.core_feature_login.domain.entity.TrackColorRange
import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus.core_feature_track_report.domain.TripUseCase
import net.quasanor.prometheus.core_feature_track_report.domain.entity.TrackParkingPoint
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Track
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.TripInfo
import net.quasanor.prometheus_mobile.ui.base.BaseCtxViewModel
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.LoggerFactory

/**
 * Implements KoinComponent so the objects and trip use cases and the profile repository can be
 * obtained lazily with inject.
 */
class TrackViewModel(val app: Application) : BaseCtxViewModel(app), KoinComponent {

    companion object {
        private const val PARK_TIMEOUT = 5 * 60L

        /**
         * Row id of the day summary: fillList gives the summary row this id, and executeBuildTrack
         * selects it on completion so the summary is focused by default.
         */
        const val SUMMURY_ID = "ITEM_SUMMURY_ID"

        /**
         * Chooses what dataChanged and focusSegmentChanged build: NOTHING posts nothing, ALL draws
         * the full colored route from dataChanged, SEGMENT builds the list rows and draws only the
         * selected row.
         */
        enum class DisplayMode {
            ALL,
            SEGMENT,
            NOTHING
        }

        private val logger = LoggerFactory.getLogger(TrackViewModel::class.java)
    }

    /**
     * Computed by checkLoadStatus from the current progress flag and list value.
     */
    enum class LoadStatus {
        NOT_SELECTED, LOADING, NO_DATA, DATA
    }

    private val objectDataInstance by inject<ObjectsUseCase>()
    private val dataInstance by inject<TripUseCase>()
    private val profileInstance by inject<ProfileDataRepository>()

    /**
     * Every holder starts with a placeholder, so dispose() can be called before the first real
     * subscription without a null check.
     */
    private var updateDisposable = Disposables.empty()
    private var fillDisposable: Disposable = Disposables.disposed()
    private var segmentDisposable: Disposable = Disposables.disposed()
    private var updateNameDisposable: Disposable = Disposables.disposed()

    /**
     * Starts at -1, so the first onObjectChanged call with a real id always counts as a change,
     * and an executeBuildTrack with this id skips the request.
     */
    val objectId = MutableLiveData<Long>().apply { value = -1 }
    val name = MutableLiveData<String>().apply { value = "" }
    val startDate = MutableLiveData<Calendar>()
    val endDate = MutableLiveData<Calendar>()
    /**
     * Formats the start date as day and short month, and shows "--" when the date is null.
     */
    val startDateString = MediatorLiveData<String>().apply {
        value = "--"
        addSource(startDate) {
            value = it?.let {
                return@let DateFormat.format("dd MMM", it.time).toString()
            } ?: run {
                "--"
            }
        }
    }

    private val _data = MutableLiveData<Track>()
    /**
     * Set on the caller's thread but read inside the fromCallable blocks on computation threads.
     */
    private var displayMode: DisplayMode = DisplayMode.NOTHING

    /**
     * Holds the selected row id, its row type and the summaryExpanded flag that decides whether
     * fillSegment adds event markers; null is allowed and fillSegment treats it as UNSELECTED.
     */
    val selectedPartId =
        MutableLiveData<Triple<ListItem.IdWrapper, ListItem.ItemType?, Boolean>>().apply {
            value = Triple(ListItem.IdWrapper.UNSELECTED, null, false)
        }
    private val _track = MutableLiveData<List<ListItem>>()
    val track: LiveData<List<ListItem>> get() = _track

    /**
     * First is the route, second the marker points; a pair of nulls means cleared, a pair of empty
     * lists means the report had no events.
     */
    private val _trackRoute = MutableLiveData<Pair<List<Point>?, List<TrackParkingPoint>?>>()
    val trackRoute: LiveData<Pair<List<Point>?, List<TrackParkingPoint>?>> get() = _trackRoute

    private val _trackMileage = MutableLiveData<String>().apply { value = "--" }
    val trackMileage: LiveData<String> get() = _trackMileage

    /**
     * Read once from the profile at construction; nothing in this class updates it afterwards.
     */
    private val _useMile = MutableLiveData<Boolean>().apply {
        value = profileInstance.isMeasureDistanceMl()
    }
    val useMile: LiveData<Boolean> get() = _useMile

    private val _useMph = MutableLiveData<Boolean>().apply {
        value = profileInstance.isMeasureSpeedMph()
    }
    val useMph: LiveData<Boolean> get() = _useMph

    /**
     * Has no sources here; periodDate listens to it so the period pair is re-sent when the time
     * template changes.
     */
    val timeTemplate = MediatorLiveData<String>().apply {
        value = profileInstance.getTimeFormatTemplate()
    }

    val dateTemplate = MediatorLiveData<String>().apply {
        value = profileInstance.getDateFormatTemplate()
    }

    val trackColors = MediatorLiveData<List<TrackColorRange>>().apply {
        value = profileInstance.getTrackPathColorSettings()
    }

    private val _trackTimeInMove = MutableLiveData<Long>().apply { value = 0L }
    val trackTimeInMove: LiveData<Long> get() = _trackTimeInMove

    /**
     * Re-sends the current start and end dates whenever either date or the time template changes,
     * so observers can reformat with the new template.
     */
    val periodDate = MediatorLiveData<Pair<Calendar?, Calendar?>>().apply {
        addSource(startDate) {
            value = Pair(startDate.value, endDate.value)
        }
        addSource(endDate) {
            value = Pair(startDate.value, endDate.value)
        }
        addSource(timeTemplate) {
            value = Pair(startDate.value, endDate.value)
        }
    }
    /**
     * Mirrors requestInProgress from BaseCtxViewModel, so progress follows the request wrapped in
     * WithProgress.
     */
    private val _progress = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(requestInProgress) { value = it }
    }
    val progress: LiveData<Boolean> get() = _progress

    /**
     * Recomputed whenever the list or the progress flag changes, so both orders of arrival give
     * the same result.
     */
    private val _loadStatus = MediatorLiveData<LoadStatus>().apply {
        value = LoadStatus.NOT_SELECTED
        addSource(track) { checkLoadStatus() }
        addSource(progress) { checkLoadStatus() }
    }
    val loadStatus: LiveData<LoadStatus> get() = _loadStatus

    /**
     * Traced cases: progress true with no rows gives LOADING; progress false with a null list, as
     * posted by cleanUpOutData, gives NOT_SELECTED; progress false with the empty list from
     * dataChanged gives NO_DATA; any non-empty list gives DATA.
     */
    private fun checkLoadStatus() {
        if (progress.value == true) {
            if (track.value.isNullOrEmpty()) {
                _loadStatus.value = LoadStatus.LOADING
            } else {
                _loadStatus.value = LoadStatus.DATA
            }
        } else if (track.value == null) {
            _loadStatus.value = LoadStatus.NOT_SELECTED
        } else if (track.value.isNullOrEmpty()) {
            _loadStatus.value = LoadStatus.NO_DATA
        } else {
            _loadStatus.value = LoadStatus.DATA
        }
    }

    /**
     * observeForever fires at once with the initial UNSELECTED triple; that first
     * focusSegmentChanged returns early because _data has no value yet.
     */
    init {
        selectedPartId.observeForever {
            focusSegmentChanged()
        }
    }

    /**
     * Acts only when the id differs from the current one; the pending name lookup is disposed
     * first so a late reply for the previous object cannot overwrite name.
     */
    fun onObjectChanged(id: Long) {
        if (objectId.value == null || objectId.value != id) {
            updateNameDisposable.dispose()
            objectId.value = id
            // Ids of zero or below are stored but not looked up, so name keeps its previous value.
            if (id > 0) {
                updateNameDisposable =
                    objectDataInstance.getObject(id).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            name.value = it.name
                        }, {
                            errorEvent.value = it
                            logger.error(it.message)
                        })
            }
        }
    }

    private fun dataChanged(trackData: Track?) {
        // A new fill cancels the pending one; a selection change (focusSegmentChanged) cancels only
        // an earlier selection's fill, so the list is always posted.
        fillDisposable.dispose()
        // The Boolean result is ignored by the empty onNext; the work is done through the
        // postValue calls inside.
        fillDisposable = Observable.fromCallable {
            // A null track or one without events posts an empty list and empty route, which
            // checkLoadStatus turns into NO_DATA once progress ends.
            if (trackData != null && !trackData.eventsList.isNullOrEmpty()) {
                when (displayMode) {
                    // NOTHING is set by cleanUp, so a fill that starts after cleanUp posts
                    // nothing.
                    DisplayMode.NOTHING -> {
                        return@fromCallable false
                    }
                    DisplayMode.ALL -> {
                        // fillRoute keeps only colored points, and sorting by time puts points
                        // from separate events in time order.
                        val track = fillRoute(trackData).sortedBy { it.time }
                        val trackPoints = fillRoutePoints(trackData)
                        _trackRoute.postValue(Pair(track, trackPoints))
                    }
                    DisplayMode.SEGMENT -> {
                        val res = fillList(trackData)
                        _track.postValue(res)
                        // Called from the computation thread after the list is posted; it reads
                        // _data, which doOnNext set on the main thread before calling dataChanged.
                        focusSegmentChanged()
                    }
                }
            } else {
                _track.postValue(ArrayList())
                _trackRoute.postValue(ArrayList<Point>() to ArrayList<TrackParkingPoint>())
            }
            return@fromCallable true
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                logger.error(it.message)
                errorEvent.value = it
            })
    }

    /**
     * Only SEGMENT mode posts a route here; ALL and NOTHING leave trackRoute to dataChanged.
     * Disposing first drops a build for an older selection.
     */
    private fun focusSegmentChanged() {
        segmentDisposable.dispose()
        segmentDisposable = Observable.fromCallable {
            val dataMaster = _data.value
            // Without loaded events nothing is posted, so the route stays as cleanUpOutData or
            // dataChanged left it.
            if (dataMaster == null || dataMaster.eventsList.isNullOrEmpty()) {
                return@fromCallable true
            }
            when (displayMode) {
                DisplayMode.NOTHING -> {
                    return@fromCallable false
                }
                DisplayMode.ALL -> {
                    return@fromCallable false
                }
                DisplayMode.SEGMENT -> {
                    val result = fillSegment(dataMaster)
                    _trackRoute.postValue(Pair(result.first.sortedBy { it.time }, result.second))
                }
            }
            return@fromCallable false
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                logger.error(it.message)
                errorEvent.value = it
            })
    }

    /**
     * Order matters: the object switch, date and mode are set, running fill and report are
     * cancelled and outputs cleared, then a new request starts.
     */
    fun executeBuildTrack(id: Long, startDate: Calendar, splitByDays: Boolean) {
        onObjectChanged(id)
        this.startDate.value = startDate
        displayMode = if (splitByDays) DisplayMode.SEGMENT else DisplayMode.ALL
        // Converts milliseconds to seconds for the report request, so 90,000 ms becomes 90.
        val time = startDate.timeInMillis / 1000
        fillDisposable.dispose()
        updateDisposable.dispose()

        cleanUpData()

        // With the initial id of -1 or a non-positive time no request is made and the outputs stay
        // cleared.
        if (id >= 0 && time > 0) {
            updateDisposable = dataInstance.onExecuteTripsReport(id, time).toObservable()
                .compose(WithProgress()).observeOn(AndroidSchedulers.mainThread()).doOnNext {
                    // doOnNext runs after observeOn, on the main thread: _data is set at once, so
                    // doOnComplete reads it, and fills are replaced there.
                    _data.value = it
                    dataChanged(it)
                }
                .doOnComplete {
                    // On completion with events the summary row is selected unexpanded, which
                    // through the init observer runs focusSegmentChanged; with no events the
                    // selection becomes null.
                    if (_data.value != null && _data.value!!.eventsList.size > 0) {
                        selectedPartId.value =
                            Triple(
                                ListItem.IdWrapper(SUMMURY_ID),
                                ListItem.ItemType.DAY_SUMMARY,
                                false
                            )
                    } else {
                        selectedPartId.value = null
                    }
                }
                .subscribe({
                }, {
                    logger.error(it.message)
                    errorEvent.value = it
                })
        } else {
            logger.warn("")
        }
    }

    /**
     * Setting NOTHING first makes any later dataChanged or focusSegmentChanged post nothing until
     * executeBuildTrack sets a mode again.
     */
    fun cleanUp() {
        displayMode = DisplayMode.NOTHING
        fillDisposable.dispose()
        updateDisposable.dispose()
        updateNameDisposable.dispose()
        cleanUpData()
    }

    /**
     * Builds one DAY_SUMMARY row followed by one row per event: MOVEMENT gives SECTION_MOVEMENT
     * and any other type SECTION_PARKING, so events MOVEMENT, STOP, MOVEMENT give four rows.
     */
    private fun fillList(source: Track): List<ListItem> {
        val res = ArrayList<ListItem>()
        if (source.eventsList.size == 0) {
            return res
        }
        val firstPointParams = source.eventsList.first()

        val summary = ListItem.ListItemSummary(
            SUMMURY_ID,
            source.date,
            source.moveTime,
            source.parkTime,
            source.totalDistance
        )

        res.add(ListItem(ListItem.ItemType.DAY_SUMMARY, summary = summary))

        source.eventsList.forEach { item ->
            val type = when (item.type) {
                TripInfo.ItemType.MOVEMENT -> {
                    ListItem.ItemType.SECTION_MOVEMENT
                }
                else -> {
                    ListItem.ItemType.SECTION_PARKING
                }
            }
            // Start and end times are multiplied by 1000, so 120 becomes 120000; missing text
            // fields get placeholder strings.
            val partItem = ListItem.ListItemSection(
                item.id,
                item.startTime * 1000,
                item.endTime * 1000,
                item.duration ?: " - ",
                item.addressStart ?: "",
                item.addressEnd ?: "",
                item.distance ?: "-- km",
                item.maxSpeed ?: "-- km/h",
                item.averageSpeed ?: "-- km/h",
                item.events?.map { tripEvent ->
                    ListItem.ListItemEvent(
                        tripEvent.id,
                        item.id,
                        tripEvent.type,
                        (tripEvent.startTime ?: 0) * 1000,
                        tripEvent.label ?: "Unkwown",
                        tripEvent.address ?: "",
                        tripEvent.icon ?: ""
                    )
                } ?: ArrayList()

            )
            res.add(ListItem(type, null, section = partItem))
        }

        return res
    }

    /**
     * Joins the tracks of all events in list order, dropping points whose color is null; the
     * caller sorts the result by time.
     */
    private fun fillRoute(source: Track): List<Point> {
        val res = ArrayList<Point>()
        source.eventsList.forEach { item ->
            item.track?.let {
                val subItem = it.filter { it.color != null }
                res.addAll(subItem)
            }
        }
        return res
    }

    // point kinds: 0 start, 1 stop, 2 parking, 3 finish, 4 event
    private fun fillRoutePoints(data: Track): List<TrackParkingPoint> {
        val result = ArrayList<TrackParkingPoint>()
        val index = data.eventsList.size - 1
        // first() and last() throw on an empty list; dataChanged calls this only after checking
        // that eventsList is not empty.
        val firstPointParams = data.eventsList.first()
        val lastPointParams = data.eventsList.last()
        var isMove = false
        for (i in 0..index) {
            val event = data.eventsList.get(i)
            when (event.type) {
                TripInfo.ItemType.MOVEMENT -> {
                    isMove = true
                }
                else -> {
                    event.startPoint?.let { startPoint ->
                        val item = TrackParkingPoint(
                            startPoint.lat,
                            startPoint.lon,
                            event.startTime,
                            event.endTime,
                            when (event.type) {
                                TripInfo.ItemType.STOP -> 1
                                else -> 2
                            }
                        )
                        result.add(item)
                    }
                }
            }
        }
        if (isMove) {
            data.eventsList.firstOrNull()?.let { item ->
                item.track?.firstOrNull()?.let {
                    val res = TrackParkingPoint(
                        it.lat,
                        it.lon,
                        firstPointParams.startTime,
                        firstPointParams.endTime,
                        0
                    )
                    result.add(0, res)
                }
            }
            data.eventsList.lastOrNull()?.let { item ->
                item.track?.lastOrNull()?.let {
                    val res = TrackParkingPoint(
                        it.lat,
                        it.lon,
                        lastPointParams.startTime,
                        lastPointParams.endTime,
                        3
                    )
                    result.add(res)
                }
            }
        }
        // Posts mileage and move time as a side effect, so only ALL mode fills these outputs from
        // a loaded report.
        _trackMileage.postValue(data.totalDistance)
        _trackTimeInMove.postValue(data.moveTime)
        return result

    }

    /**
     * Builds the route and markers for the row held in selectedPartId, reading its id, type and
     * expanded flag.
     */
    private fun fillSegment(data: Track): Pair<List<Point>, List<TrackParkingPoint>> {
        val id = selectedPartId.value?.first ?: ListItem.IdWrapper.UNSELECTED
        val itemType = selectedPartId.value?.second
        val summaryExpanded = selectedPartId.value?.third ?: false
        var result: List<Point> = ArrayList<Point>()
        var resultPoints = ArrayList<TrackParkingPoint>()

        // With nothing selected, an empty route and no markers are returned.
        if (id == ListItem.IdWrapper.UNSELECTED) {
            return result to resultPoints
        }

        when (itemType) {
            // The summary route joins the tracks of all movement events; parking, stop and trip
            // event markers are added only when summaryExpanded is true.
            ListItem.ItemType.DAY_SUMMARY -> {
                // eventsList is known to be non-empty here because focusSegmentChanged returns
                // early otherwise.
                val index = data.eventsList.size - 1
                val firstPointParams = data.eventsList[0]
                val lastPointParams = data.eventsList[index]
                val fullRoute = ArrayList<Point>()
                data.eventsList.forEach { event ->
                    if (event.type == TripInfo.ItemType.MOVEMENT) {
                        event.track?.let {
                            fullRoute.addAll(it)
                        }
                    }
                }
                var isMove = false
                for (i in 0..index) {
                    val event = data.eventsList.get(i)
                    if (event.type == TripInfo.ItemType.MOVEMENT) {
                        if (summaryExpanded) {
                            event.events?.forEach { tripEvent ->
                                val item = TrackParkingPoint(
                                    tripEvent.position?.lat,
                                    tripEvent.position?.lon,
                                    tripEvent.startTime ?: 0,
                                    tripEvent.startTime ?: 0,
                                    4,
                                    tripEvent.type
                                )
                                resultPoints.add(item)
                            }
                        }

                        isMove = true
                    } else {
                        if (summaryExpanded) {
                            val item = TrackParkingPoint(
                                event.startPoint?.lat,
                                event.startPoint?.lon,
                                event.startTime,
                                event.endTime,
                                when (event.type) {
                                    TripInfo.ItemType.STOP -> 1
                                    else -> 2
                                }
                            )
                            resultPoints.add(item)
                        }
                    }
                }
                // first() and last() need at least one route point; an empty route raises
                // NoSuchElementException, which reaches the onError handler and errorEvent.
                if (isMove) {
                    val first = fullRoute.first().let { res ->
                        TrackParkingPoint(
                            res.lat,
                            res.lon,
                            firstPointParams.startTime,
                            firstPointParams.startTime,
                            0
                        )
                    }
                    val last = fullRoute.last().let {
                        TrackParkingPoint(
                            it.lat,
                            it.lon,
                            lastPointParams.endTime,
                            lastPointParams.endTime,
                            3
                        )
                    }
                    resultPoints.add(0, first)
                    resultPoints.add(last)
                } else {
                    // Without movement a single parking marker is placed at the last event's
                    // finishPoint, falling back to the first route point, timed at the first
                    // event's start.
                    val point = lastPointParams.finishPoint ?: fullRoute.first()
                    val item =
                        TrackParkingPoint(
                            point.lat,
                            point.lon,
                            firstPointParams.startTime,
                            firstPointParams.startTime,
                            2
                        )
                    resultPoints.add(0, item)
                }
                result = fullRoute
            }
            // Finds the section by the event's parentId, then the event by its own id, and returns
            // one event marker with an empty route.
            ListItem.ItemType.SECTION_EVENT -> {
                data.eventsList.firstOrNull { it.id == id.parentId }
                    ?.let { item ->
                        item.events?.firstOrNull { it.id == id.id }?.let { tripEvent ->
                            val item = TrackParkingPoint(
                                tripEvent.position?.lat,
                                tripEvent.position?.lon,
                                tripEvent.startTime ?: 0, tripEvent.startTime ?: 0,
                                4,
                                tripEvent.type
                            )
                            resultPoints.add(item)
                        }
                    }
            }
            else -> {
                // Section rows are matched by event id; a movement row draws its own track with
                // start and finish markers around any event markers, while a stop or parking row
                // gives one marker at its startPoint.
                data.eventsList.firstOrNull { it.id == id.id }
                    ?.let { item ->
                        when (item.type) {
                            TripInfo.ItemType.MOVEMENT -> {
                                // A movement row needs a non-null track with at least one point
                                // for the !! and the first() and last() calls.
                                result = item.track!!
                                result.first().let { res ->
                                    val posStart = TrackParkingPoint(
                                        res.lat,
                                        res.lon,
                                        item.startTime,
                                        item.startTime,
                                        0
                                    )
                                    resultPoints.add(0, posStart)
                                }
                                if (summaryExpanded) {
                                    item.events?.forEach { tripEvent ->
                                        val resItem = TrackParkingPoint(
                                            tripEvent.position?.lat,
                                            tripEvent.position?.lon,
                                            tripEvent.startTime ?: 0,
                                            tripEvent.startTime ?: 0,
                                            4,
                                            tripEvent.type
                                        )
                                        resultPoints.add(resItem)
                                    }
                                }
                                result.last().let {
                                    val posEnd = TrackParkingPoint(
                                        it.lat,
                                        it.lon,
                                        item.endTime,
                                        item.endTime,
                                        3
                                    )
                                    resultPoints.add(posEnd)
                                }
                            }
                            TripInfo.ItemType.STOP, TripInfo.ItemType.PARKING -> {
                                val pos = TrackParkingPoint(
                                    item.startPoint?.lat,
                                    item.startPoint?.lon,
                                    item.startTime,
                                    item.endTime,
                                    when (item.type) {
                                        TripInfo.ItemType.STOP -> 1
                                        else -> 2
                                    }
                                )
                                resultPoints.add(pos)
                            }
                            TripInfo.ItemType.UNKNOWN -> {
                            }
                        }
                    }
            }
        }

        return result to resultPoints
    }

    /**
     * Resetting the selection to UNSELECTED also reruns focusSegmentChanged through the init
     * observer.
     */
    private fun cleanUpData() {
        _data.postValue(null)
        selectedPartId.postValue(Triple(ListItem.IdWrapper.UNSELECTED, null, false))
        cleanUpOutData()
    }

    /**
     * A null list makes checkLoadStatus report NOT_SELECTED, or LOADING while a request is in
     * progress.
     */
    private fun cleanUpOutData() {
        _trackRoute.postValue(Pair<List<Point>?, List<TrackParkingPoint>?>(null, null))
        _track.postValue(null)
        _trackMileage.postValue("--")
        _trackTimeInMove.postValue(0)
    }

    /**
     * All subscriptions are disposed so no callback writes to LiveData after the view model is
     * cleared.
     */
    override fun onCleared() {
        fillDisposable.dispose()
        segmentDisposable.dispose()
        updateDisposable.dispose()
        updateNameDisposable.dispose()
        super.onCleared()
    }

}
