package android.dreame.module.data.network

/** The envelope of the API's replies: {"code": 0, "success": true, "msg": "...", "data": ...}. */
data class HttpResult<T>(
    val code: Int,
    val success: Boolean,
    val msg: String?,
    val data: T?
)
