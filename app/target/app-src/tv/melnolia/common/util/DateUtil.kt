package tv.melnolia.common.util

/**
 * Data class, so equality and hashCode compare both from and to.
 */
data class DateUtil(val from: Long, val to: Long)
