package tv.melnolia.common.model.entity

/**
 * Equality compares success and each Recorded element of pvrs, in order.
 */
data class ApiRecordedResponse(
    val success: Boolean,
    val pvrs: List<Recorded>
)
