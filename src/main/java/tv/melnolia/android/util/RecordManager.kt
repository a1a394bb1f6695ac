package tv.melnolia.android.util

import android.content.res.Resources
import android.support.design.widget.Snackbar
import io.reactivex.disposables.Disposable
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BaseViewType
import tv.melnolia.common.model.Model
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.Recorded
import tv.melnolia.common.model.rxbus.RecordedUpdateEvent
import tv.melnolia.common.model.rxbus.RxBus
import tv.melnolia.common.util.subscribeSafe

/**
 * Helper, encapsulating all work with [Recorded]
 *
 * @param model [Model] instance
 * @param rxBus [RxBus] instance
 * @param res [Resources] instance
 * @param viewCallback lambda, executed on View update
 * **/
class RecordManager(
    val model: Model,
    val rxBus: RxBus,
    val res: Resources,
    private val viewCallback: ((BaseViewType<*>) -> Unit) -> Unit
) {
    /**
     * Only the latest progress snackbar is kept here; the result handlers dismiss whatever this
     * holds when the work finishes.
     */
    var dialog : Snackbar? = null

    /**
     * Last event passed to updateCallback. Only a repeat of this one event is filtered, so the
     * same event arriving again after a different one is still delivered.
     */
    private var event : RecordedUpdateEvent? = null
    /**
     * No-op by default. An event arriving before a callback is set is still stored in event, so a
     * repeat of it is dropped later.
     */
    private var updateCallback : (Recorded, Epg?) -> Unit = { _, _ -> Unit }

    /**
     * Subscribed at construction and kept until destroy(), even while no callback is set.
     */
    private val disposable : Disposable = rxBus
        .register(RecordedUpdateEvent::class)
        .filter { it != event } //Prevent repeating the last handled event
        .subscribeSafe(
            onNext = {
                event = it
                updateCallback.invoke(it.recorded, it.epg)
            }
        )

    /**
     * Delete or Save Record, according to [Recorded.toDelete] state
     * @param record [Recorded]
     * @param callback lambda, executed on record delete or save result
     * **/
    fun saveOrDelete(record: Recorded, callback: (Boolean) -> Unit = {}) {
        // A record marked toDelete needs confirmation first. Saving starts at once.
        if(record.toDelete) {
            askToDelete(record, callback)
        } else {
            save(record, callback)
        }
    }

    /**
     * Setter to subscribe to [RecordedUpdateEvent]
     * **/
    fun updateCallback(updateCallback : (Recorded, Epg?) -> Unit) : RecordManager {
        this.updateCallback = updateCallback
        // Returns this so the call can be chained after the constructor.
        return this
    }


/***********************************************************************************************/
//                                     Private work
/***********************************************************************************************/

    private fun askToDelete(r: Recorded, callback: (Boolean) -> Unit) {
        withView {
            // Not cancelable, so the dialog closes only through the yes or no listener.
            it.dialog()
                .setMessage(res.getString(R.string.alert_delete_info, r.name))
                .setPositiveButton(android.R.string.yes, AskToDeleteYesListener(this, r, callback))
                .setNegativeButton(android.R.string.no, AskToDeleteNoListener(this, r, callback))
                .setCancelable(false)
                .show()
        }
    }

    internal fun delete(r: Recorded, callback: (Boolean) -> Unit) {
        showProgress(false, DeleteProgress(this, r, callback))
    }

    private fun save(r: Recorded, callback: (Boolean) -> Unit) {
        showProgress(true, SaveProgress(this, r, callback))
    }

    /**
     * Passes the action to the [BaseViewType] instance provided by [viewCallback]
     * **/
    private fun withView(action: ((BaseViewType<*>) -> Unit)) {
        viewCallback(action)
    }

    internal fun showError(isSave: Boolean) {
        withView {
            it.failureDialog(
                if (isSave) R.string.records_failed_save
                else R.string.records_failed_delete
            )
        }
    }

    private fun showProgress(isSave: Boolean, viewCallback: () -> Unit) {
        withView {
            // This res is a string id and shadows the Resources property inside this block.
            val res = if (isSave) R.string.show_is_being_saved else R.string.show_is_being_removed
            // Dismissing first means a new save or delete replaces a snackbar still on screen
            // instead of leaving it behind.
            dialog?.dismiss()
            dialog = it.snackbar(res, Snackbar.LENGTH_INDEFINITE)
            // This is the progress argument, not the constructor's viewCallback. It runs after the
            // snackbar is stored, so its handlers dismiss this snackbar.
            viewCallback()
        }
    }

    /**
     * After this, RecordedUpdateEvent no longer reaches updateCallback.
     */
    fun destroy() = disposable.dispose()
}
