package tv.melnolia.common.util

import timber.log.Timber

/**
 * Logs the throwable at error level and returns without rethrowing it.
 */
internal object SubscribeSafe8 : kotlin.jvm.functions.Function1<@ParameterName(name="it") Throwable, Unit> {
    override operator fun invoke(it:Throwable) { Timber.e(it) }
}
