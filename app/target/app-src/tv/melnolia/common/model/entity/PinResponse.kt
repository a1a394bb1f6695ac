package tv.melnolia.common.model.entity

/**
 * Two flags: success of the call and correctness of the entered PIN.
 */
data class PinResponse(val success: Boolean,
                       val correct: Boolean)
