package tv.melnolia.android.util

import io.reactivex.schedulers.Schedulers
import tv.melnolia.common.model.entity.Recorded

/**
 * Save Recorded, run once the progress snackbar is shown
 * **/
internal class SaveProgress(
    val manager: RecordManager,
    private val record: Recorded,
    val callback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The result handlers move back to the main thread themselves.
        manager.model.addToRecords(record)
            .subscribeOn(Schedulers.io())
            .subscribe(SaveSuccessConsumer(this), SaveErrorConsumer(this), SaveCompleteAction(this))
    }
}
