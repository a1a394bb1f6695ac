/*
 * Fades a view out over 250 ms with ease-in-out easing, then removes it from layout by setting
 * frameView to GONE once the fade ends.
 */
package tv.melnolia.android.ui.player

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator

internal class FinishDoubleClickAction(private val frameView: View) :
    (ViewPropertyAnimator) -> Unit {

    override fun invoke(animator: ViewPropertyAnimator) {
        animator.alpha(0f)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 250
        animator.setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                frameView.visibility = View.GONE
                // Detaching the listener keeps later animations on this animator from hiding
                // frameView again.
                animator.setListener(null)
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}

        })
    }
}
