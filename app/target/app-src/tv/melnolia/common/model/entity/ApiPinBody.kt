package tv.melnolia.common.model.entity

/**
 * The pin is a String, so any leading zeros stay exactly as given.
 */
data class ApiPinBody(
    val device_token: String,
    val pin: String
)
