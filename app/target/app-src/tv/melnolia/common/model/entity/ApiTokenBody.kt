package tv.melnolia.common.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Maps the camelCase property to the "device_token" key; default Gson omits null fields.
 */
data class ApiTokenBody(@SerializedName("device_token") val deviceToken: String?)
