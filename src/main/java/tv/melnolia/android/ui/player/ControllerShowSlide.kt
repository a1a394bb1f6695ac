/*
 * Slides a view back to zero vertical translation with decelerating easing, reversing the upward
 * offset HideControllerSlide applies.
 */
package tv.melnolia.android.ui.player

import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator

internal object ControllerShowSlide : (ViewPropertyAnimator) -> Unit {

    override fun invoke(animator: ViewPropertyAnimator) {
        animator.translationY(0f)
        animator.interpolator = DecelerateInterpolator()
    }
}
