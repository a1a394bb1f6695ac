/*
 * Builds a typed ValueAnimator: the of factories store int, float or object values, then duration
 * and listener configure it and toSet hands it to a KAnimatorSet for playing.
 */
package tv.melnolia.android.util

import android.animation.ValueAnimator

class KValueAnimator<T> {
    companion object {
        fun of(vararg values: Int): KValueAnimator<Int> {
            return KValueAnimator<Int>().values(*values)
        }

        fun of(vararg values: Float): KValueAnimator<Float> {
            return KValueAnimator<Float>().values(*values)
        }

        /**
         * Int and Float arguments resolve to the more specific overloads above, so only other
         * types reach setObjectValues.
         */
        fun <T : Any> of(vararg values: T): KValueAnimator<T> {
            return KValueAnimator<T>().values(*values)
        }
    }

    private val animator = ValueAnimator()

    private fun values(vararg values: Int): KValueAnimator<T> {
        animator.setIntValues(*values)
        return this
    }

    private fun values(vararg values: Float): KValueAnimator<T> {
        animator.setFloatValues(*values)
        return this
    }

    private fun values(vararg values: Any): KValueAnimator<T> {
        animator.setObjectValues(*values)
        return this
    }

    fun duration(duration: Long): KValueAnimator<T> {
        animator.duration = duration
        return this
    }

    fun listener(listener: (T) -> Unit): KValueAnimator<T> {
        // The cast holds because the of factory that was used fixes T to the stored value type.
        @Suppress("UNCHECKED_CAST")
        animator.addUpdateListener { listener(it.animatedValue as T) }
        return this
    }

    /**
     * Each call wraps the same animator in a new set.
     */
    fun toSet(): KAnimatorSet = KAnimatorSet().play(animator)
}
