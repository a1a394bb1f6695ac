package tv.melnolia.common.util

/**
 * Shared no-op for the four-argument text change callback; ignores every argument.
 */
internal object AddTextChangedListener2 : kotlin.jvm.functions.Function4<CharSequence?, Int, Int, Int, Unit> {
    /**
     * Empty default callback taking the text and three positions.
     */
    override operator fun invoke(
            charSequence:CharSequence?,
            start:Int,
            count:Int,
            after:Int
    ): Unit = Unit
}
