/*
 * Wraps an Android AnimatorSet in a chainable builder: play, duration, startDelay, listener and
 * withEnd each configure the one wrapped set and return the same instance, so calls can be chained
 * before start. The listener method turns optional lambdas into a single AnimatorListener. Callers
 * then pass only the events they care about.
 */
package tv.melnolia.android.util

import android.animation.Animator
import android.animation.AnimatorSet

class KAnimatorSet {
    private val animatorSet = AnimatorSet()

    fun play(vararg animators: Animator): KAnimatorSet {
        // All given animators run at the same time rather than one after another.
        animatorSet.playTogether(*animators)
        return this
    }

    fun duration(duration: Long): KAnimatorSet {
        // The AnimatorSet duration is applied to each child animator and overrides their own
        // durations.
        animatorSet.duration = duration
        return this
    }

    fun startDelay(delay: Long): KAnimatorSet {
        animatorSet.startDelay = delay
        return this
    }

    fun listener(
            onRepeat: Animator.() -> Unit = {},
            onEnd: Animator.(Boolean) -> Unit = {},
            onCancel: Animator.() -> Unit = {},
            onStart: Animator.(Boolean) -> Unit = {}
    ): KAnimatorSet {
        // Each call adds another listener, and listeners added earlier stay registered.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator?) {
                // A null animator is dropped, so the lambdas always get a non-null receiver.
                animator ?: return
                animator.onRepeat()
            }

            override fun onAnimationEnd(animator: Animator?, isReverse: Boolean) {
                animator ?: return
                animator.onEnd(isReverse)
            }

            override fun onAnimationEnd(animator: Animator?) {
                animator ?: return
                // The overload without a direction reports isReverse as false, the same as a
                // forward run.
                animator.onEnd(false)
            }

            override fun onAnimationCancel(animator: Animator?) {
                animator ?: return
                animator.onCancel()
            }

            override fun onAnimationStart(animator: Animator?, isReverse: Boolean) {
                animator ?: return
                animator.onStart(isReverse)
            }

            override fun onAnimationStart(animator: Animator?) {
                animator ?: return
                animator.onStart(false)
            }
        })
        return this
    }

    /**
     * Chains two sets: the other set starts each time this one reports its end.
     */
    fun withEnd(set: KAnimatorSet): KAnimatorSet = listener(onEnd = { set.start() })

    fun start() {
        animatorSet.start()
    }
}
