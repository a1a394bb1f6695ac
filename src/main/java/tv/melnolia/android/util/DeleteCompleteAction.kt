/*
 * Ends a delete progress on completion: hides the manager's snackbar and reports true to the
 * callback.
 */
package tv.melnolia.android.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import io.reactivex.functions.Action

/**
 * Delete Progress onComplete
 * **/
internal class DeleteCompleteAction(private val owner: DeleteProgress) : Action {
    override fun run() {
        val looper = Looper.getMainLooper()
        // Below API 23 isCurrentThread is unavailable, so those devices always post; other threads
        // post too, after 1000 ms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !looper.isCurrentThread) {
            Handler(looper).postDelayed({
                owner.manager.dialog?.dismiss()
                owner.callback.invoke(true)
            }, 1000)
        } else {
            owner.manager.dialog?.dismiss()
            owner.callback.invoke(true)
        }
    }
}
