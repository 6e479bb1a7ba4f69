/*
 * Holds the executors and the item diff callback used by AsyncMapDiffer. The Builder leaves the
 * main-thread executor null unless one is set, which makes the differ use its own main-looper
 * executor. If no background executor is set, build fills in a fixed pool of two threads that is
 * created lazily and shared by every config built that way.
 */
package net.quasanor.prometheus_mobile.ui.main_map

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AsyncMapDifferConfig(
    val mainThreadExecutor: Executor?, val backgroundThreadExecutor: Executor,
    val diffCallback: MarkerDiffItemCallback
) {
    /**
     * Builder class for [AsyncMapDifferConfig].
     */
    class Builder(
        private val mDiffCallback: MarkerDiffItemCallback
    ) {
        private var mMainThreadExecutor: Executor? = null
        private var mBackgroundThreadExecutor: Executor? = null

        fun setMainThreadExecutor(executor: Executor?): Builder {
            mMainThreadExecutor = executor
            return this
        }
        /**
         * Passing null brings back the shared default pool at build time.
         */
        fun setBackgroundThreadExecutor(executor: Executor?): Builder {
            mBackgroundThreadExecutor = executor
            return this
        }

        fun build(): AsyncMapDifferConfig {
            if (mBackgroundThreadExecutor == null) {
                // The lock ensures that concurrent builds create only one pool.
                synchronized(sExecutorLock) {
                    if (sDiffExecutor == null) {
                        sDiffExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                mBackgroundThreadExecutor = sDiffExecutor
            }
            return AsyncMapDifferConfig(
                mMainThreadExecutor,
                mBackgroundThreadExecutor!!,
                mDiffCallback
            )
        }

        companion object {
            private val sExecutorLock = Any()
            private var sDiffExecutor: Executor? = null
        }
    }
}
