package tv.melnolia.common.model.entity

/**
 * Both flags are required; valid is carried apart from success, so a caller can check each one.
 */
data class TokenValidityResponse(
    val success: Boolean,
    val valid: Boolean
)
