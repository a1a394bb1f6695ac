/*
 * Fades a view to 0.7 alpha, leaving it partly dimmed, with decelerating easing; other timing
 * stays as set.
 */
package tv.melnolia.android.ui.player

import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator

internal object ControllerDimFade : (ViewPropertyAnimator) -> Unit {

    override fun invoke(animator: ViewPropertyAnimator) {
        animator.alpha(0.7f)
        animator.interpolator = DecelerateInterpolator()
    }
}
