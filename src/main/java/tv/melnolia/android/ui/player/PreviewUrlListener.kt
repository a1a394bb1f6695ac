/*
 * Glide request listener that shows the preview image view when a drawable loads and hides it with
 * GONE when loading fails.
 */
package tv.melnolia.android.ui.player

import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatImageView
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PreviewUrlListener(private val image: AppCompatImageView) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        image.visibility = View.GONE
        // Returning false lets Glide go on with its normal failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        image.visibility = View.VISIBLE
        // Returning false lets Glide put the resource on the target itself.
        return false
    }
}
