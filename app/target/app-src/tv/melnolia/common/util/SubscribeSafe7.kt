package tv.melnolia.common.util

import timber.log.Timber

/**
 * Error handler that logs and swallows the throwable without rethrowing it.
 */
internal object SubscribeSafe7 : kotlin.jvm.functions.Function1<@ParameterName(name="it") Throwable, Unit> {
    override operator fun invoke(it:Throwable) { Timber.e(it) }
}
