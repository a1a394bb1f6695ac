/*
 * Represents one programme-guide entry as a Room row and derives display text and playback state
 * from it and from the channel it is paired with. Times are stored as epoch seconds; the
 * millisecond getters feed the now, future, archive, record and lock checks, which compare against
 * the device clock on every read. The channel reference is transient: pairWithChannel sets it and
 * links the channel's current entry back, and unpair clears both. Most channel-dependent flags
 * return false while no channel is paired. The companion builds placeholder entries with id -1,
 * which isGap reports as gaps.
 */
package tv.melnolia.common.model.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey
import android.content.res.Resources
import android.databinding.ObservableBoolean
import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import tv.melnolia.common.R
import tv.melnolia.common.model.base.ComparableModel
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.dayEnd
import tv.melnolia.common.util.dayStart
import tv.melnolia.common.util.formatAsPartialDate
import tv.melnolia.common.util.formatAsTime
import tv.melnolia.common.util.now
import tv.melnolia.common.util.or
import tv.melnolia.common.util.plusAssign
import tv.melnolia.common.util.subscribeSafe
import tv.melnolia.common.util.toTime

/**
 * Every index starts with epg_id, so a query that filters on epg_id plus one of the time columns
 * (two-hour window, day or start timestamp) can use an index.
 */
@Entity(
    tableName = "epg",
    indices = [
        Index(name = "epg_fetch_current_list_for_two_hour_index", value = ["epg_id", "startTwoHourWindow"]),
        Index(name = "epg_fetch_current_list_for_day_index", value = ["epg_id", "startDay"]),
        Index(name = "epg_idx_id_starttimestamp", value = ["epg_id", "startTimestamp"])
    ]
)
/**
 * Only the constructor properties take part in the generated equals, hashCode and copy. The body
 * fields (channel, updater, observableIsNow, cameFromType) are left out, and contentSameAs relies
 * on that.
 */
data class Epg(
    @PrimaryKey var id: Long = 0,
    var genre: String?,
    var csfd: Int = 0,
    var epg_id: Long = 0,
    var startTimestamp: Long = 0,
    var startDay: Int = 0,
    var format: String?,
    var country: String?,
    var description: String?,
    var name: String?,
    var length: Int = 0,
    var year: String?,
    var program_id: Long = 0,
    var endTimestamp: Long = 0,
    var thumbnailUrl300: String?,
    var periodical: Int = 0,
    var episode_name: String?,
    var episode_description: String?,
    var live: Boolean = false,
    var isRecorded: Boolean = false,
    var startTwoHourWindow: Int = 0
) : ComparableModel<Epg> {
    /**
     * The field is not persisted. It is volatile so that a pairing made on one thread is seen by
     * reads on another.
     */
    @Ignore
    @Volatile var channel: Channel? = null
        internal set

    /**
     * Returns -1 while the entry is unpaired. Because of this, sameAs still matches two unpaired
     * entries that share an id.
     */
    val channelId: Long
        get() = channel?.id ?: -1

    val channelName: String?
        get() = channel?.name

    val isPeriodical: Boolean
        get() = periodical > 0

    /**
     * An IntProgression such as 100 downTo 66 contains 66..100. So csfd 70 maps to colorRating66,
     * 50 maps to colorRating33, and 20, 0 or anything above 100 maps to colorRating.
     */
    val ratingTint: Int
        get() = when (csfd) {
            in 100 downTo 66 -> R.color.colorRating66
            in 65 downTo 33 -> R.color.colorRating33
            else -> R.color.colorRating
        }

    val canRecord: Boolean
        get() {
            channel?.let {
                val catchupHours = it.catchup_length or 0
                // The hour count is truncated. A programme that started 30 h ago against a 24 h
                // catchup fails the check. A future programme gives a negative count, so it passes
                // whenever pvr is true.
                val hoursSinceStart = TimeUnit.MILLISECONDS.toHours(now - startMillis)
                return it.pvr == true && catchupHours >= hoursSinceStart
            }
            return false
        }

    val isLocked: Boolean
        get() {
            // The lock range is taken for the programme's midpoint. This means a programme is
            // judged by the day it mostly falls in.
            val lockedRange = getLockedRange((startMillis + endMillis) / 2)
            // A lock running past midnight began the day before for the programmes after midnight.
            val lockedRangeBefore = getLockedRange((startMillis + endMillis) / 2 - 86400000L)
            channel?.let {
                // Only the start and end instants are tested against each range. An empty range
                // from a locked channel counts as locked, so a locked channel with no lock window
                // locks every programme.
                return it.locked && (startMillis in lockedRange || endMillis in lockedRange || startMillis in lockedRangeBefore || endMillis in lockedRangeBefore || lockedRange == LongRange.EMPTY)
            }
            return false
        }

    /**
     * The range excludes endMillis, so adjacent entries do not share their boundary instant.
     */
    val startEndRange: LongRange
        get() = startMillis until endMillis

    val duration: Long
        get() = endMillis - startMillis

    val startMillis: Long
        get() = startTimestamp * 1000

    val endMillis: Long
        get() = endTimestamp * 1000

    /**
     * The result is not clamped. Thirty minutes into a 60-minute show gives 50, but it is negative
     * before the start and above 100 after the end.
     */
    val runtimeProgress: Int
        get() = Math.round(((System.currentTimeMillis() - startMillis) * 1f / duration) * 100f)

    /**
     * Placeholder entries from the companion factories carry id -1, so they always count as gaps.
     */
    val isGap: Boolean
        get() = id == -1L || epg_id == -1L

    /**
     * Matches a case-insensitive "hd" anywhere in the channel name. The check is false when no
     * channel is paired.
     */
    val isHD: Boolean
        get() = channelName?.contains("hd", true) == true

    val isFuture: Boolean
        get() {
            val startMillis = startMillis
            // The range is inclusive, so an entry starting exactly now is both future and isNow.
            return System.currentTimeMillis() in 0..startMillis
        }

    /**
     * Minutes are truncated, so 95 min 30 s shows as 95 min. String.format prints "null" for an
     * unpaired channel.
     */
    val channelTime: String
        get() = String.format(
            "%s, %s, %d min",
            channel?.name, startMillis.formatAsPartialDate(), ((endMillis - startMillis) / 1000 / 60)
        )

    /**
     * An empty episode_description falls through to description, and then to "".
     */
    val descriptionToShow: String
        get() = episode_description?.run {
            if (episode_description?.isNotEmpty() == true) episode_description else null
        } ?: description ?: ""

    /**
     * Falls back to the description rather than the programme name when there is no episode name.
     */
    val episodesSubtitle: String
        get() = episode_name?.run {
            if (episode_name?.isNotEmpty() == true) episode_name else null
        } ?: description ?: ""

    val timeshift: Boolean
        get() = channel?.timeshift == true

    /**
     * Only entries that have already started can be in the archive, and only on channels with a
     * non-zero catchup length. With a 48 h catchup (172800 s), a start 100000 s ago qualifies. A
     * recorded entry also qualifies past the window.
     */
    val isInArchive: Boolean
        get() {
            channel?.let {
                val serviceCatchupLength = it.catchup_length or 0
                if (serviceCatchupLength == 0) return false
                if (isFuture) return false
                // Seconds elapsed since the start. This is compared with the catchup window
                // converted from hours to seconds.
                val timeInPast = System.currentTimeMillis() / 1000 - startTimestamp
                val catchupLength = TimeUnit.HOURS.toSeconds(serviceCatchupLength.toLong())
                return timeInPast in 0..catchupLength || isRecorded
            }
            return false
        }

    /**
     * Stays null until observableIsNow is first read. That keeps the timer from being started
     * twice.
     */
    @Ignore
    private var updater: Disposable? = null

    // Starts a once-a-minute refresh of the "is now" state on first access
    @Ignore
    val observableIsNow: ObservableBoolean = ObservableBoolean(false)
        get() {
            // Created lazily on first read. startWith(0) sets the value at once instead of after
            // the first minute. interval emits on RxJava's computation scheduler, not the main
            // thread.
            // The timer holds the item weakly, so it stops at its first tick after the item is gone.
            if (updater == null) {
                val self = WeakReference(this)
                updater = Observable.interval(1, TimeUnit.MINUTES)
                    .startWith(0L)
                    .takeWhile { self.get() != null }
                    .subscribeSafe {
                        self.get()?.let { owner -> owner.observableIsNow.set(owner.isNow) }
                    }
            }
            // Returns the same backing ObservableBoolean each time, so bindings attached once keep
            // receiving the per-minute updates.
            return field
        }

    val isNow: Boolean
        get() {
            val startMillis = startMillis
            val endMillis = endMillis
            // Both ends are inclusive. At the exact boundary between two consecutive entries, both
            // report now.
            return System.currentTimeMillis() in startMillis..endMillis
        }

    /**
     * With an episode name this yields "Name. Description", with the description part empty if it
     * is null. Without an episode name it uses descriptionToShow.
     */
    val osdDescription: String
        get() = when {
            episode_name != null -> "%s. %s".format(episode_name, episode_description ?: "")
            episode_name == null -> descriptionToShow
            else -> {
                var genreText = genre ?: ""
                if (!genreText.isBlank()) genreText += ", "
                var countryText = country ?: ""
                if (!countryText.isBlank()) countryText += " "
                val yearText = year ?: ""
                "%s, %s (%s)".format(genreText, countryText, if (!yearText.isBlank()) "($yearText)" else yearText)
            }
        }

    val title: String
        get() = name ?: ""

    val genreCountryRuntime: String
        get() {
            // Capitalises the first letter of the genre, so "drama" becomes "Drama".
            var genreText = (if (genre.isNullOrEmpty()) "" else genre!!.substring(0, 1).toUpperCase() + genre!!.substring(1))
            // Strips any literal "null" text from the country string.
            var countryText = (if (country == null) "" else country!!).replace("null", "")
            val yearText = (if (year == null) "" else year!!)
            // Traces for genre "drama", country "CZ" and year "2001": the full set gives "Drama,
            // CZ, 2001". With no country it gives "Drama, 2001", and with no genre it gives "CZ,
            // 2001".
            if (!yearText.isBlank() && !countryText.isBlank()) {
                countryText += ", $yearText"
            } else if (countryText.isBlank()) {
                countryText = yearText;
            }
            if (!genreText.isBlank() && !countryText.isBlank()) {
                genreText = "%s, %s".format(genreText, countryText)
            } else if (genreText.isBlank()) {
                genreText = if (!countryText.isBlank()) countryText else ""
            }
            return genreText
        }

    /**
     * Uses the episode description when it is non-empty, otherwise the same fallback chain as
     * descriptionToShow.
     */
    val longDescription: String
        get() = if (episode_description.isNullOrEmpty()) descriptionToShow else episode_description ?: ""

    val poster: String
        get() = thumbnailUrl300 ?: ""

    /**
     * A csfd of 85 gives "85%". Zero or a negative value gives an empty string.
     */
    val rating: String
        get() = if (csfd > 0) "%d%%".format(csfd) else ""

    val isPlayable: Boolean
        get() = isNow

    val formattedStart: String
        get() = startMillis.formatAsTime()

    val isBackwardsPlayable: Boolean
        get() = isInArchive

    /**
     * Always starts with the duration, then branches on program_id and periodical. A
     * non-periodical entry with genre drama, country CZ, year 2001 and description Plot reads
     * "<duration>, drama, CZ (2001). Plot".
     */
    val channelsSubtitle: String
        get() = StringBuilder().apply {
            append(duration.toTime())
            if (program_id > 0) {
                if (periodical > 0) {
                    // A periodical entry without an episode name shows only its description after
                    // the duration. With an episode name it shows genre, country, year and episode
                    // fields instead, and the description is omitted.
                    if (episode_name.isNullOrBlank()) {
                        append(if (!description.isNullOrBlank()) ", " + description else "")
                    } else {
                        append(if (!genre.isNullOrBlank()) ", " + genre else "")
                        append(if (!country.isNullOrBlank()) ", " + country else "")
                        append(if (!year.isNullOrBlank()) "(" + year + ")." else "")
                        append(" " + episode_name)
                        append(if (!episode_description.isNullOrBlank()) ". " + episode_description else "")
                    }
                } else {
                    append(if (!genre.isNullOrBlank()) ", " + genre else "")
                    append(if (!country.isNullOrBlank()) ", " + country else "")
                    append(if (!year.isNullOrBlank()) " (" + year + ")." else "")
                    append(if (!description.isNullOrBlank()) " " + description else "")
                }
            } else if (!description.isNullOrBlank()) {
                append(", " + description)
            }
        }.toString()

    /**
     * String concatenation writes "null" when no channel is paired.
     */
    val detailEpisodesSubtitle: String
        get() = channelName + ", " + startMillis.formatAsPartialDate() + ", " + duration.toTime()

    /**
     * Holds only the text part. In the periodical case with an episode name it produces "Episode.
     * " followed by the episode description, or just "Episode. " when that is blank.
     */
    val detailEpisodesSubtitle2: String
        get() = StringBuilder().apply {
            if (program_id > 0) {
                if (periodical > 0) {
                    if (episode_name.isNullOrBlank()) {
                        if (!description.isNullOrBlank()) {
                            append(description)
                        }
                    } else {
                        append(episode_name + ". ")
                        if (!episode_description.isNullOrBlank()) {
                            append(episode_description)
                        }
                    }
                } else if (!description.isNullOrBlank()) {
                    append(description)
                }
            } else if (!description.isNullOrBlank()) {
                append(description)
            }
        }.toString()

    /**
     * Only the duration is produced when program_id is 0. The same holds for a periodical entry
     * without an episode name.
     */
    val epgDetailSubtitle: String
        get() = StringBuilder().apply {
            append(duration.toTime())
            if (program_id > 0) {
                if (periodical > 0) {
                    if (!episode_name.isNullOrBlank()) {
                        if (!genre.isNullOrBlank()) {
                            // The += uses the plusAssign operator imported from the util package,
                            // applied to the StringBuilder receiver.
                            this += ", " + genre
                        }
                        if (!country.isNullOrBlank()) {
                            this += ", " + country
                        }
                        if (!year.isNullOrBlank()) {
                            this += " (" + year + ")."
                        }
                    }
                } else {
                    if (!genre.isNullOrBlank()) {
                        this += ", " + genre
                    }
                    if (!country.isNullOrBlank()) {
                        this += ", " + country
                    }
                    if (!year.isNullOrBlank()) {
                        this += "(" + year + ")."
                    }
                }
            }
        }.toString()

    /**
     * Follows the same branches as detailEpisodesSubtitle2, but appends through the plusAssign
     * operator.
     */
    val epgDetailText: String
        get() = StringBuilder().apply {
            if (program_id > 0) {
                if (periodical > 0) {
                    if (episode_name.isNullOrBlank()) {
                        if (!description.isNullOrBlank()) {
                            this += description
                        }
                    } else {
                        this += episode_name + ". "
                        if (!episode_description.isNullOrBlank()) {
                            this += episode_description
                        }
                    }
                } else if (!description.isNullOrBlank()) {
                    this += description
                }
            } else if (!description.isNullOrBlank()) {
                this += description
            }
        }.toString()

    /**
     * Produces the formatted start time, followed by the description after a space when one is
     * present.
     */
    val gridSubtitle: String
        get() {
            val builder = StringBuilder()
            builder.append(startMillis.formatAsTime())
            if (!TextUtils.isEmpty(description)) {
                builder.append(" ").append(description)
            }
            return builder.toString()
        }

    /**
     * Not persisted. It is -1 until set, and the CAME_FROM_* constants in the companion are the
     * other values.
     */
    @Ignore
    var cameFromType: Int = -1

    /**
     * A poster starting with "http" (which also covers https) is used as is. Otherwise the image
     * server is prepended with no separator added, or nothing is prepended if config is null.
     */
    fun getPoster(config: Config?): String {
        return if (poster.startsWith("http")) {
            poster
        } else {
            (config?.imageServer ?: "") + poster
        }
    }

    /**
     * Clears whatever the channel currently points to as its current entry, then drops this
     * entry's channel reference.
     */
    fun unpair() {
        channel?.currentEpg = null
        channel = null
    }

    /**
     * Pairing a placeholder (id -1) switches off pvr, catchup and timeshift on the shared channel
     * object itself. Afterwards canRecord, isInArchive and timeshift read false for anything
     * paired with that channel. Passing notifyChanges = false skips the channel notifications.
     */
    fun pairWithChannel(channel: Channel, notifyChanges: Boolean = true): Epg {
        if (this.id == -1L) {
            channel.pvr = false
            channel.catchup_length = 0
            channel.timeshift = false
        }
        this.channel = channel
        if (channel.currentEpg != this)
            channel.currentEpg = this
        if (notifyChanges) {
            channel.notifyChange()
            channel.updateProgress()
        }
        return this
    }

    /**
     * Reading observableIsNow here also starts the per-minute timer if it was not running.
     */
    @Deprecated("Item does this by itself once observable field is accessed")
    fun updateNowState() {
        observableIsNow.set(isNow)
    }

    /**
     * Returns an empty range when no channel is paired. isLocked then still returns false, because
     * it needs the channel.
     */
    fun getLockedRange(date: Long): LongRange {
        return channel?.getLockRange(date) or LongRange.EMPTY
    }

    /**
     * Compares ids only. sameAs also requires equal channelId, so a paired and an unpaired copy of
     * the same entry differ there.
     */
    fun prettyMuchSameAs(other: Epg): Boolean = this.id == other.id

    override fun sameAs(other: Epg): Boolean = this.id == other.id && this.channelId == other.channelId

    /**
     * Uses the data-class equals, which covers the persisted fields only. Pairing state and the
     * now flag are ignored.
     */
    override fun contentSameAs(other: Epg): Boolean = this == other

    /**
     * The channel id falls back to 0 without a channel. The locked flag is read from that
     * channel's current entry, not from this entry.
     */
    fun asRecorded(channel: Channel? = this.channel): Recorded = run {
        Recorded(
            null,
            channel?.id ?: 0,
            this.epg_id,
            this.id,
            this.program_id,
            null,
            null,
            this.name,
            this.startTimestamp,
            this.endTimestamp,
            if (poster.startsWith("http")) poster else Config.imageServer + poster,
            this.description,
            0,
            channel?.currentEpg?.isLocked == true,
            null,
            null,
            null,
            null,
            this.isRecorded,
            csfdRating = this.csfd,
            genre = this.genre,
            year = this.year,
            country = this.country,
        )
    }

    companion object {
        const val CAME_FROM_LIVE = 1
        const val CAME_FROM_EPISODES = 2
        const val CAME_FROM_RECORDS = 3

        /**
         * Builds a gap entry covering the given millisecond span. Milliseconds are truncated to
         * whole seconds, so 1500 ms becomes 1 s.
         */
        fun spacer(startMillis: Long, endMillis: Long): Epg = Epg(
            id = -1,
            genre = "",
            csfd = 0,
            epg_id = 0,
            startTimestamp = startMillis / 1000,
            startDay = 0,
            format = "",
            country = "",
            description = "",
            name = "",
            length = 0,
            year = "",
            program_id = 0,
            endTimestamp = endMillis / 1000,
            thumbnailUrl300 = "",
            periodical = 0,
            episode_name = "",
            episode_description = "",
            live = false,
            isRecorded = false,
            startTwoHourWindow = 0
        )

        /**
         * A gap entry with zero start and end, so its duration is 0.
         */
        fun empty(): Epg = Epg(
            id = -1,
            genre = "",
            csfd = 0,
            epg_id = 0,
            startTimestamp = 0,
            startDay = 0,
            format = "",
            country = "",
            description = "",
            name = "",
            length = 0,
            year = "",
            program_id = 0,
            endTimestamp = 0,
            thumbnailUrl300 = "",
            periodical = 0,
            episode_name = "",
            episode_description = "",
            live = false,
            isRecorded = false,
            startTwoHourWindow = 0
        )

        /**
         * Spans the current day from dayStart to dayEnd and uses a string resource as its name.
         * The id of -1 makes isGap true, and pairing it disables recording features on the
         * channel.
         */
        fun currentPlaceholderEpg(resources: Resources): Epg = Epg(
            id = -1,
            genre = "",
            csfd = 0,
            epg_id = 0,
            startTimestamp = System.currentTimeMillis().dayStart() / 1000,
            startDay = 0,
            format = "",
            country = "",
            description = "",
            name = resources.getString(R.string.empty_channel_program_name),
            length = 0,
            year = "",
            program_id = 0,
            endTimestamp = System.currentTimeMillis().dayEnd() / 1000,
            thumbnailUrl300 = "",
            periodical = 0,
            episode_name = "",
            episode_description = "",
            live = false,
            isRecorded = false,
            startTwoHourWindow = 0
        )
    }
}
