/*
 * Holds one package offer's ids, pricing, currency, discount, coupon, time and subscription values
 * as an immutable record with no logic of its own.
 */
package com.mivaro.smartlife.camera.bean

/**
 * Every property is nullable with no default, so a caller must pass all of them, passing null for
 * unknown ones, and readers must handle null; being a data class, equality, hashCode, copy and
 * toString compare and print all properties.
 */
data class FenrofenPackageBean(
    val packageId: String?,
    //套餐Id
    val originalPackageId: String?,
    //原来套餐Id
    val mealType: String?,
    //套餐类型
    val mealQuantity: String?,
    //套餐数量
    val mealCount: Int?,
    //金额
    val money: String?,
    val moneyThreshold: String?,
    val clientId: String?,
    //客户端ID
    val currencyCode: String?,
    //货币代码
    val currencySymbol: String?,
    val packageType: Int?,
    //套餐类型
    val payType: Int?,
    val productId: String?,
    //产品ID
    val product: String?,
    val discountProductId: String?,
    //折扣产品ID
    val discountProductIdNew: String?,
    //折扣产品ID
    val discountProduct: String?,
    val discountMoney: String?,
    //折扣金额
    val discountSale: Boolean?,
    //折扣销售
    val discountExpirationDate: Long?,
    val discount: String?,
    val startTime: Long?,
    //开始时间
    val endTime: Long?,
    //结束时间
    val couponOfferId: String?,
    val couponSign: String?,
    val couponNonce: String?,
    val couponTimestamp: String?,
    val groupFlag: String?,
    val isSubscription: Boolean?,
    val  isSubscriptionOrdered: Boolean?,
    val bindDeviceNum: Int?,
    val AiType: Int?
)
