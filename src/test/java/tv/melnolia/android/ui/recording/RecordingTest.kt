/*
 * Three tests log anna in with openHome and then act on a list row through the buttons under it
 * when it is swiped open. The first records Late Cinema's current programme from the live list.
 * The second deletes Harbour Lights from the Recordings tab, first cancelling the dialog and then
 * confirming it. The third tries to record Sport Plus, which the service refuses. Each test checks
 * the screen against recordings(), which asks the stub server directly over HTTP for what it holds
 * for the logged-in device.
 */
package tv.melnolia.android.ui.recording

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.melnolia.android.R
import tv.melnolia.common.util.Config
import tv.melnolia.host.AppHost
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL

/**
 * Recording a programme from the live list, deleting a recording from the Recordings tab, and a
 * recording the service refuses, as anna (600 min of recording space, two 2 h recordings).
 */
@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    /** Live rows in the stand-in's channel order: Sport Plus can't be recorded, Late Cinema airs 2 h films. */
    private val sportPlus = 3
    /**
     * These are adapter positions in the live list; the first test expects the recording made from
     * Late Cinema's row to carry channel id 6.
     */
    private val lateCinema = 5

    @Test
    fun programmeRecordedFromTheLiveListIsHeldAndListedWithTheSpaceLeft() = AppHost.start().use { host ->
        host.openHome("anna", "anna-pass")
        // Ids held before the tap, so the new recording can be picked out afterwards.
        val before = recordings(host).map { it.getLong("id") }
        val title = host.row("$lateCinema").findViewById<TextView>(R.id.channel_title).text.toString()
        // On a live row the second button from the right is Record.
        tapSwipeButton(host, lateCinema, 2)
        assertTrue("Recording the programme…" in host.visibleTexts())
        // anna starts with two recordings, so a third one shows that the request went through; the
        // wait also lets the progress text go.
        host.waitUntil { recordings(host).size == 3 && "Recording the programme…" !in host.visibleTexts() }
        val added = recordings(host).single { it.getLong("id") !in before }
        // Seconds, the unit of the start and end fields the server returns.
        val now = System.currentTimeMillis() / 1000
        assertEquals(6L, added.getLong("id_channel"))
        // The recording is of the programme on air now: start <= now < end.
        assertTrue(added.getLong("start") <= now && now < added.getLong("end"))

        host.tap("tab_recording")
        // 600 min is 10 h; two 2 h recordings leave 6 h, and a third 2 h film leaves 4 h.
        host.waitUntil { "Space left: 4 h" in host.visibleTexts() }
        assertEquals(3, list(host, "recording_list").adapter!!.itemCount)
        assertTrue(title in host.visibleTexts())
    }

    @Test
    fun deletingAsksFirstThenRemovesTheRecordingThereAndFromTheList() = AppHost.start().use { host ->
        host.openHome("anna", "anna-pass")
        // Harbour Lights' index in this latest-end-first order is used as its adapter position in
        // the Recordings list.
        val held = recordings(host).sortedByDescending { it.getLong("end") }
        val harbour = held.indexOfFirst { it.getString("name") == "Harbour Lights" }
        host.tap("tab_recording")
        // 10 h less the two 2 h recordings.
        host.waitUntil { "Space left: 6 h" in host.visibleTexts() }

        // On a Recordings row the second button from the right is Delete.
        tapSwipeButton(host, harbour, 2)
        host.waitForText("Delete the recording of Harbour Lights?")
        host.tap("Cancel")
        host.settle()
        // Cancel leaves both recordings on the server.
        assertEquals(2, recordings(host).size)

        tapSwipeButton(host, harbour, 2)
        host.waitForText("Delete the recording of Harbour Lights?")
        host.tap("OK")
        // Deleting one 2 h recording raises the space from 6 h to 8 h.
        host.waitUntil { "Space left: 8 h" in host.visibleTexts() }
        // With indices 0 and 1, 1 - harbour is the other recording: harbour 0 keeps held[1], and
        // harbour 1 keeps held[0].
        assertEquals(listOf(held[1 - harbour].getLong("id")), recordings(host).map { it.getLong("id") })
        assertEquals(1, list(host, "recording_list").adapter!!.itemCount)
        assertFalse("Harbour Lights" in host.visibleTexts())
    }

    @Test
    fun aRecordingTheServiceRefusesShowsTheFailureDialog() = AppHost.start().use { host ->
        host.openHome("anna", "anna-pass")
        tapSwipeButton(host, sportPlus, 2)
        host.waitForText("The programme could not be recorded.")
        // The refused request adds nothing to the two held.
        assertEquals(2, recordings(host).size)
        host.tap("OK")
        host.settle()
        assertFalse("The programme could not be recorded." in host.visibleTexts())
    }

    private fun list(host: AppHost, id: String) = host.find(id) as RecyclerView

    /** Swipes the row open and taps the [button]-th button under it from the right: 1 Detail, 2 Record or Delete. */
    private fun tapSwipeButton(host: AppHost, position: Int, button: Int) {
        // The position goes in as text, which AppHost.row reads as an adapter position.
        host.swipe("$position", "left")
        host.tapUnder("$position", button)
    }

    /** The recordings the stand-in holds for the logged-in device. */
    private fun recordings(host: AppHost): List<JSONObject> {
        // Connects without a proxy, straight to the stub server's base URL.
        val call = URL(host.server.baseUrl() + "api/device/getAllPvrs/").openConnection(Proxy.NO_PROXY) as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Content-Type", "application/json")
        // The body carries the token the app stored at login, so the server answers for that
        // device.
        call.outputStream.use { it.write(JSONObject().put("device_token", Config.token).toString().toByteArray()) }
        // getJSONArray throws if the answer has no pvrs array, which fails the test.
        val pvrs = JSONObject(call.inputStream.bufferedReader().readText()).getJSONArray("pvrs")
        return (0 until pvrs.length()).map { pvrs.getJSONObject(it) }
    }
}
