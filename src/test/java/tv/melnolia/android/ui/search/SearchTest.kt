/*
 * Three tests open the Search tab after openHome and type into search_bar. They compare the titles
 * shown with matching(), which reads the same data.json resource the StubServer class carries.
 * They also compare against searches(), which turns each GET /search request the server logged
 * into a map of its decoded query parameters. One test checks the results on the Upcoming tab and
 * opens one in detail. Another checks that a two-character query clears the list without a
 * request. The third checks the time windows and EPG ids that the past and upcoming searches send.
 */
package tv.melnolia.android.ui.search

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.melnolia.android.R
import tv.melnolia.common.util.Config
import tv.melnolia.host.AppHost
import tv.melnolia.stub.server.StubServer
import java.net.URLDecoder

/**
 * The Search tab: programmes found by title on the stand-in, past or upcoming, opened in detail.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * Parsed once per test instance from the resource, not from a copy that AppHost.editData may
     * have written.
     */
    private val data = JsonParser().parse(StubServer::class.java.getResource("/data.json")!!.readText()).asJsonObject

    /** The names of the stand-in's programmes whose title or an episode's title holds [query]. */
    private fun matching(query: String) = data.getAsJsonArray("programmes").map { it.asJsonObject }
            .filter { p ->
                (listOf(p) + p.getAsJsonArray("episodes")?.map { it.asJsonObject }.orEmpty())
                        .any { it.get("name").asString.contains(query, ignoreCase = true) }
            }
            .map { it.get("name").asString }

    private fun AppHost.openSearch() {
        // A sync that brings channel changes clears the query: home's first one runs before.
        openHome("anna", "anna-pass")
        tap("tab_search")
    }

    /**
     * Reads only the rows attached to the list, that is, those laid out on screen, not every
     * adapter item.
     */
    private fun AppHost.results(): List<String> {
        val list = find("search_list") as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.search_title).text.toString() }
    }

    /** The search requests the stand-in answered, each as its query's parameters. */
    private fun AppHost.searches() = server.requests().filter { it.startsWith("GET /search?") }.map { request ->
        request.substringAfter('?').substringBefore(' ').split('&').associate {
            // Each pair is URL-decoded on both sides, so epg_id=100%2C200 gives "100,200"; a pair
            // without '=' maps its name to itself.
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }

    @Test
    fun typedQueryListsTheMatchingProgrammesOfTheChosenTabAndOneOpensInDetail() = AppHost.start().use { host ->
        host.openSearch()
        // The tab is chosen before typing, so the query runs against the upcoming window.
        host.tap("Upcoming")
        host.type("search_bar", "harbour")

        host.waitUntil { host.results().isNotEmpty() }
        // Both sides are sorted, so the list's order doesn't matter.
        assertEquals(matching("harbour").sorted(), host.results().sorted())

        host.tap("Harbour Lights")
        host.waitUntil { (host.findOrNull("detail_title") as? TextView)?.text == "Harbour Lights" }
    }

    @Test
    fun queryOfTwoCharactersClearsTheListAndAsksNothing() = AppHost.start().use { host ->
        host.openSearch()
        host.type("search_bar", "harbour")
        host.waitUntil { host.results().isNotEmpty() }
        // The number of search requests made so far, for comparison after the short query.
        val asked = host.searches().size

        host.type("search_bar", "ha")
        host.waitUntil { host.results().isEmpty() }
        // The quiet wait lets any late request reach the server before the count is checked.
        host.settle()
        assertEquals(asked, host.searches().size)
        // The short query is still kept as the last query, even though nothing was asked.
        assertEquals("ha", Config.lastQuery)
    }

    @Test
    fun switchingTabsSearchesTheUpcomingWindowInsteadOfThePast() = AppHost.start().use { host ->
        host.openSearch()
        host.type("search_bar", "harbour")
        host.waitUntil { host.results().isNotEmpty() }
        // The first search after typing is the past one.
        val past = host.searches().last()
        host.tap("Upcoming")
        // Switching tabs sends a second request with the same query.
        host.waitUntil { host.searches().size > 1 }
        val upcoming = host.searches().last()
        // Seconds, like the from and to parameters.
        val now = System.currentTimeMillis() / 1000

        // The synced channels' EPG ids, both times.
        val epgIds = data.getAsJsonArray("channels").map { it.asJsonObject.get("id_epg").asString }.toSet()
        // Both requests carry every synced channel's EPG id, comma-separated; comparing sets
        // ignores order and repeats.
        assertEquals(listOf(epgIds, epgIds), listOf(past, upcoming).map { it.getValue("epg_id").split(',').toSet() })
        assertEquals(listOf("harbour", "harbour"), listOf(past, upcoming).map { it["q"] })

        // The past: from at most the longest catch-up back until now; the upcoming: from then on.
        val longestCatchUp = data.getAsJsonArray("channels").maxOf { it.asJsonObject.get("catchup_length").asLong } * 3600
        val (pastFrom, pastTo) = past.getValue("from").toLong() to past.getValue("to").toLong()
        val (upcomingFrom, upcomingTo) = upcoming.getValue("from").toLong() to upcoming.getValue("to").toLong()
        // With a longest catch-up of 48 h, that is 172800 s, the past window starts no earlier
        // than to - 172800 and ends by now.
        assertTrue("$past", pastTo - longestCatchUp <= pastFrom && pastFrom < pastTo && pastTo <= now)
        // The upcoming window starts where the past one ends or later, no later than now, and ends
        // in the future; the message prints both maps on failure.
        assertTrue("$past $upcoming", pastTo <= upcomingFrom && upcomingFrom <= now && now < upcomingTo)
    }
}
