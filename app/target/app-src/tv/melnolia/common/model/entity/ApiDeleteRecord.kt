package tv.melnolia.common.model.entity

/**
 * Property names are the JSON keys; id is a Long so large record ids fit.
 */
data class ApiDeleteRecord(val device_token: String, val id: Long)
