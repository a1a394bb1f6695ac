/*
 * Fades the controller view to zero alpha with decelerating easing; when the fade ends, it makes
 * the center control group unclickable through the delegate, so invisible controls stop taking
 * taps.
 */
package tv.melnolia.android.ui.player

import android.animation.Animator
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import tv.melnolia.android.R

internal class HideControllerFade(private val delegate: ExoMobileDelegate) :
    (ViewPropertyAnimator) -> Unit {

    override fun invoke(animator: ViewPropertyAnimator) {
        animator.alpha(0f)
        animator.interpolator = DecelerateInterpolator()
        animator.setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                // The center layout is looked up in the delegate's view when the fade ends rather
                // than stored, so it matches the hierarchy at that moment.
                val center = delegate.view.findViewById<LinearLayout>(R.id.internal_exo_center)
                delegate.setClickable(center, false)
                // Clearing the listener keeps later animations on this animator from disabling the
                // center again.
                animator.setListener(null)
            }

            override fun onAnimationCancel(animation: Animator?) {}
        })
    }
}
