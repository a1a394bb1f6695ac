package tv.melnolia.common.model.entity

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ApiContentSource(
    val id_protocol: Int,
    val id_content_source: Int,
    val requires_authorization: Boolean,
    val weight: Int,
    @SerializedName("utilization_factor") val utilizationFactor: Int,
    private val stream_profile_urls: JsonObject?
) {
    @Deprecated(
        message = "Rather fetch all entries via streamUrls",
        replaceWith = ReplaceWith("streamUrls.firstOrNull().orEmpty()")
    )
    /**
     * Returns an empty string when there are no URLs.
     */
    val streamUrl get() = streamUrls.firstOrNull().orEmpty()

    /**
     * Returns every value of stream_profile_urls in entry order, or an empty list when the object
     * is null or empty. Each value must be a JSON string.
     */
    val streamUrls
        get() = stream_profile_urls
            ?.entrySet()
            .orEmpty()
            .map { it.key to it.value }
            .toMap()
            .map { it.value.asString }
            .filterNotNull()
}
