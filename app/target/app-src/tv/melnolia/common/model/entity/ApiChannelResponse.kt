package tv.melnolia.common.model.entity

/**
 * Gives full Channel entries plus the same protocol order list that the group response carries.
 */
data class ApiChannelResponse(
        val success: Boolean,
        val channels: List<Channel>,
        val linear_protocol_order: List<ApiChannelProtocol>
)
