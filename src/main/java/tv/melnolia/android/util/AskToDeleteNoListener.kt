/*
 * Handles the negative answer of the delete dialog by closing the dialog and reporting false.
 */
package tv.melnolia.android.util

import android.content.DialogInterface
import tv.melnolia.common.model.entity.Recorded

/**
 * Delete declined: the record stays and [callback] gets false
 * **/
internal class AskToDeleteNoListener(
    private val manager: RecordManager,
    private val record: Recorded,
    private val callback: (Boolean) -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog is dismissed before the callback runs.
        dialog.dismiss()
        callback.invoke(false)
    }
}
