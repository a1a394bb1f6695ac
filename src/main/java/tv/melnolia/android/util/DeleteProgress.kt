package tv.melnolia.android.util

import io.reactivex.schedulers.Schedulers
import tv.melnolia.common.model.entity.Recorded

/**
 * Delete Recorded, run once the progress snackbar is shown
 * **/
internal class DeleteProgress(
    val manager: RecordManager,
    private val record: Recorded,
    val callback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The result handlers move back to the main thread themselves.
        manager.model.deleteRecord(record)
            .subscribeOn(Schedulers.io())
            .subscribe(DeleteSuccessConsumer(this), DeleteErrorConsumer(this), DeleteCompleteAction(this))
    }
}
