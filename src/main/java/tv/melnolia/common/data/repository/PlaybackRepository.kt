/*
 * Calls the backend through ApiServices, building each request URL from a Config base URL plus a
 * suffix template whose placeholders, such as {device_token}, are replaced with values. Both
 * session calls turn a response with success false into an IllegalStateException. On success with
 * a session id, they write the id, duration and expiry back into Config, where later calls read
 * the session. getThumbnail builds its URL locally without a request and returns an empty string
 * when no thumbnail applies.
 */
package tv.melnolia.common.data.repository

import io.reactivex.Maybe
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Session
import tv.melnolia.common.model.entity.Stream
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.now

@Singleton
class PlaybackRepository
    @Inject
    constructor(
        private val config: Config,
        private val apiServices: ApiServices,
    ) {
        fun updateSession(): Maybe<Session> {
            // Unlike registration, a failed update resets sessionValidUntil to 0, first saving the
            // old value for the error message.
            return apiServices.updateSession(config.demonUrl + config.demonUpdateSuffix.replace("{device_token}", config.token))
                .map {
                    when (it.success) {
                        false -> {
                            val validUntil = config.sessionValidUntil
                            config.sessionValidUntil = 0
                            throw IllegalStateException(
                                "Request was not successful (Session was valid until $validUntil now is ${System.currentTimeMillis()})",
                            )
                        }
                        true -> it
                    }
                }
                .doOnSuccess {
                    it.sessionId?.let { it1 ->
                        config.sessionId = it1
                        config.sessionDuration = it.duration
                        // Duration is in seconds and expiry in epoch milliseconds, so a duration
                        // of 3600 gives now plus 3_600_000. A response without a sessionId leaves
                        // Config unchanged.
                        config.sessionValidUntil = System.currentTimeMillis() + it.duration * 1000
                    }
                }
        }

        fun registerSession(): Maybe<Session> {
            return apiServices.registerSession(config.demonUrl + config.demonRegistrationSuffix.replace("{device_token}", config.token))
                .map {
                    when (it.success) {
                        false ->
                            throw IllegalStateException(
                                "Request was not successful (Session was valid until ${config.sessionValidUntil} now is ${System.currentTimeMillis()})",
                            )
                        true -> it
                    }
                }
                .doOnSuccess {
                    it.sessionId?.let { it1 ->
                        config.sessionId = it1
                        config.sessionDuration = it.duration
                        config.sessionValidUntil = System.currentTimeMillis() + it.duration * 1000
                    }
                }
        }

        fun getStreamUrl(
            channelId: Long,
            start: Long,
            end: Long,
        ): Maybe<Stream> {
            // The API Maybe is returned as is, with no success check like the session calls have.
            return apiServices.getStreamSession(
                config.supervisorUrl +
                    config.supervisorUrlSuffix
                        .replace("{device_token}", config.token)
                        .replace("{channel_id}", channelId.toString())
                        .replace("{start}", start.toString())
                        .replace("{end}", end.toString()),
            )
        }

        fun getThumbnail(
            channel: Channel,
            offset: Long,
            position: Long,
        ): String {
            val toThumbnailString = config.streamThumbnailUrl + config.streamThumbnailUrlSuffix

            channel.currentEpg?.let {
                // The start is moved back by offset seconds, and position counts from there. Start
                // 1000, offset 100 and position 60 give epgStart 900_000 ms and duration 60_000
                // ms, so the URL gets 900 and 60 if that point is old enough.
                val epgStart = TimeUnit.SECONDS.toMillis(it.startTimestamp - offset)
                val duration = TimeUnit.SECONDS.toMillis(position)

                // No thumbnail for positions closer than 10 seconds to the present
                if (epgStart + duration + 10_000 >= now) {
                    return ""
                }
                return toThumbnailString
                    .replace("{channel_id}", channel.id.toString())
                    .replace("{utc_start_timestamp}", (epgStart / 1000).toString())
                    .replace("{offset_seconds}", (duration / 1000).toString())
                    .replace("{protocol_name}", channel.protocolName)
            }
            // A channel without a current broadcast has no thumbnail.
            return ""
        }
    }
