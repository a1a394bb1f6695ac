/*
 * Two tests drive the login screen that AppHost reaches at start, typing into its fields and
 * tapping its button. The first test logs in with anna's right password. It expects Config.token
 * to be set, SplashActivity to start after the tap, and no LoginActivity to remain. The second
 * test tries three times: with both fields blank, with only a user name, and with a wrong
 * password. It checks which messages show after each try.
 */
package tv.melnolia.android.ui.login

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.melnolia.android.ui.splash.SplashActivity
import tv.melnolia.common.util.Config
import tv.melnolia.host.AppHost

/**
 * Logging in on the login screen the app routes to at its start, against the stand-in's users.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val wrong = "Wrong user name or password"

    @Test
    fun rightUserAndPasswordStoreTheTokenAndOpenSplash() = AppHost.start().use { host ->
        host.waitUntil { host.activity is LoginActivity }
        // Counts the activities started so far, so that the wait below only looks at starts that
        // follow the tap.
        val before = host.started.size
        host.type("login_username_field", "anna")
        host.type("login_password_field", "anna-pass")
        host.tap("login_button")

        host.waitUntil { SplashActivity::class.java in host.started.drop(before) }
        assertTrue(Config.token.isNotBlank())
        assertTrue(host.activities.none { it is LoginActivity })
    }

    @Test
    fun blankFieldsShowTheirErrorsAndAWrongPasswordTheServersMessage() = AppHost.start().use { host ->
        host.waitUntil { host.activity is LoginActivity }
        host.tap("login_button")
        // settle returns texts that came and went, so a message shown only briefly is caught along
        // with what is still on screen.
        val blank = host.settle() + host.visibleTexts()
        assertTrue(blank.containsAll(listOf("Enter your user name", "Enter your password")))
        assertFalse(wrong in blank)

        host.type("login_username_field", "anna")
        host.tap("login_button")
        val noPassword = host.settle() + host.visibleTexts()
        // Expects the user-name error gone and the password error still shown: false for the first
        // message, true for the second.
        assertEquals(listOf(false, true), listOf("Enter your user name", "Enter your password").map { it in noPassword })
        assertFalse(wrong in noPassword)

        host.type("login_password_field", "anna-wrong")
        host.tap("login_button")
        host.waitForText(wrong)
        // A refused login leaves the login screen up and stores no token.
        assertTrue(host.activity is LoginActivity && Config.token.isEmpty())
    }
}
