package tv.melnolia.android.ui.player

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.common.util.Config
import tv.melnolia.host.AppHost

/**
 * Playback from a tap, as the stand-in sees it: the requests the app makes for streams and
 * sessions (a player here decodes no video), and the player's state.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {

    /** Logs in as anna and waits for the synced live list. */
    private fun AppHost.home(): PlayerPresenter {
        logIn("anna", "anna-pass")
        waitUntil(60.0) { activity is HomeActivity && row(1) != null }
        return (activity as HomeActivity).playerFragment!!.presenter
    }

    /** A row of the live list, in the stand-in's channel order (logos carry the channel names). */
    private fun AppHost.row(position: Int) = (findOrNull("live_list") as RecyclerView?)?.layoutManager?.findViewByPosition(position)

    /** The stand-in's requests for stream playlists, sessions and supervisor URLs, in order. */
    private fun AppHost.playback() = server.requests().map { it.substringAfter(' ') }
            .filter { it.startsWith("/session/") || it.startsWith("/supervisor/") || it.contains("adaptive.m3u8") }

    /** The stand-in's requests for segment files of the streams under [path], of either variant, in order. */
    private fun AppHost.segments(path: String) = server.requests().map { it.substringAfter(' ') }.filter { it.startsWith(path) && "seg-" in it }

    @Test
    fun tappingAChannelPlaysTheUrlItsContentSourcesChooseWithASessionRegistered() = AppHost.start().use { host ->
        val player = host.home()
        host.tap(host.row(0)!!)

        host.waitUntil { host.playback().any { it.startsWith("/stream/") } }
        // Of Melnolia One's two sources for the first protocol, the one of weight 10 (1001), not 5.
        assertEquals(listOf("/session/register/${Config.token} -> 200", "/stream/live/1/1001/adaptive.m3u8 -> 200"),
                host.playback())
        assertTrue(player.isLive() && player.channel.name == "Melnolia One")
        assertTrue(player.playerManager.plugin.player.playWhenReady)
    }

    @Test
    fun aPlaybackErrorMovesTheChannelToItsNextUrl() = AppHost.start().use { host ->
        val player = host.home()
        host.tap(host.row(1)!!)

        // The first protocol's source is down (503): once the player gives up on it, the second
        // protocol's source plays.
        host.waitUntil(30.0) { host.playback().any { it.startsWith("/stream/live/2/2002/") } }
        val streams = host.playback().filter { it.startsWith("/stream/") }
        assertTrue(streams.dropLast(1).isNotEmpty() && streams.dropLast(1).all { it == "/stream/live/2/2001/adaptive.m3u8 -> 503" })
        assertEquals("/stream/live/2/2002/adaptive.m3u8 -> 200", streams.last())
        assertTrue(player.isLive() && player.channel.name == "Melnolia One HD" && player.parent!!.isPlayerVisible.get())
    }

    @Test
    fun aPastProgrammeInTheGuidePlaysItsArchiveStreamFromTheSupervisor() = AppHost.start().use { host ->
        val player = host.home()
        host.tap("tab_epg")
        host.settle()
        host.tap(SimpleDateFormat("dd.MM.yyyy").format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))))
        host.settle()
        // A programme of yesterday on Kids Zone (half-hour programmes, so some are always in view,
        // and a catch-up of 48 hours): a tap opens its detail, whose arrow plays it.
        val programme = host.views("epg_grid_name").map { it as TextView }.first { cell ->
            val at = IntArray(2).also { cell.getLocationOnScreen(it) }[0] + cell.width / 2
            cell.text in listOf("Paper Planets", "Counting with Kit", "Forest Friends", "Build It") && at in 200..700
        }
        // Read before the tap: the grid reuses the cell's view once it leaves the screen.
        val name = programme.text
        host.tap(programme)
        host.settle()
        host.tap("epg_play_button_arrow")

        host.waitUntil { host.playback().any { it.startsWith("/stream/") } }
        val epg = player.channel.currentEpg!!
        assertTrue(player.isArchive() && player.channel.id == 5L && epg.name == name)
        // The session may be registered before the supervisor is asked (by the player's first, live
        // loader) or after it; the archive stream comes last.
        assertEquals(setOf("/supervisor/generate/${Config.token}/5/${epg.startTimestamp}/${epg.endTimestamp} -> 200",
                "/session/register/${Config.token} -> 200"), host.playback().dropLast(1).toSet())
        assertEquals("/stream/archive/5/${epg.startTimestamp - 60}/${epg.endTimestamp + 60}/adaptive.m3u8 -> 200", host.playback().last())
    }

    @Test
    fun onATimeShiftChannelThePlayButtonPausesAndThenResumesAsTimeShift() = AppHost.start().use { host ->
        val player = host.playNews24()
        val exo = player.playerManager.plugin.player
        host.showControls()
        host.tap("internal_exo_play")
        assertFalse(exo.playWhenReady)
        host.wait(2.0)
        host.tap("internal_exo_play")

        // The session's updates may come between the supervisor's answer and the stream.
        val resumed = { host.playback().filterNot { it.startsWith("/session/") }.takeLast(2) }
        host.waitUntil { resumed().last().startsWith("/stream/archive/3/") && exo.playbackState == Player.STATE_READY }
        assertTrue(player.isTimeshift() && player.channel.name == "News 24" && exo.playWhenReady)
        assertTrue(resumed().first().startsWith("/supervisor/generate/${Config.token}/3/"))
    }

    @Test
    fun previousOnALiveTimeShiftChannelPlaysTheProgrammeFromItsStart() = AppHost.start().use { host ->
        val player = host.playNews24()
        val exo = player.playerManager.plugin.player
        host.showControls()
        host.tap("player_previous")

        // The programme is still on air, so its archive stream is a growing playlist: playback
        // starts at its first segment, not at its live end.
        val segments = { host.segments("/stream/archive/3/") }
        host.waitUntil { segments().isNotEmpty() && exo.playbackState == Player.STATE_READY }
        assertTrue(player.isTimeshift() && segments().first().contains("/seg-0.ts") && exo.currentPosition < 60_000)
    }

    @Test
    fun aStreamQualityChosenInTheSettingsIsTheVariantThePlayerLoads() = AppHost.start().use { host ->
        host.playNews24()
        val segments = { host.segments("/stream/live/3/") }
        // The live list hands the player its channel again once a minute, which closes the menu:
        // a choice that it interrupts starts again.
        fun choose(quality: String): List<String> {
            host.waitUntil(70.0) {
                host.showControls()
                listOf("internal_exo_settings", "Stream quality", quality).all { item -> host.findOrNull(item)?.let { host.tap(it) } != null }
            }
            return segments()
        }

        // Auto plays the 720p variant (profile1, seg-N.ts); 360p is profile2's, and 720p brings profile1 back.
        assertTrue(segments().all { "/seg-" in it })
        val before360 = choose("360p")
        host.waitUntil { (segments() - before360).any { "/profile2-seg-" in it } }
        val before720 = choose("720p")
        host.waitUntil { (segments() - before720).any { "/seg-" in it } }
    }

    @Test
    fun theMediaRouteButtonCastsThePlayingStreamAndASecondTapPlaysItOnThePhoneAgain() = AppHost.start().use { host ->
        val player = host.playNews24()
        val exo = player.playerManager.plugin.player
        val stream = host.playback().last { it.startsWith("/stream/") }
        host.showControls()
        host.tap("media_route_button")

        // The receiver asks for the stream the phone played, and the phone pauses.
        host.waitUntil { host.playback().count { it == stream } > 1 }
        assertTrue(player.isCasting && !exo.playWhenReady)
        host.showControls()
        host.tap("media_route_button")
        host.waitUntil { !player.isCasting && exo.playWhenReady }
    }

    /** Logs in and plays News 24 (live row 2, with time-shift) until its stream is ready and the player shows its time. */
    private fun AppHost.playNews24(): PlayerPresenter = home().also { player ->
        tap(row(2)!!)
        val exo = player.playerManager.plugin.player
        val time = activity.findViewById<TextView>(app.resources.getIdentifier("internal_exo_duration", "id", app.packageName))
        waitUntil(30.0) { exo.playbackState == Player.STATE_READY && time.text.isNotEmpty() }
    }

    /**
     * Shows the player's controls: they (and the settings menu) hide a few seconds after a start or
     * a choice, and a tap on the player shows them (fading in: until then previous and next only
     * show them).
     */
    private fun AppHost.showControls() {
        waitUntil { findOrNull("internal_exo_play")?.isClickable == false }
        tap("home_player")
        waitUntil { find("internal_exo_play").isClickable && find("internal_exo_center").alpha == 1f }
    }

    /** The views on screen with the id [name]. */
    private fun AppHost.views(name: String): List<View> {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
        return all(activity.window.decorView).filter { it.id == id && it.isShown }
    }
}
