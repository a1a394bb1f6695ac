/*
 * No-op error handler that drops any Throwable, so a subscription still has an error callback.
 */
package tv.melnolia.android.ui.player

object IgnoreError : (Throwable) -> Unit {

    override fun invoke(error: Throwable) = Unit
}
