/*
 * Builds an unstarted int ObjectAnimator for a named view property, and callers must start it.
 */
package tv.melnolia.android.util

import android.animation.ObjectAnimator
import android.view.View

fun View.animateProperty(propertyName: String, vararg values: Int): ObjectAnimator {
    return ObjectAnimator.ofInt(this, propertyName, *values)
}
