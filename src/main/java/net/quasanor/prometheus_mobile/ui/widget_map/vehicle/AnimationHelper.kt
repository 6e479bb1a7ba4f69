package net.quasanor.prometheus_mobile.ui.widget_map.vehicle

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import org.osmdroid.util.GeoPoint

//Помощник анимаций маркеров на карте.
class AnimationHelper(
        val updateUICallback: () -> Unit,
        val removeMarkerCallback : (longId : Long) -> Unit) {

    companion object {
        var TAG = "!!!TAG!!!" + AnimationHelper::class.simpleName

        //Время для анимации появления маркера
        val APPEAR_ANIMATION_TIME = 700L

        //Время для анимации движения маркера
        val MOVE_ANIMATION_TIME = 1500L
    }

    //Список действующих анимаций по ключу - id маркера
    private val mAnimationList = HashMap<Long, AnimationInfoHolder>()

    class AnimationInfoHolder(var marker : VehicleMarker, newState : AnimationState, private val updateCallback : () -> Unit, private val finishCallback : (Long) -> Unit) {

        // Only position, bearing and alpha are read from this snapshot; its duration is never
        // used.
        private var initState : AnimationState = AnimationState.extract(marker, 0)
        private val states = ArrayList<AnimationState>()
        private var animationV: ValueAnimator? = null
        private var isRunning = false
        private var progress : Float = 0.0f

        init {
            states.add(newState)
        }

        fun start() {
            // A state added during a run waits in the queue until the current one ends.
            if (isRunning) //Если анимация и так запущена, то ничего и не делаем
                return
            //Шаги анимации, если они есть...
            if (states.isNotEmpty()) {

                val currentAnimationTime = states.first().duration
                animationV?.cancel() // вот он нас и убивает
                // A single value is the end value, so progress runs from 0 to 1.
                animationV = ValueAnimator.ofFloat(1.0f)
                animationV?.interpolator = AccelerateDecelerateInterpolator()
                animationV?.duration = currentAnimationTime
                // The finished state becomes the new start, and the next queued state plays. When
                // none is left, start() calls finishCallback, which drops this holder.
                val holder = AnimationHolder { //Колбек по окончанию: текущее состояние становится начальным, запускаем следующее
                    states.firstOrNull()?.let{
                        initState = it
                        states.remove(it)
                    }
                    progress = 0.0f
                    isRunning = false
                    animationV = null
                    start()
                }
                animationV?.addListener(holder)
                animationV?.addUpdateListener(holder)
                isRunning = true
                animationV?.start()
            }
            //Значит где-то залипло состояние
            else
                finishCallback(marker.mItemId)
        }

        fun addStateAndStart(state : AnimationState) {
            states.add(state)
            start()
        }

        // Android's cancel() also calls onAnimationEnd. With applyLast the last queued state is
        // applied at once, then popped, and start() finds the queue empty and calls
        // finishCallback.
        fun cancel(applyLast : Boolean) {
            if (applyLast) {
                states.lastOrNull()?.let {
                    states.clear()
                    states.add(it)
                }
            }
            else
                states.clear()

            animationV?.cancel()
        }

        fun isAlive() {
            val shouldBeCancel = if (isRunning) { //Если анимация и так запущена, то ниче не делаем
                true
            }
            else
                states.isEmpty()
        }


        inner class AnimationHolder(val endCallback: () -> Unit): Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                // Detached first so this animator cannot run the end step again for this holder.
                animator.removeListener(this)
                // Sets the exact target values so the marker ends on the state whatever fraction
                // the last update had.
                states.firstOrNull()?.let{ state ->
                    marker.alpha = state.alpha
                    marker.position = state.position
                    marker.rotation = state.bearing
                }
                endCallback()
                updateCallback()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationUpdate(valueAnimator : ValueAnimator) {
                val firstState = states.firstOrNull()
                // The queue can be emptied by cancel(false) while the animator is still running.
                if (firstState == null) {
                    valueAnimator.cancel()
                    return
                }
                //Получаем значение анимации в диапазоне 0.0-1.0
                progress = valueAnimator.animatedValue as Float

                if (firstState.alphaAnimation) {
                    // Only the direction is taken from the states: alpha goes 0 to 1 when the
                    // target is not lower, otherwise 1 to 0.
                    marker.alpha = if (firstState.alpha - initState.alpha >= 0) {
                        progress
                    }
                    else {
                        1 - progress
                    }
                }
                else {

                    val deltaLat = firstState.position.latitude - initState.position.latitude
                    val deltaLon = firstState.position.longitude - initState.position.longitude
                    // Linear, e.g. latitude 10 to 12 at progress 0.25 gives 10.5.
                    val posLat = initState.position.latitude + deltaLat * progress
                    val posLon = initState.position.longitude + deltaLon * progress
                    marker.position = GeoPoint(posLat, posLon)

                    val deltaAngle = ((firstState.bearing - initState.bearing) % 360f + 540f) % 360f - 180f
                    // Bearings are interpolated along the shorter turn, so 350 to 10 turns through 20
                    // degrees; with no difference the rotation stays at the initial bearing.
                    marker.rotation = initState.bearing + (deltaAngle  * if (Math.abs(deltaAngle) > 0.0f) {progress} else {1 - progress})

                }
                updateCallback()
            }


        }
    }
    private val finishCallback: (Long) -> Unit = {
        longId : Long ->
        mAnimationList.remove(longId)?.marker?.let {
            // Only a marker that ended nearly invisible, as after a dismiss, is removed from the
            // layer.
            if (it.alpha < 0.01)
                removeMarkerCallback(longId)  //удаляем маркер непосредственно Лейера
        }
    }

    /**
     * Старт анимации для появления маркера
     */
    fun startAppearAnimate(markerItem: VehicleMarker) {
        val keyId = markerItem.mItemId
        val finishState = AnimationState.extractAppearState(markerItem, APPEAR_ANIMATION_TIME)
        // Alpha is zeroed after the target alpha is read and before the holder snapshots its
        // initial state, so an appear animates from 0 to the marker's previous alpha.
        markerItem.alpha = 0.0f
        //Создаем холдер для обновления анимации, это если анимация движения появилась
        val holder = AnimationInfoHolder(markerItem, finishState, updateUICallback, finishCallback)
        mAnimationList[keyId] = holder
        holder.start()
    }

    /**
     * Прерывание анимации маркера с сохранением последнего состояния
     */
    fun resetAnimation(markerItem: VehicleMarker) {
        val keyId = markerItem.mItemId
        mAnimationList[keyId]?.cancel(true)
    }

    /**
     * Старт анимации для движения маркера
     * @param compatibleWithPrevious если false, текущая анимация маркера прерывается
     */
    fun startAppearMove(markerItem: VehicleMarker, finishState: AnimationState, compatibleWithPrevious: Boolean = true) {
        val keyId = markerItem.mItemId

        // Overrides the duration in the caller's state object.
        finishState.duration = MOVE_ANIMATION_TIME

        //Если для данного маркера анимация уже есть...
        if (keyId in mAnimationList) { //Берем холдер старой анимации, чтобы его апдейтить
            if (!compatibleWithPrevious) {
                mAnimationList[keyId]?.cancel(true)
            }
            //Добавляем новое состояние и запускам...
            mAnimationList[keyId]?.addStateAndStart(finishState)
        }
        else { //Создаем холдер для обновления анимации, это если анимация движения появилась
            val holder = AnimationInfoHolder(markerItem, finishState, updateUICallback, finishCallback)
            mAnimationList[keyId] = holder
            holder.start()
        }
    }

    /**
     * Старт анимации для удаления маркера
     * @param compatibleWithPrevious если false, текущая анимация маркера прерывается
     */
    fun startDisappearMove(markerItem: VehicleMarker, compatibleWithPrevious: Boolean = true) {
        val keyId = markerItem.mItemId
        val state = AnimationState.extractDissmissState(markerItem, APPEAR_ANIMATION_TIME)    //Добавляем финальное состояние, в котором все скрыто

        if (keyId in mAnimationList) {
            if (!compatibleWithPrevious) { //Нельзя обрезать последнюю
                mAnimationList[keyId]?.cancel(true)
            }
            mAnimationList[keyId]?.addStateAndStart(state)
        }
        else { //Создаем холдер для обновления анимации
            val holder = AnimationInfoHolder(markerItem, state, updateUICallback, finishCallback)
            mAnimationList[keyId] = holder
            holder.start()
        }
    }

    fun cancelMarkerAnimations() {
        if (mAnimationList.isNotEmpty()) {
            // Cancelling runs each holder's end step, which calls finishCallback; the map is
            // cleared first so those calls find nothing and no marker is removed from the layer,
            // and the copy keeps the loop off the map.
            val animCopy = HashMap(mAnimationList)
            mAnimationList.clear()
            for (key in animCopy.keys) {
                animCopy[key]?.cancel(true)
            }
        }
    }


    data class AnimationState(val position: GeoPoint, val bearing: Float, val alpha: Float, val alphaAnimation: Boolean, var duration: Long) {

        companion object {
            fun extract(m: VehicleMarker, duration: Long): AnimationState {
                return AnimationState(m.position, m.rotation, m.alpha, false, duration)
            }

            fun extractAppearState(m: VehicleMarker, duration: Long): AnimationState {
                return AnimationState(m.position, m.rotation, m.alpha, true, duration) //Для анимации только прозрачности
            }

            fun extractDissmissState(m: VehicleMarker, duration: Long): AnimationState {
                return AnimationState(m.position, m.rotation, 0.0f, true, duration) //Для анимации только прозрачности
            }
        }

    }
}
