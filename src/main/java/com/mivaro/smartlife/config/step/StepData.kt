package com.mivaro.smartlife.config.step

import android.os.Parcel
import android.os.Parcelable

/**
 * What one pairing run knows about its device: the id and model the device reports over its AP,
 * and the product the user picked (handed between the pairing screens as "product_info").
 */
object StepData {
    @JvmField
    var deviceId: String = ""

    @JvmField
    var deviceModel: String = ""

    /** The picked product. A new pick starts a new pairing run, so the model an earlier device reported goes. */
    var productModel: String = ""
        set(value) {
            field = value
            deviceModel = ""
        }

    /** The model the device reported, else the model of the picked product. */
    @JvmStatic
    fun deviceModel(): String = deviceModel.ifEmpty { productModel }

    /** The name of the device's own access point: its model with the dots turned into dashes. */
    @JvmStatic
    fun getDeviceApName(): String = deviceModel().replace('.', '-')

    data class UserPrivacyBean(
        val policyPrivacyUrl: String?,
        val userAgreementUrl: String?
    )

    data class ProductInfo(
        val productModel: String?,
        val realProductModel: String? = null,
        val deviceWifiName: String? = null,
        val ssid: String? = null,
        val devModel: String? = null,
        val mac: String? = null,
        val userPrivacyBean: UserPrivacyBean? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(productModel)
            dest.writeString(realProductModel)
            dest.writeString(deviceWifiName)
            dest.writeString(ssid)
            dest.writeString(devModel)
            dest.writeString(mac)
            dest.writeInt(if (userPrivacyBean == null) 0 else 1)
            userPrivacyBean?.let {
                dest.writeString(it.policyPrivacyUrl)
                dest.writeString(it.userAgreementUrl)
            }
        }

        companion object CREATOR : Parcelable.Creator<ProductInfo> {
            override fun createFromParcel(source: Parcel): ProductInfo = ProductInfo(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 1) UserPrivacyBean(source.readString(), source.readString()) else null
            )

            override fun newArray(size: Int): Array<ProductInfo?> = arrayOfNulls(size)
        }
    }
}
