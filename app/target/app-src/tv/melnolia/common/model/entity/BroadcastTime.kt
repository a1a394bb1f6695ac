package tv.melnolia.common.model.entity

/**
 * Plain Int bounds; nothing here checks that from is not after to.
 */
data class BroadcastTime(val from: Int,
                    val to: Int)
