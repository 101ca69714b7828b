package android.dreame.module.dto

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** A request object as the JSON body of an API call. */
internal fun Any.jsonBody(): RequestBody = Gson().toJson(this).toRequestBody("application/json".toMediaType())
