/*
 * Wraps one Recorded as a list item using item_recording; its companion is a ComparableCallback
 * typed for it.
 */
package tv.melnolia.android.util

import tv.melnolia.android.R
import tv.melnolia.common.model.entity.Recorded

/**
 *  [RecyclerView] item, containing [Recorded]
 *  **/
class RecordingRVItem(record: Recorded)
    : RVItem<Recorded>(record, R.layout.item_recording) {

    companion object : ComparableCallback<Recorded, RecordingRVItem>()
}
