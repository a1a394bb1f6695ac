package tv.melnolia.common.model.entity

import com.google.gson.annotations.SerializedName

data class ApiDeviceInfoBody(
    @SerializedName("device_token") val deviceToken: String?,
    @SerializedName("private_ip") val privateIP: String,
    @SerializedName("firmware") val firmware: String
)
