/*
 * Drives one run of the app through AppHost: log in, wait for home's live list, visit each tab,
 * then open a programme's detail from a swiped row and press Back three times. Each Back is
 * checked against the fragment and player view it should leave, so the steps only hold in this
 * order.
 */
package tv.melnolia.android.ui.home

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.melnolia.android.ui.detail.DetailFragment
import tv.melnolia.android.ui.epg.ObsoleteEpgFragment
import tv.melnolia.android.ui.live.LiveFragment
import tv.melnolia.android.ui.recording.RecordingFragment
import tv.melnolia.android.ui.search.SearchFragment
import tv.melnolia.host.AppHost

/**
 * The home screen's tabs and what Back closes, in order, on a phone.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun tabsSwitchAndBackLeavesTheDetailTabThenClosesThePlayerThenTheApp() = AppHost.start().use { host ->
        host.logIn("anna", "anna-pass")
        // Up to 60 s, as the wait covers the login and the first sync before any channel_title
        // view shows.
        host.waitUntil(60.0) { host.activity is HomeActivity && host.findOrNull("channel_title") != null }
        val home = host.activity as HomeActivity
        // Live comes last, so the rows tapped below belong to its list.
        for ((tab, fragment) in listOf("tab_epg" to ObsoleteEpgFragment::class, "tab_recording" to RecordingFragment::class,
                "tab_search" to SearchFragment::class, "tab_live" to LiveFragment::class)) {
            host.tap(tab)
            assertTrue(tab, fragment.isInstance(home.currentFragment))
        }

        // A channel plays; then the swipe's detail button opens its neighbour's programme.
        host.tap(host.row("2"))
        host.waitUntil { host.findOrNull("home_player") != null }
        host.swipe("1", "left")
        // Buttons under a swiped-open row count from the right, so 1 is the rightmost.
        host.tapUnder("1", 1)
        host.waitUntil { home.currentFragment is DetailFragment }

        host.back()
        assertTrue(home.currentFragment is LiveFragment && host.findOrNull("home_player") != null)
        host.back()
        // The player view goes away later than the key is handled, hence a wait rather than an
        // assert.
        host.waitUntil { host.findOrNull("home_player") == null }
        assertTrue(home.currentFragment is LiveFragment)
        host.back()
        // With no activity left, the app has closed.
        assertTrue(host.activities.isEmpty())
    }
}
