package tv.melnolia.common.model.entity

/**
 * changed is nullable; treat null as an empty list before iterating.
 */
data class ApiChangesResponse(
        val success: Boolean,
        val timestamp: Long,
        val changed: List<String>?
)
