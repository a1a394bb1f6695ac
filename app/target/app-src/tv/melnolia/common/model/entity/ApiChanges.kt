package tv.melnolia.common.model.entity

/**
 * modified_since has the same Long type as ApiChangesResponse.timestamp, so one can feed the
 * other.
 */
data class ApiChanges(
        val device_token: String,
        val modified_since: Long
)
