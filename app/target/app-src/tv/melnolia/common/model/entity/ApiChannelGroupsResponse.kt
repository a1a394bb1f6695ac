package tv.melnolia.common.model.entity

/**
 * linear_protocol_order is a List, so the order of its entries is kept as received.
 */
data class ApiChannelGroupsResponse(
        val success: Boolean,
        val channel_groups: List<ApiChannelGroup>,
        val linear_protocol_order: List<ApiChannelProtocol>
)
