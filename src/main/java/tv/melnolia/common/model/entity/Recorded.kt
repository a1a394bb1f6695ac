/*
 * A Room-stored recording that is also a data-binding observable, turning its raw fields into
 * values the UI shows. start, end and date_expired are held in epoch seconds and multiplied by
 * 1000 before any comparison with the clock. The time-based getters read the clock on every
 * access, so their results change while the object stays the same. The two comparison methods give
 * identity and content checks, and toEpg maps the recording onto an Epg.
 */
package tv.melnolia.common.model.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey
import android.databinding.Bindable
import android.databinding.BaseObservable
import java.util.concurrent.TimeUnit
import tv.melnolia.common.R
import tv.melnolia.common.model.base.ComparableModel
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.formatAsPartialDate
import tv.melnolia.common.util.or
import tv.melnolia.common.util.toTime

@Entity(tableName = "recorded")
data class Recorded(@PrimaryKey var id: Long? = -1,
               var id_channel: Long = -1,
               var id_epg: Long = -1,
               var id_broadcast: Long = -1,
               var id_program: Long? = null,
               var id_serie: Long? = null,
               var id_episode: Long? = null,
               var name: String? = null,
               var start: Long = -1,
               var end: Long = -1,
               var poster_address: String? = null,
               var short_description: String? = null,
               var actual_position: Int = -1,
               var locked: Boolean = false,
               var playable: Boolean? = null,
               var date_expired: Long? = null,
               var date_created: Long? = null,
               var date_updated: Long? = null,
               @Volatile var toDelete: Boolean = false,
               @Volatile var csfdRating: Int? = -1,
               @Volatile var genre: String? = null,
               @Volatile var year: String? = null,
               @Volatile var country: String? = null,
               @Volatile var detailAdded: Boolean = false

) : BaseObservable(), ComparableModel<Recorded> {

    /**
     * Room does not store this field, so after loading it stays null until a caller sets it.
     */
    @Ignore
    var channel: Channel? = null

    val ratingTint: Int
        get() {
            val rating = csfdRating.or { 0 }
            // Ratings 66–100 get the top colour and 33–65 the middle one. Anything else, including
            // null (read as 0), the default -1 and values above 100, falls to the base colour.
            return if (rating in 100 downTo 66) {
                R.color.colorRating66
            } else if (rating in 65 downTo 33) {
                R.color.colorRating33
            } else R.color.colorRating
        }

    val displayGenre: String
        get() = (genre?.take(1)?.toUpperCase() ?: "") + (genre?.drop(1) ?: "")

    val displayCountryYear: String
        get() {
            // Any literal "null" text inside country is removed. For example, "CZ" and "2010" give
            // "CZ, 2010", and a blank country gives the year alone.
            val countryT = (country ?: "").replace("null", "")
            val yearT = year ?: ""
            return if (yearT.isNotBlank() && countryT.isNotBlank()) {
                "$countryT, $yearT"
            } else if (countryT.isBlank()) {
                yearT
            } else {
                countryT
            }
        }

    val displayShortDescription: String
        get() = short_description?.takeIf { !it.equals("null", true) }?.let { "%s".format(it) } ?: ""

    val expiredMillis: Long
        get() = (date_expired ?: 0) * 1000

    val untilDeletion: Long
        get() {
            // Whole days left, with integer division cutting toward zero, so 36 hours left gives
            // 1. A null date_expired counts as epoch 0 and gives a large negative value.
            return (expiredMillis - System.currentTimeMillis()) / TimeUnit.DAYS.toMillis(1L)
        }

    val hasStarted: Boolean
        @Bindable get() = startMillis <= System.currentTimeMillis()

    val hasNotEnded: Boolean
        @Bindable get() = endMillis >= System.currentTimeMillis()

    val isRecorded: Boolean
        /**
         * This differs from hasStarted only at the exact start millisecond, because it uses a
         * strict comparison.
         */
        @Bindable get() = startMillis < System.currentTimeMillis()

    val lengthMillis: Long
        get() = (end - start) * 1000

    val startMillis: Long
        get() = start * 1000

    val endMillis: Long
        get() = end * 1000

    val duration: Long
        get() = endMillis - startMillis

    val progress: Float
        get() = minOf(((System.currentTimeMillis() - startMillis) * 1F / lengthMillis * 100f), 100f)

    val title: String
        get() = name ?: ""

    val poster: String
        get() = poster_address ?: ""

    /**
     * Addresses that start with http are kept as they are. Others get the image server prefix, or
     * no prefix when config is null.
     */
    fun getPoster(config: Config?): String = if (poster.startsWith("http")) poster else "${config?.imageServer ?: ""}$poster"

    val detailSubtitle: String
        get() = StringBuilder().append(startMillis.formatAsPartialDate())
                .append(", ")
                .append(duration.toTime())
                .append(", ")
                .append(channel?.name)
                .toString()

    override fun sameAs(other: Recorded): Boolean {
        // Either id or id_broadcast must match, and id_channel must always match.
        return (id == other.id || id_broadcast == other.id_broadcast) && id_channel == other.id_channel
    }

    override fun contentSameAs(other: Recorded): Boolean {
        return this == other
    }

    fun toEpg(): Epg {
        // A null rating becomes 0 and a null id_program becomes -1. The length goes in as whole
        // milliseconds, and the poster is passed as stored, without the server prefix.
        return Epg(id_broadcast, genre, csfdRating ?: 0, id_epg, start, 0, null, country,
                short_description, name, lengthMillis.toInt(),
                year, id_program ?: -1, end, poster,
                0, null, null, false, true, 0)
    }
}
