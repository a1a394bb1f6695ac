package tv.melnolia.common.model.entity

/**
 * Gson skips Kotlin null checks, so settings can be null at runtime if absent.
 */
data class ApiMainSettingsResponse(
    val success: Boolean,
    val settings: ApiSettingsResponse
)
