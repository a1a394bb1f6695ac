/*
 * Builds two layered drawables for a progress thumb from resources. The primary one is a tinted
 * thumb row, optionally topped by a dots layer. The secondary one holds a wrapped
 * secondary-progress drawable. Insets are converted through toPx with the context's resources and
 * rounded to whole pixels.
 */
package tv.melnolia.android.view.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import kotlin.math.roundToInt
import tv.melnolia.android.R
import tv.melnolia.common.util.getCompatDrawable
import tv.melnolia.common.util.toPx

class ThumbDrawable(
    private val context: Context,
    private val hideDraggable: Boolean = false
) {

    private val drawable: LayerDrawable

    private val secondaryThumbRow: Drawable

    private val secondaryDrawable: LayerDrawable

    init {
        val colorStateList =
            ContextCompat.getColorStateList(context, R.color.progress_thumb_background)

        val listDrawable = context.getCompatDrawable(R.drawable.progress_thumb)!!
        // The drawable is wrapped before tinting so that the tint list applies through
        // DrawableCompat and the row's color follows the view state.
        val thumbRow = DrawableCompat.wrap(listDrawable).also {
            DrawableCompat.setTintList(it, colorStateList)
        }

        val dotsList = ArrayList<Drawable>()
        dotsList.add(thumbRow)
        if (!hideDraggable) {
            dotsList.add(context.getCompatDrawable(R.drawable.dots)!!)
        }
        // Layer indices follow the order in which layers were added: 0 is the row and 1 is the
        // dots. The inset for layer 1 is set only when that layer exists.
        drawable = LayerDrawable(dotsList.toTypedArray()).let {
            it.setLayerInset(0, 0, 0, getPx(15), 0)
            if (!hideDraggable) {
                it.setLayerInset(1, getPx(10), getPx(8), getPx(27), getPx(8))
            }

            it
        }

        secondaryThumbRow = context.getCompatDrawable(R.drawable.secondary_progress)!!
            .let { DrawableCompat.wrap(it) }

        secondaryDrawable = LayerDrawable(arrayOf(secondaryThumbRow)).apply {
            // The left inset equals the drawable's own intrinsic width, which shifts it right by
            // exactly its width.
            setLayerInset(0, secondaryThumbRow.intrinsicWidth, 0, 0, 0)
        }
    }

    private fun getPx(px: Int): Int {
        return px.toPx(context.resources).roundToInt()
    }
}
