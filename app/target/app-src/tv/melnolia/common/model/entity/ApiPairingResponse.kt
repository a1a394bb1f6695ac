package tv.melnolia.common.model.entity

/**
 * The token is a non-null String, and equality compares only that value.
 */
data class ApiPairingResponse(
    val token: String
)
