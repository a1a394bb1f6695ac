package tv.melnolia.common.model.entity

/**
 * Carries both id and epg_id; keep the two apart when matching items to other data.
 */
data class ApiChannelGroupItem(
        val id: Long,
        val epg_id: Long,
        val name: String
)
