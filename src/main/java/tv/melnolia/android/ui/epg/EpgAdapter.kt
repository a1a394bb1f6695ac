/*
 * Feeds an EPG grid view with channel rows, program cells, time cells and a now-line head, each
 * built from a data-binding layout. Every view getter reuses the binding of a recycled view when
 * one is given, or inflates a new one, then binds the item and the shared presenter. Program start
 * and end times are read through getProgramAt on the base class. The visible window comes from the
 * current clock's dayStart and dayEnd on each call.
 */
package tv.melnolia.android.ui.epg

import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvaza.epgview.core.EPGAdapter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.ItemEpgChannelBinding
import tv.melnolia.android.databinding.ItemEpgEpgBinding
import tv.melnolia.android.databinding.ItemEpgHeadBinding
import tv.melnolia.android.databinding.ItemEpgTimeBinding
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.DateEPG
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.util.dayEnd
import tv.melnolia.common.util.dayStart
import tv.melnolia.common.util.or

class EpgAdapter(val presenter: EpgPresenter) : EPGAdapter<Channel, Epg>() {
    /**
     * Nullable, so callers can clear it; a null is stored, but updateDataWith is not called for
     * it.
     */
    var data: Map<Channel, List<Epg>>? = emptyMap()
        set(value) {
            field = value
            value?.let {
                // A LinkedHashMap copy keeps the source map's iteration order, so channel order
                // follows the map passed in.
                updateDataWith(LinkedHashMap(it))
            }
        }

    override fun getViewForChannel(channel: Channel, view: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        // getBinding returns null for a view with no binding attached. The or block inflates with
        // attachToRoot false, so the parent only supplies layout parameters.
        val binding = view?.let { DataBindingUtil.getBinding<ItemEpgChannelBinding>(view) } or {
            DataBindingUtil.inflate(inflater, R.layout.item_epg_channel, parent, false)
        }
        binding.item = channel
        binding.presenter = presenter
        return binding.root
    }

    override fun getViewForProgram(program: Epg, view: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val binding = view?.let { DataBindingUtil.getBinding<ItemEpgEpgBinding>(view) } or {
            DataBindingUtil.inflate(inflater, R.layout.item_epg_epg, parent, false)
        }
        binding.item = program
        binding.presenter = presenter
        return binding.root
    }

    override fun getViewForTimeCell(time: Long, view: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val binding = view?.let { DataBindingUtil.getBinding<ItemEpgTimeBinding>(view) } or {
            DataBindingUtil.inflate(inflater, R.layout.item_epg_time, parent, false)
        }
        // The raw millisecond value is wrapped in a DateEPG, so the layout binds that object
        // rather than a Long.
        binding.item = DateEPG(time)
        binding.presenter = presenter
        return binding.root
    }

    override fun getViewForNowLineHead(view: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val binding = view?.let { DataBindingUtil.getBinding<ItemEpgHeadBinding>(view) } or {
            DataBindingUtil.inflate(inflater, R.layout.item_epg_head, parent, false)
        }
        // Stamped with the time at which it is bound, so it shows the current moment only as of
        // its last rebind.
        binding.item = DateEPG(System.currentTimeMillis())
        binding.presenter = presenter
        return binding.root
    }

    /**
     * Both time lookups read the program at this section and position, so they depend on the data
     * passed through updateDataWith.
     */
    override fun getStartTimeForProgramAt(section: Int, position: Int) = getProgramAt(section, position).startMillis

    override fun getEndTimeForProgramAt(section: Int, position: Int) = getProgramAt(section, position).endMillis

    /**
     * Evaluated from the clock on every call, not when data is set, so the window follows whatever
     * dayStart and dayEnd return for the current moment.
     */
    override fun getViewStartTime() = System.currentTimeMillis().dayStart()

    override fun getViewEndTime() = System.currentTimeMillis().dayEnd()

    /**
     * JvmField exposes the four layout ids as plain static fields of Static to Java callers.
     */
    object Static {
        @JvmField val headView = R.layout.item_epg_head
        @JvmField val channelView = R.layout.item_epg_channel
        @JvmField val timeView = R.layout.item_epg_time
        @JvmField val epgView = R.layout.item_epg_epg
    }
}
