package tv.melnolia.common.model.entity

import android.os.Parcel
import android.os.Parcelable

data class ImagesResponse(var poster: ImageResponse?, var photo: ImageResponse?) : Parcelable {
    /**
     * Reads poster then photo, matching writeToParcel. ImageResponse's class loader is needed to
     * rebuild the nested parcelables. A null written is read back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(ImageResponse::class.java.classLoader),
            parcel.readParcelable(ImageResponse::class.java.classLoader)){
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(poster, flags)
        parcel.writeParcelable(photo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImagesResponse> {
        override fun createFromParcel(parcel: Parcel): ImagesResponse {
            return ImagesResponse(parcel)
        }

        override fun newArray(size: Int): Array<ImagesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
