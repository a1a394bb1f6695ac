package tv.melnolia.common.model.base

/**
 * A model that diffing lists can compare: the same entry, and the same content.
 */
interface ComparableModel<T> {
    fun sameAs(other: T): Boolean

    fun contentSameAs(other: T): Boolean
}
