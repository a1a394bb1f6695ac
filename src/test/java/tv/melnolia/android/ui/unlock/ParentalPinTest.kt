package tv.melnolia.android.ui.unlock

import android.widget.EditText
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.host.AppHost
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The parental PIN: the stand-in's Late Cinema is locked from two hours before now to two hours
 * after (its own data locks it 22:00-06:00), so its current programme is locked whatever the clock
 * says; the stand-in user anna's PIN is 1234.
 */
@RunWith(RobolectricTestRunner::class)
class ParentalPinTest {
    private val lateCinemaStream = "/stream/live/6/"
    /** What the live list shows for a locked programme while the app is not unlocked. */
    private val locked = "Locked programme"

    /** Starts the app on that data, logs anna in and waits for the live list with the locked row. */
    private fun withLateCinemaLocked(test: (AppHost) -> Unit) {
        val hours = SimpleDateFormat("HH:mm")
        val now = System.currentTimeMillis()
        AppHost.editData { data ->
            data.getAsJsonArray("channels").map { it.asJsonObject }.first { it["name"].asString == "Late Cinema" }
                    .add("parental_lock", JsonObject().apply {
                        addProperty("from", hours.format(Date(now - 2 * 3600_000L)))
                        addProperty("to", hours.format(Date(now + 2 * 3600_000L)))
                    })
        }
        AppHost.start().use { host ->
            host.logIn("anna", "anna-pass")
            host.waitUntil(60.0) { host.activity is HomeActivity && host.findOrNull(locked) != null }
            test(host)
        }
    }

    /**
     * Taps the locked channel's row and types [pin] on the keyboard from the first PIN field on;
     * [onPinScreen] runs once the PIN screen is up.
     */
    private fun AppHost.tapLateCinemaAndEnter(pin: String, onPinScreen: () -> Unit = {}) {
        tap(locked)
        waitUntil { activity is UnlockActivity }
        onPinScreen()
        tap("et_pin1")
        typeKeys(pin)
    }

    private fun AppHost.loadsLateCinema() = server.requests().any { lateCinemaStream in it }

    @Test
    fun theRightPinPlaysTheLockedChannel() = withLateCinemaLocked { host ->
        host.tapLateCinemaAndEnter("1234")

        host.waitUntil(20.0) { host.activity is HomeActivity && host.loadsLateCinema() }
    }

    @Test
    fun theRightPinUnlocksAfterTheScreenUnderThePinScreenWasRecreated() = withLateCinemaLocked { host ->
        host.tapLateCinemaAndEnter("1234") { host.recreateUnderTop() }

        host.waitUntil(20.0) { host.activity is HomeActivity && host.findOrNull(locked) == null }
    }

    @Test
    fun aWrongPinIsRefusedAndTheFieldsCleared() = withLateCinemaLocked { host ->
        host.tapLateCinemaAndEnter("1243")

        host.waitForText("The PIN could not be confirmed. Please try again.")
        host.settle()
        assertTrue(host.activity is UnlockActivity)
        assertEquals(listOf("", "", "", ""), (1..4).map { (host.find("et_pin$it") as EditText).text.toString() })
        assertFalse(host.loadsLateCinema())
    }

    @Test
    fun theAppLocksAgainAfterMoreThanTwoSecondsInTheBackground() = withLateCinemaLocked { host ->
        host.tapLateCinemaAndEnter("1234")
        host.waitUntil(20.0) { host.activity is HomeActivity && host.loadsLateCinema() }

        host.background(2.5)
        // Another channel first: tapping the channel already playing does nothing.
        host.tap(host.row("0"))
        host.settle()
        host.scroll("live_list", "up")
        host.tap(locked)

        host.waitUntil { host.activity is UnlockActivity }
    }
}
