package tv.melnolia.common.model.entity

import android.os.Parcel
import android.os.Parcelable
import tv.melnolia.common.R

data class Detail(
    var id: Long,
    var broadcastId: Long,
    var recordedId: Long,
    var nameOriginal: String?,
    var name: String?,
    var shortDescription: String?,
    var longDescription: String?,
    var genre: String?,
    var country: String?,
    var length: Int,
    var year: String?,
    var format: String?,
    var director: String?,
    var script: String?,
    var actors: String?,
    var csfdRating: Int,
    var urlCsfd: String?,
    var urlImdb: String?,
    var trailerUrl: String?,
    var images: ImagesResponse?,
    var status: Int,
    var error: Boolean?,
    var image_server: String?,
    var source: String?
) : Parcelable {

    fun getRatingTint(): Int {
        // Only 66..100 and 33..65 get their own colors; zero, negative or above-100 ratings use
        // the default tint.
        return if (csfdRating in 66..100) {
            R.color.colorRating66
        } else if (csfdRating in 33..65) {
            R.color.colorRating33
        } else {
            R.color.colorRating
        }
    }

    /**
     * Reads must follow the exact order and types of writeToParcel, so adding, removing or
     * reordering a field means changing both sides together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ImagesResponse::class.java.classLoader),
        parcel.readInt(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeLong(broadcastId)
        writeLong(recordedId)
        writeString(nameOriginal)
        writeString(name)
        writeString(shortDescription)
        writeString(longDescription)
        writeString(genre)
        writeString(country)
        writeInt(length)
        writeString(year)
        writeString(format)
        writeString(director)
        writeString(script)
        writeString(actors)
        writeInt(csfdRating)
        writeString(urlCsfd)
        writeString(urlImdb)
        writeString(trailerUrl)
        // The images object is written with its own Parcelable code and read back with
        // ImagesResponse's class loader.
        writeParcelable(images, flags)
        writeInt(status)
        // writeValue keeps a null error distinct from false; the constructor reads it back with
        // readValue as Boolean?.
        writeValue(error)
        writeString(image_server)
        writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Detail> {
        override fun createFromParcel(parcel: Parcel): Detail {
            return Detail(parcel)
        }

        override fun newArray(size: Int): Array<Detail?> {
            return arrayOfNulls(size)
        }
    }

    val photo: String
        get() = image_server + images?.photo?.urlPattern + "_800." + images?.photo?.extension

    val poster: String
        get() = image_server + images?.poster?.urlPattern + "_800." + images?.poster?.extension

    /**
     * For "drama" and "CZ" this gives "drama, CZ"; without a genre, just "CZ".
     */
    val displayGenreCountry: String
        get() {
            val result = StringBuilder(genre ?: "")
            val connector = connector(result.toString())
            result.append(country?.let { "$connector$it" } ?: "")
            return result.toString()
        }

    /**
     * For year "2001" and length 95 this gives "2001, 95 min"; with no year, "95 min"; a length of
     * zero or less is left out.
     */
    val displayYearLength: String
        get() {
            val result = StringBuilder(year ?: "")
            if (length > 0) {
                val time = String.format("%d min", length)
                val connector = connector(result.toString())
                result.append("$connector$time")
            }
            return result.toString()
        }

    val displayRating: String
        get() {
            // A rating of 75 shows as "75%"; zero or negative shows nothing.
            return if (csfdRating > 0) String.format("%d%%", csfdRating) else ""
        }

    /**
     * Upper-cases only the first character, so "drama" becomes "Drama"; a null genre gives "".
     */
    val displayGenre: String
        get() = "${genre?.take(1)?.toUpperCase() ?: ""}${genre?.drop(1) ?: ""}"

    /**
     * The year stands alone when the country is blank, otherwise it follows as "CZ, 2001".
     */
    val displayCountryYear: String
        get() {
            var result = (country ?: "").replace("null", "")
            val year = year ?: ""
            if (year.isNotBlank() && result.isNotBlank()) {
                result = "$result, $year"
            } else if (result.isBlank()) {
                result = year
            }
            return result
        }

    /**
     * A blank long description falls back to the short one, which may itself be null.
     */
    val aboutDescription: String?
        get() = if (!longDescription.isNullOrBlank()) longDescription else shortDescription

    private fun connector(genreCSFD: String): String {
        return if (genreCSFD.isEmpty()) "" else ", "
    }
}
