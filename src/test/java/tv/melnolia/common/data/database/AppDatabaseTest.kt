package tv.melnolia.common.data.database

import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.melnolia.android.MyApplication
import tv.melnolia.android.di.DatabaseModule
import tv.melnolia.common.model.entity.ApiChannelProtocol
import tv.melnolia.common.model.entity.ApiContentSource
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import java.util.concurrent.Executors

/**
 * The Room database as DatabaseModule builds it, written and read back through the DAOs.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var database: AppDatabase
    private val worker = Executors.newSingleThreadExecutor()

    /** Room refuses queries on the main thread, as the app's repositories never make them there. */
    private fun <T> onWorker(block: () -> T): T = worker.submit(block).get()

    @Before
    fun open() {
        database = DatabaseModule().provideAppDatabase(RuntimeEnvironment.getApplication() as MyApplication)
    }

    @After
    fun close() {
        database.close()
        worker.shutdown()
    }

    private fun channel(id: Long, idEpg: Int, catchup: Int, order: Int) = Channel(
            id = id, name = "Channel $id", id_epg = idEpg, catchup_length = catchup, channel_order = order,
            content_sources = listOf(ApiContentSource(1, 10 + id.toInt(), false, 5, 1,
                    JsonObject().apply { addProperty("hd", "http://localhost/live/$id.m3u8") })),
            order = listOf(ApiChannelProtocol(1, "hls")))

    private fun epg(id: Long, epgId: Long, start: Long, end: Long) = Epg(id = id, genre = null, epg_id = epgId,
            startTimestamp = start, endTimestamp = end, format = null, country = null, description = null,
            name = "Programme $id", year = null, thumbnailUrl300 = null, episode_name = null, episode_description = null)

    @Test
    fun channelsAndEpgRoundTripThroughTheDaos() {
        val channels = database.channelDao()
        val epgs = database.epgDao()
        onWorker {
            channels.insert(listOf(channel(1, 100, 3, 2), channel(2, 100, 7, 1), channel(3, 200, 5, 3)))
            epgs.insert(listOf(epg(1, 100, 1000, 2000), epg(2, 100, 2000, 3000), epg(3, 200, 2500, 4000)))
        }

        val stored = onWorker { channels.getAllChannels().blockingGet() }
        assertEquals(listOf(2L, 1L, 3L), stored.map { it.id })
        assertEquals("http://localhost/live/2.m3u8", stored.first().content_sources!!.single().streamUrls.single())
        assertEquals("hls", stored.first().protocolName)

        assertEquals(setOf(100L, 200L), onWorker { channels.getDistinctEpgIds() }.map { it.id_epg }.toSet())
        // Of 3 and 7 under one EPG id only 7 is kept; the lone channel's 5 stays.
        assertEquals(listOf(7, 5), onWorker { channels.getDistinctCatchupLength().blockingGet() }.map { it.catchup_length })
        assertEquals(listOf(100), onWorker { channels.getDistinctEpgIdsWithCatchupLength(7).blockingGet() }.map { it.id_epg })

        val minMax = onWorker { epgs.getMinMaxStartTimestamp().blockingGet() }
        assertEquals(2000L, minMax.min)
        assertEquals(2500L, minMax.max)
        // Strict bounds: the programme ending at the window's start is left out.
        assertEquals(listOf(2L), onWorker { epgs.getEpgByEpgIdForTimeFrame(100, 2000, 2500).blockingGet() }.map { it.id })
        // At the instant one programme ends and the next starts, the next one is on.
        assertEquals(2L, onWorker { epgs.getCurrentEpgByEpgId(100, 2000).blockingGet() }?.id)
    }
}
