package tv.melnolia.common.view.epg

import java.util.Calendar
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.util.dayStart

abstract class EpgMultiAdapter : GridAdapter() {
    var data: Map<Channel, List<Epg>> = emptyMap()
        set(value) {
            // Every assignment notifies the listener, even with unchanged data; without a listener
            // nothing is sent.
            field = value
            epgChangeListener?.onChanged(value, date)
        }

    /**
     * Defaults to the start of today.
     */
    var date: Calendar = Calendar.getInstance().dayStart()
        set(value) {
            field = value.dayStart()
            epgChangeListener?.onChanged(data, value)
        }

    private var epgChangeListener: ChangeListener? = null

    fun setListener(listener: ChangeListener) {
        epgChangeListener = listener
    }

    interface ChangeListener {
        fun onChanged(data: Map<Channel, List<Epg>>, date: Calendar)
    }
}
