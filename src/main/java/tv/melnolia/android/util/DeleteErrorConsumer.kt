/*
 * Handles a failed delete: hides the snackbar, shows the delete-failure dialog, then reports false
 * to the callback.
 */
package tv.melnolia.android.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import io.reactivex.functions.Consumer

/**
 * Delete Progress onError
 * **/
internal class DeleteErrorConsumer(private val owner: DeleteProgress) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        val looper = Looper.getMainLooper()
        // Off the main thread, or below API 23 where isCurrentThread is missing, these steps run
        // on the main looper after 1000 ms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !looper.isCurrentThread) {
            Handler(looper).postDelayed({
                owner.manager.dialog?.dismiss()
                owner.manager.showError(false)
                owner.callback.invoke(false)
            }, 1000)
        } else {
            owner.manager.dialog?.dismiss()
            owner.manager.showError(false)
            owner.callback.invoke(false)
        }
    }
}
