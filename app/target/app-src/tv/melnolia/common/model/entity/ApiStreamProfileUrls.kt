package tv.melnolia.common.model.entity

/**
 * Both URLs are nullable, so callers must handle either being absent.
 */
data class ApiStreamProfileUrls(
    val adaptive: String?,
    val profile1: String?
)
