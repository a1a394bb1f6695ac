package tv.melnolia.android.ui.live

import android.databinding.DataBindingUtil
import android.widget.TextView
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.melnolia.android.R
import tv.melnolia.android.databinding.ItemChannelBinding
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.common.data.database.AppDatabase
import tv.melnolia.host.AppHost

/**
 * The live tab's channel list after a sync against the stand-in, on a phone.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTest {

    /** Room refuses queries on the main thread. */
    private fun <T : Any> AppDatabase.read(query: AppDatabase.() -> T): T = Single.fromCallable { query() }.subscribeOn(Schedulers.io()).blockingGet()

    private fun AppHost.home(): AppDatabase {
        openHome("anna", "anna-pass")
        return (activity as HomeActivity).presenter.database
    }

    /** The channels of the six rows, top down. */
    private fun AppHost.rows() = (0..5).map { DataBindingUtil.getBinding<ItemChannelBinding>(row("$it"))!!.inner!!.id }

    @Test
    fun liveListShowsTheChannelsInOrderWithTheProgrammeOnNow() = AppHost.start().use { host ->
        val database = host.home()
        val now = System.currentTimeMillis() / 1000
        val expected = database.read {
            channelDao().getAllChannels().blockingGet().map { channel ->
                val epg = epgDao().getCurrentEpgByEpgId(channel.id_epg!!.toLong(), now).blockingGet()!!.pairWithChannel(channel, false)
                if (epg.isLocked) host.app.getString(R.string.channel_epg_locked) else epg.name
            }
        }
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L, 6L), host.rows())
        assertEquals(expected, (0..5).map { host.row("$it").findViewById<TextView>(R.id.channel_title).text.toString() })
    }

    @Test
    fun aDraggedOrderSurvivesTheNextSync() {
        // The stand-in serves a copy of its data, for the change below.
        AppHost.editData {}
        AppHost.start().use { host ->
            val database = host.home()
            host.drag("0", "2")
            assertEquals(listOf(2L, 3L, 1L, 4L, 5L, 6L), host.rows())

            // The service changes its channels; the app syncs them when it is opened next.
            AppHost.editData { it.getAsJsonArray("channels")[3].asJsonObject.addProperty("name", "Sport Plus HD") }
            host.back()
            host.launch()
            host.waitUntil(60.0) { database.read { channelDao().getChannelById(4)?.name.orEmpty() } == "Sport Plus HD" }
            host.settle()
            assertEquals(listOf(2L, 3L, 1L, 4L, 5L, 6L), database.read { channelDao().getAllChannels().blockingGet().map { it.id } })
            assertEquals(listOf(2L, 3L, 1L, 4L, 5L, 6L), host.rows())
        }
    }
}
