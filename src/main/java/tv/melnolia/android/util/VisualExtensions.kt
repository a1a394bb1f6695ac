/*
 * Maps an Int rating to a color resource; for example, 50 gives colorRating30.
 */
package tv.melnolia.android.util

import tv.melnolia.android.R

val Int.ratingColor: Int
    get() = when {
        this >= 70 -> R.color.colorRating70
        this >= 30 -> R.color.colorRating30
        else -> R.color.colorRating
    }
