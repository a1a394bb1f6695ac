package tv.melnolia.common.util

import timber.log.Timber

/**
 * The error is only logged here, never rethrown to the caller.
 */
internal object SubscribeSafe2 : kotlin.jvm.functions.Function1<@ParameterName(name="it") Throwable, Unit> {
    /**
     * Default error handler that logs the error.
     */
    override operator fun invoke(it:Throwable) { Timber.e(it) }
}
