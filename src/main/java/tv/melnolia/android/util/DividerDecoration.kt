/*
 * Wraps a RecyclerView DividerItemDecoration built once in the constructor, so every call to
 * create returns the same decoration instance.
 */
package tv.melnolia.android.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import android.support.v7.widget.DividerItemDecoration

import tv.melnolia.common.util.getCompatDrawable

class DividerDecoration(context: Context, @DrawableRes drawableRes: Int, orientation: Int = DividerItemDecoration.VERTICAL) {

    val drawable: Drawable? = context.getCompatDrawable(drawableRes)
    val deco = DividerItemDecoration(context, orientation).apply {
        // An unresolved drawable leaves the platform's default divider in place.
        if (drawable != null) setDrawable(drawable)
    }

    fun create() =
            deco
}
