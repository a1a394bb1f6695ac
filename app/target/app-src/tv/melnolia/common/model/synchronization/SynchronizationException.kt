package tv.melnolia.common.model.synchronization

/**
 * Synchronization exception.
 */
class SynchronizationException: Exception {
	/**
	 * Mirrors the four standard Exception constructors: message, cause, both or neither.
	 */
	constructor(): super()
	constructor(message: String): super(message)
	constructor(message: String, cause: Throwable): super(message, cause)
	constructor(cause: Throwable): super(cause)
}
