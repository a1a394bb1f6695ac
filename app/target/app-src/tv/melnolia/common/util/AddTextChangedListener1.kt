package tv.melnolia.common.util

/**
 * Shared no-op callback; accepts a null Editable and ignores it.
 */
internal object AddTextChangedListener1 : kotlin.jvm.functions.Function1<android.text.Editable?, Unit> {
    /**
     * Empty default callback taking the changed text.
     */
    override operator fun invoke(editable:android.text.Editable?): Unit = Unit
}
