/*
 * Counts taps on a view and reports them to the listener. Each click restarts one timer, and when
 * it expires the listener is told what happened. One click is reported as a single click. Several
 * clicks are reported as a finished double click with clicks / 2 pairs, so 3 clicks give 1. Then
 * the count resets.
 */
package tv.melnolia.android.util.doubleclick

import android.view.View
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import tv.melnolia.common.util.subscribeSafe

class DoubleClick(private val doubleClickListener: DoubleClickListener) : View.OnClickListener {
    private var DOUBLE_CLICK_INTERVAL_FIRST = 400L
    private var DOUBLE_CLICK_INTERVAL = 900L

    private var clicks = 0
    private var disposable: Disposable? = null

    override fun onClick(view: View) {
        clicks++
        disposable?.dispose()
        disposable = Observable.timer(
            if (clicks == 1)
                DOUBLE_CLICK_INTERVAL_FIRST
            else
                DOUBLE_CLICK_INTERVAL,
            TimeUnit.MILLISECONDS
        )
            .subscribeSafe {
                if (clicks == 1) {
                    doubleClickListener.onSingleClick(view)
                }
                if (clicks >= 2) {
                    doubleClickListener.onDoubleClickFinished(view, clicks / 2)
                }
                clicks = 0
            }
        // Fires at once on every even count, for example 2 after the fourth click.
        if (clicks >= 2 && clicks % 2 == 0) {
            doubleClickListener.onDoubleClick(view, clicks / 2)
        }
    }
}
