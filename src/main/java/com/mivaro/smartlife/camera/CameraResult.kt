/*
 * Holds either Success data or an Error exception; because T is covariant, Error fits any result
 * type.
 */
package com.mivaro.smartlife.camera

/**
 * 统一结果封装
 */
sealed class CameraResult<out T> {
    data class Success<T>(val data: T) : CameraResult<T>()
    data class Error(val exception: Exception) : CameraResult<Nothing>()
}
