/*
 * Fades a view back to full opacity with decelerating easing, reversing the dim and hide fades'
 * alpha change.
 */
package tv.melnolia.android.ui.player

import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator

internal object ControllerShowFade : (ViewPropertyAnimator) -> Unit {

    override fun invoke(animator: ViewPropertyAnimator) {
        animator.alpha(1f)
        animator.interpolator = DecelerateInterpolator()
    }
}
