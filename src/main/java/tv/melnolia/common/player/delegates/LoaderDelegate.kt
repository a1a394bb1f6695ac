package tv.melnolia.common.player.delegates

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.max
import timber.log.Timber
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Session
import tv.melnolia.common.model.entity.Stream
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.Constants.MINIMAL_SESSION_DELAY
import tv.melnolia.common.util.applySchedulers
import tv.melnolia.common.util.now

/**
 * Base of every loader. The DSL is built at construction; requestPlayback fetches the stream,
 * opens a session first when the stream needs one (and keeps it up to date while playing), and
 * hands the stream (or null on failure) to the DSL's stream listener on the main thread.
 */
abstract class LoaderDelegate(private val shouldDelay: Boolean, init: DSL.() -> Unit) {

	companion object {
		/**
		 * How long a delayed loader waits before fetching its stream.
		 */
		val DELAY = TimeUnit.SECONDS.toMillis(1)
	}

	enum class LoaderType { LIVE, TIMESHIFT, ARCHIVE, NONE }

	/**
	 * Filled by the loader's owner. Sessions and stream URLs come from the owner's repository.
	 */
	class DSL {
		var channel: Channel = Channel()
		var loaderType: LoaderType = LoaderType.NONE
		/**
		 * Start position in milliseconds, passed to the stream listener as startAt.
		 */
		var offset: Long = 0L
		var registerSession: () -> Maybe<Session> = { Maybe.empty() }
		var updateSession: () -> Maybe<Session> = { Maybe.empty() }
		/**
		 * Arguments are channel id, start and end timestamps.
		 */
		var streamUrl: (Long, Long, Long) -> Maybe<Stream> = { _, _, _ -> Maybe.empty() }
		internal var listener: (Stream?, Long) -> Unit = { _, _ -> }

		fun streamListener(listener: (stream: Stream?, startAt: Long) -> Unit) {
			this.listener = listener
		}
	}

	val values = DSL().apply(init)

	/**
	 * Starts as the DSL's channel and follows update(); the DSL keeps the channel it was built with.
	 */
	var channel: Channel = values.channel
		private set

	val playingType: LoaderType get() = values.loaderType

	/**
	 * Session updates are skipped while the player is not on screen.
	 */
	var playerVisible: Boolean = true

	private var streamDisposable: Disposable? = null
	private var sessionDisposable: Disposable? = null

	abstract fun fetchStream(): Single<Stream>

	abstract fun notifyStreamError()

	fun update(channel: Channel) {
		this.channel = channel
	}

	/**
	 * Drops any running request and session updates, then fetches the stream again.
	 */
	fun requestPlayback() {
		disassemble()
		streamDisposable = Single.timer(if (shouldDelay) DELAY else 0L, TimeUnit.MILLISECONDS)
			.flatMap { fetchStream() }
			.flatMap { stream ->
				if (!stream.sessionAuth) Single.just(stream)
				// A session that Config still holds as valid is reused; otherwise one is registered.
				else (if (Config.isSessionValid()) Maybe.empty() else values.registerSession())
					.map { stream }.toSingle(stream).doOnSuccess { keepSession() }
			}
			.applySchedulers()
			.subscribe({ values.listener(it, values.offset) }, { values.listener(null, values.offset) })
	}

	fun restart() = requestPlayback()

	fun disassemble() {
		streamDisposable?.dispose()
		sessionDisposable?.dispose()
	}

	/**
	 * Durations are in seconds. The session is updated MINIMAL_SESSION_DELAY before it lapses, but
	 * never more often than every MINIMAL_SESSION_DELAY; once it has lapsed (a failed update
	 * lapses it) a new one is registered.
	 */
	private fun keepSession() {
		sessionDisposable?.dispose()
		val period = max(Config.sessionDuration - MINIMAL_SESSION_DELAY, MINIMAL_SESSION_DELAY)
		val first = max((Config.sessionValidUntil - now) / 1000 - MINIMAL_SESSION_DELAY, 0)
		sessionDisposable = Observable.interval(first, period, TimeUnit.SECONDS)
			.filter { playerVisible }
			.flatMapMaybe {
				(if (Config.isSessionValid()) values.updateSession() else values.registerSession())
					.doOnError { Timber.e(it) }.onErrorComplete()
			}
			.subscribe()
	}
}
