package tv.melnolia.common.util

import android.databinding.BindingAdapter

import tv.melnolia.common.view.epg.EpgMultiAdapter
import tv.melnolia.common.view.epg.EpgView

/**
 * Lets layouts set an EpgView adapter through the "adapter" attribute.
 */
@BindingAdapter("adapter")
fun setAdapter(view: EpgView, adapter: EpgMultiAdapter) {
    view.adapter = adapter
}
