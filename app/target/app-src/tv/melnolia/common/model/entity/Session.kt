package tv.melnolia.common.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Binds the session_id key; sessionId may be null, unlike duration and success.
 */
data class Session(@SerializedName("session_id") val sessionId: String?,
                   @SerializedName("duration") val duration: Long,
                   @SerializedName("success") val success: Boolean)
