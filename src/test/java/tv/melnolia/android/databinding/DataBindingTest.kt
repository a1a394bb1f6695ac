package tv.melnolia.android.databinding

import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.melnolia.android.BR
import tv.melnolia.android.R

/**
 * A layout inflated through DataBindingUtil gets its binding from the app's own mapper, and a
 * bound value reaches its view.
 */
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    @Test
    fun timelineItemShowsTheBoundHour() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = DataBindingUtil.inflate<ItemObsoleteEpgTimelineBinding>(inflater, R.layout.item_obsolete_epg_timeline, null, false)
        assertTrue(binding is ItemObsoleteEpgTimelineBindingImpl)

        binding.setVariable(BR.item, "12:30")
        binding.executePendingBindings()

        assertEquals("12:30", binding.hour.text.toString())
    }
}
