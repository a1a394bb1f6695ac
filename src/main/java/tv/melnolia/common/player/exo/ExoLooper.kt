package tv.melnolia.common.player.exo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Calls the subscribed callback on the main thread every PERIOD milliseconds, from subscribe until
 * disassemble. reset starts the ticks again after a disassemble.
 */
class ExoLooper {
    companion object {
        val PERIOD = TimeUnit.SECONDS.toMillis(1)
    }

    private var callback: () -> Unit = {}
    private var disposable: Disposable? = null

    fun subscribe(callback: () -> Unit): ExoLooper {
        this.callback = callback
        reset()
        return this
    }

    fun reset() {
        disassemble()
        disposable = Observable.interval(PERIOD, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { callback() }
    }

    fun disassemble() {
        disposable?.dispose()
    }
}
