package tv.melnolia.android.ui.splash

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.melnolia.android.ui.login.LoginActivity
import tv.melnolia.host.AppHost

/**
 * The launcher activity, started with no token stored, routes to the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherWithoutTokenEndsOnLogin() = AppHost.start().use { host ->
        host.waitUntil { host.activity is LoginActivity }
        listOf("login_username_field", "login_password_field", "login_button").forEach { host.find(it) }
        assertTrue(host.activities.size == 1)
    }
}
