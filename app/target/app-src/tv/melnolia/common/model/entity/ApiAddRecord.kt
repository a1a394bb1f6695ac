package tv.melnolia.common.model.entity

/**
 * Carries a device token together with the Recorded entry to be added.
 */
data class ApiAddRecord(
        val device_token: String,
        val pvr: Recorded
)
