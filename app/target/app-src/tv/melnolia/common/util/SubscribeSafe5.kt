package tv.melnolia.common.util

import timber.log.Timber

/**
 * Only logs the error; the throwable is not passed any further.
 */
internal object SubscribeSafe5 : kotlin.jvm.functions.Function1<@ParameterName(name="it") Throwable, Unit> {
    override operator fun invoke(it:Throwable) { Timber.e(it) }
}
