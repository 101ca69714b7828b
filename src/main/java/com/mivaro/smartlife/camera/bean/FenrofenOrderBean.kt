/*
 * Immutable record of one order's fields; every property is nullable, so any missing value is held
 * as null.
 */
package com.mivaro.smartlife.camera.bean

/**
 * Payment amount and dates are held as strings and server start and end times as Long values, with
 * no conversion here.
 */
data class FenrofenOrderBean(
    val packageType: Int?,
    val bindDeviceNum: Int?,
    val createDate: String?,
    val currencySymbol: String?,
    val deviceID: Long?,
    val isSubscription: Int?,   //是否自动续费
    val mealType: String?,
    val orderNum: String?,
    val payDate: String?,
    val payMoney: String?,
    val serverEndTime: Long?,
    val serverStartTime: Long?,

    val serverTime: Int?,   //天数
    val storageTime: Int?,  //时长
    val userID: String?,
    val AiType: Int?
)
