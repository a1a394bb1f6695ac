package tv.melnolia.common.model.entity

/**
 * Lists its channels as ApiChannelGroupItem entries, which hold ids and names, not full Channel
 * objects.
 */
data class ApiChannelGroup(
        val id: Long,
        val name: String,
        val system: Boolean,
        val channels: List<ApiChannelGroupItem>
)
