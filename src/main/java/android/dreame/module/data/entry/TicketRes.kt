/*
 * Moves a ticket through a Parcel with a hand-written Parcelable. writeToParcel and
 * CREATOR.createFromParcel handle the eleven constructor values by position, in the same order.
 * Nullable numbers and lists go through writeValue and readValue so that null survives; isReply
 * uses a plain int.
 */
package android.dreame.module.data.entry

import android.os.Parcel
import android.os.Parcelable

/**
 * One feedback ticket as the ticket list returns it. type: 0 app, 1 device, 2 other; requestId is the
 * ticket's id for its comments; createTime in epoch ms; images and videos are attachment urls.
 */
data class TicketRes(
    val requestId: String? = null,
    val type: Int? = null,
    val subject: String? = null,
    val description: String? = null,
    val deviceName: String? = null,
    val deviceModel: String? = null,
    val devicePic: String? = null,
    val createTime: Long? = null,
    val isReply: Boolean = false,
    val images: List<String>? = null,
    val videos: List<String>? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        // writeValue tags each value with its kind, so a null type reads back as null instead of
        // needing a placeholder such as 0.
        dest.writeValue(type)
        dest.writeString(subject)
        dest.writeString(description)
        dest.writeString(deviceName)
        dest.writeString(deviceModel)
        dest.writeString(devicePic)
        dest.writeValue(createTime)
        // isReply is non-null, so a bare 1 or 0 is enough; the reader treats only 1 as true.
        dest.writeInt(if (isReply) 1 else 0)
        dest.writeValue(images)
        dest.writeValue(videos)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TicketRes> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): TicketRes {
            // This loader is handed to every readValue call. The list casts are unchecked, so
            // element types are not verified on read.
            val loader = TicketRes::class.java.classLoader
            return TicketRes(
                source.readString(), source.readValue(loader) as Int?, source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readValue(loader) as Long?,
                source.readInt() == 1, source.readValue(loader) as List<String>?, source.readValue(loader) as List<String>?
            )
        }

        override fun newArray(size: Int): Array<TicketRes?> = arrayOfNulls(size)
    }
}
