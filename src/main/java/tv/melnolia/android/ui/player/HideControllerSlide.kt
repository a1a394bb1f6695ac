/*
 * Slides a view up by topHeight pixels with decelerating easing; topHeight 120 gives translationY
 * -120.
 */
package tv.melnolia.android.ui.player

import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator

internal class HideControllerSlide(private val topHeight: Float) :
    (ViewPropertyAnimator) -> Unit {

    override fun invoke(animator: ViewPropertyAnimator) {
        animator.translationY(-topHeight)
        animator.interpolator = DecelerateInterpolator()
    }
}
