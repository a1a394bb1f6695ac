/*
 * Prepares a view's property animator so the view pops in: at start it is shown at 1% scale and
 * offset sideways, then over 350 ms it grows to full size and slides back to zero translation.
 */
package tv.melnolia.android.ui.player

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator

internal class AnimateDoubleClickAction(
    private val delegate: ExoMobileDelegate,
    private val viewToAnimate: View,
    private val isLeft: Boolean
) : (ViewPropertyAnimator) -> Unit {

    override fun invoke(animator: ViewPropertyAnimator) {
        animator.scaleX(1f)
        animator.scaleY(1f)
        animator.translationX(0f)
        animator.duration = 350
        animator.setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                viewToAnimate.scaleX = 1f
                viewToAnimate.scaleY = 1f
                // Clearing the listener stops it from firing again on later animations run through
                // the same animator.
                animator.setListener(null)
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {
                viewToAnimate.visibility = View.VISIBLE
                viewToAnimate.scaleX = 0.01f
                viewToAnimate.scaleY = 0.01f
                viewToAnimate.translationX =
                    if (isLeft) delegate.mainHeight / -2f else delegate.mainHeight / 2f
            }
        })
    }
}
