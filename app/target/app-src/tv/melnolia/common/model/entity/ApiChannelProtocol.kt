package tv.melnolia.common.model.entity

/**
 * The protocol id is an Int, unlike the Long ids used for channels and groups.
 */
data class ApiChannelProtocol(
        val id: Int,
        val name: String
)
