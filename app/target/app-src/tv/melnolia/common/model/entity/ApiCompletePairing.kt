package tv.melnolia.common.model.entity

/**
 * Gson uses these snake_case property names as the JSON keys, so renaming one changes the request
 * body.
 */
data class ApiCompletePairing(
    val device_token: String,
    val device_type_code: String,
    val name: String,
    val serial_number: String,
    val model: String
)
