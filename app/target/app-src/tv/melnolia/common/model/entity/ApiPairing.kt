package tv.melnolia.common.model.entity

/**
 * pairing_code is the JSON key; renaming it changes the wire format.
 */
data class ApiPairing(
    val pairing_code: String,
)
