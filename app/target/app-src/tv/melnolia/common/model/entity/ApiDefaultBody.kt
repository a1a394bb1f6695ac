package tv.melnolia.common.model.entity

/**
 * The property name is the JSON key, so do not rename device_token.
 */
data class ApiDefaultBody(val device_token: String)
