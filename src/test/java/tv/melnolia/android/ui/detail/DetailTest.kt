package tv.melnolia.android.ui.detail

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.melnolia.android.R
import tv.melnolia.host.AppHost
import tv.melnolia.stub.server.StubServer

/**
 * The detail of a programme: About, Episodes and Similar filled from the stand-in, and the trailer.
 */
@RunWith(RobolectricTestRunner::class)
class DetailTest {

    /** The texts of [textId] in the rows of the list [listId] shows. */
    private fun AppHost.column(listId: String, textId: Int): List<String> {
        val list = find(listId) as RecyclerView
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(textId).text.toString() }
    }

    private val programmes = JsonParser().parse(StubServer::class.java.getResource("/data.json")!!.readText())
            .asJsonObject.getAsJsonArray("programmes").map { it.asJsonObject }

    private fun JsonObject.str(key: String) = get(key).asString

    @Test
    fun channelsProgrammeShowsItsAboutEpisodesAndSimilarOnes() = AppHost.start().use { host ->
        host.openHome("anna", "anna-pass")
        // Kids Zone, the fifth channel: no other channel airs its programmes.
        val title = host.row("4").findViewById<TextView>(R.id.channel_title).text.toString()
        val programme = programmes.first { it.str("name") == title }
        host.longPress(title)

        host.waitUntil { host.visibleTexts().any { it.startsWith(programme.str("long_description").take(40)) } }
        assertEquals(title, (host.find("detail_title") as TextView).text.toString())

        host.tap("Episodes")
        host.waitUntil { host.column("episodes_list", R.id.episode_title).isNotEmpty() }
        val episodes = host.column("episodes_list", R.id.episode_title)
        assertTrue("$title: $episodes", episodes.all { it == title })
        val airings = host.column("episodes_list", R.id.episode_description)
        assertTrue("$airings", airings.all { it.startsWith("Kids Zone, ") })

        // The programmes it names as similar, then the others of its genre.
        val similar = programme.getAsJsonArray("similar")?.map { id -> programmes.first { it.get("id").asLong == id.asLong } }.orEmpty() +
                programmes.filter { it.str("genre") == programme.str("genre") && it != programme }
        host.tap("Similar")
        host.waitUntil { host.column("similar_list", R.id.search_title).isNotEmpty() }
        assertEquals(similar.map { it.str("name") }.distinct(), host.column("similar_list", R.id.search_title))
    }

    @Test
    fun trailerOpensInTheYouTubeAppWhenOneIsInstalledElseInTheBrowser() = AppHost.start().use { host ->
        host.openHome("anna", "anna-pass")
        host.tap("tab_search")
        host.type("search_bar", "Lighthouse")
        host.waitForText("The Lighthouse Keeper")
        host.tap("The Lighthouse Keeper")
        host.waitUntil { (host.findOrNull("detail_title") as? TextView)?.text == "The Lighthouse Keeper" }
        host.tap("About")
        host.waitForText("Trailer")

        // As on a phone: starting what no app takes fails; a browser takes web links.
        shadowOf(host.app).checkActivities(true)
        val packages = shadowOf(host.app.packageManager)
        fun install(component: ComponentName, scheme: String) {
            packages.addActivityIfNotPresent(component)
            packages.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme(scheme)
            })
        }
        install(ComponentName("org.example.browser", "org.example.browser.BrowserActivity"), "https")
        val youTube = ComponentName("com.google.android.youtube", "com.google.android.youtube.WatchActivity")
        install(youTube, "vnd.youtube")

        // The stand-in links this programme's trailer as https://www.youtube.com/watch?v=melnolia102.
        host.tap("about_image")
        assertEquals("vnd.youtube:melnolia102", host.startedOutside.last().dataString)

        packages.removeActivity(youTube)
        host.tap("about_image")
        assertEquals("https://youtube.com/watch?v=melnolia102", host.startedOutside.last().dataString)
    }
}
