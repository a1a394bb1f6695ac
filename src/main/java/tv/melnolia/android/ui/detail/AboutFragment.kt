/*
 * Shows the About page of the detail screen and opens a broadcast's trailer for AboutPresenter. A
 * URL with a YouTube id goes to the YouTube app, with the web watch page as fallback. Any other
 * URL goes to whatever app handles it.
 */
package tv.melnolia.android.ui.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentAboutBinding
import tv.melnolia.android.util.youtubeId

@RequiresPresenter(AboutPresenter::class)
class AboutFragment : TitledFragment<AboutPresenter, FragmentAboutBinding>() {

    override val title: Int = R.string.detail_about_title

    fun openVideo(trailerUrl: String) {
        val videoId = trailerUrl.youtubeId
        // A null id means the URL is opened exactly as given.
        if (videoId == null) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(trailerUrl)))
            } catch (ex: ActivityNotFoundException) {
                // No installed app can open this URL.
            }
        } else {
            // The vnd.youtube scheme targets the YouTube app. When no activity accepts it, the
            // https watch URL built from the same id is tried next.
            val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$videoId"))
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://youtube.com/watch?v=$videoId"))
            try {
                startActivity(appIntent)
            } catch (ex: ActivityNotFoundException) {
                startActivity(webIntent)
            }
        }
    }

    override fun onCreateLayout() = R.layout.fragment_about

}
