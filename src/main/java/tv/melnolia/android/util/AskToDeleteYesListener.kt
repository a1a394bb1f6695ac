package tv.melnolia.android.util

import android.content.DialogInterface
import tv.melnolia.common.model.entity.Recorded

/**
 * Delete confirmed: the record is deleted and [callback] gets the result
 * **/
internal class AskToDeleteYesListener(
    private val manager: RecordManager,
    private val record: Recorded,
    private val callback: (Boolean) -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        manager.delete(record, callback)
    }
}
