/*
 * Fades a view fully out to zero alpha with decelerating easing; its visibility and layout space
 * are unchanged.
 */
package tv.melnolia.android.ui.player

import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator

internal object ControllerHideFade : (ViewPropertyAnimator) -> Unit {

    override fun invoke(animator: ViewPropertyAnimator) {
        animator.alpha(0f)
        animator.interpolator = DecelerateInterpolator()
    }
}
