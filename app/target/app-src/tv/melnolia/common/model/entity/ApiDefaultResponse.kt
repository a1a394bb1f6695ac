package tv.melnolia.common.model.entity

/**
 * Gson does not apply Kotlin defaults, so a missing "success" reads as false.
 */
data class ApiDefaultResponse(val success: Boolean)
