package tv.melnolia.common.model.entity

/**
 * Result of adding a record: its id, whether it is playable, and its expiry time.
 */
data class ApiAddRecordedResponse(
        val success: Boolean,
        val id: Long,
        val playable: Boolean,
        val date_expire: Long
)
