/*
 * Handles a save stream emitting an Epg: the Epg is ignored, the snackbar is hidden and the
 * callback gets true.
 */
package tv.melnolia.android.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import io.reactivex.functions.Consumer
import tv.melnolia.common.model.entity.Epg

/**
 * Save Recorded onSuccess
 * **/
internal class SaveSuccessConsumer(private val owner: SaveProgress) : Consumer<Epg> {
    override fun accept(epg: Epg) {
        val looper = Looper.getMainLooper()
        // Below API 23 this always posts; on API 23 and up only off the main thread, delayed 1000
        // ms.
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
