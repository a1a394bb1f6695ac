/*
 * Holds one search-result programme entry and turns its raw fields into display strings: a rating
 * tint and percentage from csfd, a genre/country/year line, and titles and descriptions that
 * prefer episode data over the programme's own. The poster URL gets the configured image server
 * prefixed when it is relative. asEpg copies only the id and the two timestamps into a new Epg and
 * pairs it with a given channel. For list diffing, sameAs compares ids, while contentSameAs uses
 * data-class equality over every constructor field.
 */
package tv.melnolia.common.model.entity

import tv.melnolia.common.R
import tv.melnolia.common.model.base.ComparableModel
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.plusAssign

data class SearchSimilarEpg(
    var id: Long,
    var genre: String?,
    var csfd: Int,
    var epg_id: Int,
    var name: String,
    var thumbnailUrl300: String,
    var thumbnailUrl: String,
    var startTimestamp: Long,
    var length: Int,
    var country: String?,
    var description: String?,
    var year: String?,
    var format: String?,
    var endTimestamp: Long,
    var channelName: String?,
    var channelId: Long,
    var periodical: Int,
    var episode_name: String?,
    var episode_description: String?,
    var total_count: Int,
    var live: Boolean
) : ComparableModel<SearchSimilarEpg> {
    /**
     * Values 66..100 get the top tint and 33..65 the middle one; anything else, including 0..32,
     * negatives and values above 100, falls to the default color.
     */
    val ratingTint: Int
        get() = when (csfd) {
            in 66..100 -> R.color.colorRating66
            in 33..65 -> R.color.colorRating33
            else -> R.color.colorRating
        }

    fun getDisplayGenre(): String {
        // Only the first character is upper-cased, so "drama" becomes "Drama"; a null genre yields
        // "".
        return "${genre?.take(1)?.toUpperCase() ?: ""}${genre?.drop(1) ?: ""}"
    }

    fun getDisplayCountryYear(): String {
        // Any literal "null" text is removed from the country. With country "CZ" and year "2010"
        // this returns "CZ, 2010"; with no country it returns "2010"; with a blank year it returns
        // "CZ".
        var country = country.orEmpty().replace("null", "")
        val year = year.orEmpty()
        if (year.isNotBlank() && country.isNotBlank()) {
            country = "$country, $year"
        } else if (country.isBlank()) {
            country = year
        }
        return country
    }

    fun getDescriptionToShow(): String =
        episode_description.takeIf { !it.isNullOrEmpty() } ?: description.orEmpty()

    /**
     * Only an empty or null episode name falls back to name; a blank one such as " " is kept.
     */
    fun getTitle(): String = episode_name.takeUnless { it.isNullOrEmpty() } ?: name

    // Joins the non-blank parts of genre and country/year with ", "
    fun getGenreCountryRuntime(): String {
        return listOf(
            "${genre?.take(1)?.toUpperCase() ?: ""}${genre?.drop(1) ?: ""}",
            getDisplayCountryYear()
        )
            .asSequence()
            .filter { it.isNotBlank() }
            .joinToString(separator = ", ")
    }

    /**
     * getDescriptionToShow already prefers a non-empty episode_description, so both paths give the
     * same result.
     */
    fun getLongDescription(): String = episode_description.takeUnless { it.isNullOrEmpty() } ?: getDescriptionToShow()

    fun getSubtitle(): String {
        val stringBuilder = StringBuilder()
        // Genre is appended as stored, not capitalized. Genre "drama", country "CZ" and year
        // "2010" give "drama, CZ (2010)."; a blank genre leaves a leading ", ".
        if (epg_id > 0) {
            if (!genre.isNullOrBlank()) {
                stringBuilder += genre
            }

            if (!country.isNullOrBlank()) {
                stringBuilder += ", $country"
            }

            if (!year.isNullOrBlank()) {
                stringBuilder += " ($year)."
            }
        } else {
            stringBuilder += description
        }

        return stringBuilder.toString()
    }

    fun getSubtitle2(): String {
        val stringBuilder = StringBuilder()
        // Returns "" whenever epg_id is zero or less. For periodical entries the programme
        // description is used only when episode_name is blank, and an episode_description without
        // a name is dropped.
        if (epg_id > 0) {
            if (periodical > 0) {
                if (!episode_name.isNullOrBlank()) {
                    stringBuilder += "$episode_name. "
                    if (!episode_description.isNullOrBlank()) {
                        stringBuilder += "$episode_description."
                    }
                } else if (!description.isNullOrBlank()) {
                    stringBuilder += "$description."
                }
            } else {
                if (!description.isNullOrBlank()) {
                    stringBuilder += "$description."
                }
            }
        }
        return stringBuilder.toString()
    }

    fun getPoster(): String {
        return thumbnailUrl300
    }

    fun getRating(): String {
        // For example, 75 gives "75%".
        return if (csfd <= 0) {
            ""
        } else {
            "%d%%".format(csfd)
        }
    }

    fun asEpg(channel: Channel): Epg {
        val epg = Epg.empty()
        epg.startTimestamp = startTimestamp
        epg.endTimestamp = endTimestamp
        epg.id = id
        epg.pairWithChannel(channel)
        return epg
    }

    /**
     * Paths starting with "http", which includes "https", are used as they are; otherwise
     * imageServer is prefixed, or nothing when config is null.
     */
    fun getPoster(config: Config?): String = getPoster().let { if (it.startsWith("http")) it else "${config?.imageServer ?: ""}$it" }

    override fun sameAs(other: SearchSimilarEpg): Boolean {
        return id == other.id
    }

    override fun contentSameAs(other: SearchSimilarEpg): Boolean {
        return this == other
    }
}
