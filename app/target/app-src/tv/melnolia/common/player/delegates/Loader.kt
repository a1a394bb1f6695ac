package tv.melnolia.common.player.delegates

import io.reactivex.Single
import timber.log.Timber
import tv.melnolia.common.model.entity.Stream

/**
 * IShift loader.
 */
sealed class Loader constructor(
	type: LoaderType,
	shouldDelay: Boolean,
	init: DSL.() -> Unit
): LoaderDelegate(shouldDelay, init)  {

	/**
	 * Live playback loader.
	 */
	class Live(shouldDelay: Boolean, init: DSL.() -> Unit): Loader(LoaderType.LIVE, shouldDelay, init) {
		override fun fetchStream(): Single<Stream> = Single.just(Stream(channel.streamUrl, "", 0, 0, 0,true))

		override fun notifyStreamError() {

			// Each stream error moves the channel to its next URL and restarts playback.
			channel.nextStreamUrl()

			restart()
		}

		/**
		 * Playback is requested at construction, after the superclass constructor has run.
		 */
		init {
			requestPlayback()
		}
	}

	/**
	 * Archive's timeshift loader.
	 */
	class Archive(shouldDelay: Boolean, init: DSL.() -> Unit): Loader(LoaderType.TIMESHIFT, shouldDelay, init) {

		/**
		 * Without a current EPG entry there is no time range, so the stream fails.
		 */
		override fun fetchStream(): Single<Stream> = channel.currentEpg?.run {

			Timber.i("Fetching stream $channelId $startTimestamp $endTimestamp")

			values.streamUrl(channelId, startTimestamp, endTimestamp).toSingle()

		} ?: Single.error(RuntimeException())

		/**
		 * Archive errors neither switch URL nor restart.
		 */
		override fun notifyStreamError() {}

		init {
			requestPlayback()
		}
	}

	/**
	 * Never requests playback, and fetchStream always fails.
	 */
	class Dummy: Loader(LoaderType.NONE, false, {})
	{
		override fun fetchStream(): Single<Stream>
		{
			return Single.error(NotImplementedError("This function is not implemented"))
		}

		override fun notifyStreamError()
		{
		// Do nothing
		}
	}
}
