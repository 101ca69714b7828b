/*
 * Immutable record of a code tied to a uid and clientId.
 */
package com.mivaro.smartlife.camera.bean

data class FenrofenCodeBean(
    val id: Int?, val uid: String?, val clientId: String?, val code: String?, val type: String?,
    val createTime: Long?, val updateTime: Long?
)
