package tv.melnolia.common.model.entity

import android.os.Parcel
import android.os.Parcelable

data class ImageResponse(var urlPattern: String?, var extension: String?, var source: String?) : Parcelable {
    /**
     * Reads must follow the write order in writeToParcel: urlPattern, extension, source.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(urlPattern)
        parcel.writeString(extension)
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<ImageResponse> {
        override fun createFromParcel(parcel: Parcel): ImageResponse {
            return ImageResponse(parcel)
        }

        override fun newArray(size: Int): Array<ImageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
