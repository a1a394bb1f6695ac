package tv.melnolia.android.model.sync

import com.google.gson.JsonArray
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.android.ui.login.LoginActivity
import tv.melnolia.android.ui.splash.SplashActivity
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.calcEpgStartDay
import tv.melnolia.host.AppHost
import java.util.concurrent.TimeUnit

/**
 * The sync the splash asks for after log-in, run through SyncService against the stand-in, and
 * where the app goes on its result.
 */
@RunWith(RobolectricTestRunner::class)
class SyncTest {

    @Test
    fun syncFillsTheDatabaseAndTheSplashOpensHome() {
        // The service lists its first channel group in another order than its sources.
        AppHost.editData { data ->
            val group = data.getAsJsonArray("channel_groups")[0].asJsonObject
            group.add("channels", JsonArray().apply { group.getAsJsonArray("channels").reversed().forEach { add(it) } })
        }
        AppHost.start().use { host ->
            host.logIn("anna", "anna-pass")
            host.waitUntil(60.0) { host.activity is HomeActivity }
            assertEquals(listOf(SplashActivity::class.java, HomeActivity::class.java), host.started.takeLast(2))

            val database = (host.activity as HomeActivity).presenter.database
            // Room refuses queries on the main thread.
            val (channels, epgs, recordings) = Single.fromCallable {
                Triple(database.channelDao().getAllChannels().blockingGet().map { it.id },
                        database.epgDao().fetchAll(),
                        database.recordedDao().fetchAll().map { it.id_channel }.sorted())
            }.subscribeOn(Schedulers.io()).blockingGet()
            val days = epgs.map { it.startDay }.toSet()
            assertEquals(listOf(6L, 5L, 4L, 3L, 2L, 1L), channels)
            // Every day from epg_hours_back (72) before now to epg_hours_forward (72) after it.
            val now = System.currentTimeMillis()
            val synced = (-3..3).map { (now + TimeUnit.DAYS.toMillis(it.toLong())).calcEpgStartDay() }
            assertTrue("$synced in $days", days.containsAll(synced))
            // anna's two recordings, on Melnolia One and Late Cinema.
            assertEquals(listOf(1L, 6L), recordings)
            // Each programme's two-hour window, a number made of its year, month, day and hour, fits an Int.
            assertTrue(epgs.all { it.startTwoHourWindow > 0 })
        }
    }

    @Test
    fun http403ShowsTheServersMessageOnTheSplash() = AppHost.start().use { host ->
        host.logIn("dana", "dana-pass")
        host.waitForText("Your subscription has ended. Renew it to keep watching.", 30.0)
        assertTrue(host.activity is SplashActivity && HomeActivity::class.java !in host.started)
    }

    @Test
    fun http404LogsOutToTheLoginScreen() = AppHost.start(prepare = { Config.token = "0123456789abcdef0123456789abcdef" }).use { host ->
        host.waitUntil(30.0) { host.activity is LoginActivity }
        assertEquals(listOf(SplashActivity::class.java, LoginActivity::class.java), host.started)
        assertTrue(Config.token.isEmpty())
    }
}
