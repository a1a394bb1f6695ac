package tv.melnolia.common.model.entity

import com.google.gson.annotations.SerializedName

data class Stream(@SerializedName("stream_uri") val streamUri : String,
                  @SerializedName("protocol") val protocol : String,
                  @SerializedName("duration") val duration : Long,
                  @SerializedName("overlap_pre") val overlapPre : Long,
                  @SerializedName("overlap_post") val overlapPost : Long,
                  @SerializedName("session_auth") val sessionAuth : Boolean)
