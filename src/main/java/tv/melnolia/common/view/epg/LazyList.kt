package tv.melnolia.common.view.epg

/**
 * Read-only list over [input] that converts an element with [transformer] the first time it is read
 * and keeps the result, so items of a long line are built only when the grid reaches them.
 */
class LazyList<I, O : Any>(private val input: List<I>, private val transformer: (I) -> O) : AbstractList<O>() {
    private val converted = arrayOfNulls<Any>(input.size)

    override val size: Int get() = converted.size

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): O = (converted[index] ?: transformer(input[index]).also { converted[index] = it }) as O
}
