/*
 * Holds the state of a screen showing details for one tracked object. onObjectChanged subscribes
 * to that object's data from ObjectsUseCase, and each emission fills the single-value LiveData
 * fields and rebuilds the sensor row list on the main thread. The progress flag merges the
 * inherited request flag with childProgress. A separate pair of LiveData holds a log-book date
 * range spanning whole days, and driverId is watched by an observer that is registered in init and
 * removed in onCleared.
 */
package net.quasanor.prometheus_mobile.ui.object_info.details

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import net.quasanor.prometheus.core_feature_login.domain.entity.TemperatureUnit
import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus.core_feature_objects.domain.entity.Point
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.ui.Utils
import net.quasanor.prometheus_mobile.ui.analytic_charts.charts.ChartPoint
import net.quasanor.prometheus_mobile.ui.base.BaseCtxViewModel
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.LoggerFactory
import java.util.ArrayList
import java.util.Calendar

class ObjectDetailsViewModel(val app: Application) : BaseCtxViewModel(app), KoinComponent {

  private val modelInstance: ObjectsUseCase by inject()
  private val profileInstance: ProfileDataRepository by inject()

  private var updateDisposable: Disposable = Disposables.empty()

  /**
   * Both format templates are read from the profile once at construction and no sources are added,
   * so later profile changes do not reach them.
   */
  val timeTemplate: MediatorLiveData<String> = MediatorLiveData<String>().apply {
    value = profileInstance.getTimeFormatTemplate()
  }
  val dateTemplate: MediatorLiveData<String> = MediatorLiveData<String>().apply {
    value = profileInstance.getDateFormatTemplate()
  }
  /**
   * The -1 start value makes the first call to onObjectChanged with any real id differ and start a
   * subscription.
   */
  val id: MutableLiveData<Long> = MutableLiveData<Long>().apply { value = -1 }
  val name: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
  val address: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
  val lastMessageTime: MutableLiveData<Long?> = MutableLiveData<Long?>().apply { value = null }
  val lastTimeInMove: MutableLiveData<Long?> = MutableLiveData<Long?>().apply { value = null }
  val distanceToday: MutableLiveData<Float?> = MutableLiveData<Float?>().apply { value = null }
  val speed: MutableLiveData<Int?> = MutableLiveData<Int?>().apply { value = null }
  val speedVisible: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
    value = true
    // Null is treated as 0, so the speed row shows only for speeds above zero; for example 0 or
    // null hides it and 5 shows it.
    addSource(speed) { value ->
      this.value = (value ?: 0) > 0
    }
  }

  /**
   * These unit flags are read from the profile once and are not refreshed afterwards.
   */
  val useMph: MutableLiveData<Boolean> = MutableLiveData(profileInstance.isMeasureSpeedMph())
  val useMile: MutableLiveData<Boolean> = MutableLiveData(profileInstance.isMeasureDistanceMl())
  val useTemprUnit: MutableLiveData<TemperatureUnit> =
      MutableLiveData(profileInstance.getTemperatureUnit())

  val sensorTitleLmsgTime: String =
      app.applicationContext.resources.getString(R.string.lmsg_time)
  val satellitesTitle: String =
      app.applicationContext.resources.getString(R.string.satellites)
  val altitudeTitle: String =
      app.applicationContext.resources.getString(R.string.altitude)
  val bearingTitle: String =
      app.applicationContext.resources.getString(R.string.bearing)
  val coordinatesTitle: String =
      app.applicationContext.resources.getString(R.string.coordinates)
  val driverTitle: String =
      app.applicationContext.resources.getString(R.string.driver)
  val phoneTitle: String =
      app.applicationContext.resources.getString(R.string.phone)
  val childProgress: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
    value = false
  }
  val progress: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
    value = false
    addSource(requestInProgress) { checkProgressBar() }
    addSource(childProgress) { checkProgressBar() }
  }

  private fun checkProgressBar() {
    // True when either source is true; for example childProgress false and requestInProgress true
    // gives true.
    progress.value = childProgress.value == true
        || requestInProgress.value == true
  }

  private val _dataSensor: MutableLiveData<List<ListItemSensor>> = MutableLiveData(ArrayList<ListItemSensor>())
  val dataSensor : LiveData<List<ListItemSensor>> = _dataSensor

  val visible = MutableLiveData(false)
  /**
   * Assigns only on a real change, so observers are not notified again with the same value.
   */
  fun viewVisible(value: Boolean){
    if (visible.value != value) visible.value = value
  }
  val stopped = MutableLiveData(true)
  fun viewStopped(value: Boolean){
    if (stopped.value != value) stopped.value = value
  }

  val driverId: MutableLiveData<Long?> = MutableLiveData(null)
  val currentDate = MutableLiveData<Calendar>()
  var currentDriverId: Long? = null

  fun onObjectChanged(objectId: Long) {
    // Calling again with the current id does nothing, so the existing subscription is kept.
    if (id.value==null || id.value!=objectId) {
      // The old subscription is dropped first so emissions for the previous object cannot
      // overwrite fields for the new one.
      updateDisposable.dispose()
      driverId.value = null
      id.value = objectId

      // For ids of zero or below, no new subscription starts, and name, address and the sensor
      // list keep their last values.
      if (objectId>0){
        updateDisposable = modelInstance.getObject(objectId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ objInfo ->
              name.value = objInfo.name
              address.value = objInfo.lastMessage?.address ?: "-"
              val msgTime = objInfo.lastMessage?.time
              lastMessageTime.value = msgTime
              lastTimeInMove.value = objInfo.lastMessage?.lastTimeInMove
              distanceToday.value = objInfo.lastMessage?.mileage
              speed.value = objInfo.lastMessage?.speed
              driverId.value = objInfo.driverId
              val dataList = mutableListOf<ListItemSensor>()
              val coordString = getCoordString(objInfo.lastMessage?.position)
              val altString = getAltString(objInfo.lastMessage?.position)

              // A missing time shows as "--", while the other missing values in the list show as
              // "-".
              val timeStampString = when (msgTime) {
                null -> "--"
                else -> {
                  Utils.timeIntervalTillNowFlexLengthFormat(app.baseContext, msgTime, 2)
                }
              }

              // The five fixed rows always come first, in this order, followed by the object's own
              // sensors in the order received.
              dataList.add(ListItemSensor(sensorTitleLmsgTime, timeStampString))
              dataList.add(
                ListItemSensor(satellitesTitle, objInfo.lastMessage?.sats?.toString() ?: "-")
              )
              dataList.add(ListItemSensor(altitudeTitle, altString))
              dataList.add(ListItemSensor(coordinatesTitle, coordString, true))
              dataList.add(ListItemSensor(bearingTitle, objInfo.lastMessage?.bearing?.toString() ?: "-"))

              objInfo.lastMessage?.sensors?.forEach {
                dataList.add(ListItemSensor(it.name, it.value))
              }

              // A new list is assigned on each emission, so observers of dataSensor receive the
              // full replacement.
              _dataSensor.value = dataList
            }, { error ->
              errorEvent.value = error
              logger.error(error.message)
            })
      }
    }
  }

  /**
   * Each coordinate gets six decimals and a missing one becomes "-"; for example lat 55.7558 and a
   * null lon give "55.755800; -".
   */
  private fun getCoordString(position: Point?): String {
    val lat = position?.lat
    val lon = position?.lon

    return StringBuilder().apply {
      append(if (lat!=null) "%.6f".format(lat) else "-")
      append("; ")
      append(if (lon!=null) "%.6f".format(lon) else "-")
    }.toString()
  }

  private fun getAltString(position: Point?): String {
    // The unit is chosen from the profile at each call, not from the useMile LiveData.
    val distanceStringTemplate: String = if (profileInstance.isMeasureDistanceMl()) {
      app.applicationContext.resources.getString(R.string.template_yard)
    } else {
      app.applicationContext.resources.getString(R.string.template_meter)
    }

    val alt = position?.alt
    // The altitude is converted to Float before formatting; a missing position or altitude gives
    // "-".
    return if (alt!=null) String.format(distanceStringTemplate, alt.toFloat()) else "-"
  }

  // Before each point, inserts one that keeps the previous value, so the chart draws steps
  private fun prepearDataForChart(data: List<ChartPoint>): List<ChartPoint> {
    val listPoints = ArrayList<ChartPoint>()
    // Input of size n yields 2n-1 points; for example (10,1),(20,3) becomes (10,1),(19,1),(20,3).
    // An empty list stays empty and a single point is returned alone.
    if (!data.isEmpty()) {
      listPoints.add(data[0])
      val size = data.size
      for (i in 1 until size) {
        val chartPoint = data[i - 1]
        val chartPoint1 = data[i]
        listPoints.add(ChartPoint(chartPoint1.x - 1, chartPoint.y))
        listPoints.add(data[i])
      }
    }

    return listPoints
  }

  /**
   * observeForever is not bound to a lifecycle, so the driverId observer has to be removed here by
   * hand.
   */
  override fun onCleared() {
    updateDisposable.dispose()
    driverId.removeObserver(driverEldObserver)
    super.onCleared()
  }

  companion object {
    private val logger = LoggerFactory.getLogger(ObjectDetailsViewModel::class.java)
  }

  /**
   * Starts at midnight today in the device's default time zone.
   */
  private val _startDate = MutableLiveData<Calendar>().apply {
    value = Calendar.getInstance().apply {
      set(Calendar.HOUR_OF_DAY, 0)
      set(Calendar.MINUTE, 0)
      set(Calendar.SECOND, 0)
      set(Calendar.MILLISECOND, 0)
    }
  }
  val startDate: LiveData<Calendar> = _startDate

  /**
   * A null date falls back to today; the time of day is cleared either way.
   */
  fun actionSetLogBookStartData(date: Calendar?){
    _startDate.value = Calendar.getInstance().apply {
      if (date!=null) timeInMillis = date.timeInMillis
      set(Calendar.HOUR_OF_DAY, 0)
      set(Calendar.MINUTE, 0)
      set(Calendar.SECOND, 0)
      set(Calendar.MILLISECOND, 0)
    }
    // The end is recomputed on every change, so the range always covers exactly the chosen day.
    _endDate.value = calcEndDate(_startDate.value)

  }

  private val _endDate = MutableLiveData<Calendar>().apply {
    // This relies on _startDate being declared above, so it already holds a value when this runs.
    value =  calcEndDate(_startDate.value)
  }

  private fun calcEndDate(start: Calendar?): Calendar {
    // With no start it uses the current day; for example a start at 00:00 gives 23:59:59.999 on
    // that same day.
    val startDate: Calendar = start ?: Calendar.getInstance()

    return Calendar.getInstance().apply {
      timeInMillis = startDate.timeInMillis
      set(Calendar.HOUR_OF_DAY, 23)
      set(Calendar.MINUTE, 59)
      set(Calendar.SECOND, 59)
      set(Calendar.MILLISECOND, 999)
    }
  }

  val endDate: LiveData<Calendar> = _endDate
  val driverEldObserver = object : Observer<Long?> {
    override fun onChanged(driverId: Long?) {
      // This only records the latest driver id and has no other effect.
      if (currentDriverId!=driverId) {
        currentDriverId = driverId
      }
    }
  }

  init {
    // This block must stay below driverEldObserver, because properties are initialized in the
    // order they appear, and an observer declared later would not exist yet at this point.
    driverId.observeForever(driverEldObserver)

  }
}
