package tv.melnolia.common.util

import timber.log.Timber

/**
 * Logs the throwable and returns, so nothing is rethrown to subscribers.
 */
internal object SubscribeSafe4 : kotlin.jvm.functions.Function1<@ParameterName(name="it") Throwable, Unit> {
    override operator fun invoke(it:Throwable) { Timber.e(it) }
}
