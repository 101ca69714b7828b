package android.dreame.module.net

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets the app's services return LiveData<T>: the call starts when the LiveData gets its first
 * observer and posts the reply's body. A failed call posts the reply envelope with success false,
 * code (the HTTP status, or -1 when no reply came) and msg, so observers read one shape.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Only LiveData with a type argument is taken. Returning null lets Retrofit try its other
        // factories, and a raw LiveData has no body type to convert to.
        if (getRawType(returnType) != LiveData::class.java || returnType !is ParameterizedType) return null
        return Adapter<Any>(getParameterUpperBound(0, returnType))
    }

    private class Adapter<T>(private val type: Type) : CallAdapter<T, LiveData<T>> {
        override fun responseType(): Type = type

        override fun adapt(call: Call<T>): LiveData<T> = object : LiveData<T>() {
            // onActive runs each time observers come back after all were gone. This flag makes the
            // request go out once, so a returning observer gets the kept value instead of a second
            // request.
            private var started = false

            override fun onActive() {
                if (started) return
                started = true
                call.enqueue(object : Callback<T> {
                    override fun onResponse(call: Call<T>, response: Response<T>) {
                        val body = response.body()
                        // A successful status with no body is posted as a failure too. postValue
                        // works from whichever thread the callback runs on.
                        postValue(if (response.isSuccessful && body != null) body else failure(response.code(), response.message()))
                    }

                    override fun onFailure(call: Call<T>, t: Throwable) {
                        postValue(failure(-1, t.message))
                    }
                })
            }
        }

        /**
         * Builds the envelope as JSON and reads it as T. For example, 404 "Not Found" becomes
         * {"code":404,"success":false,"msg":"Not Found"}. If Gson cannot build a T from it, null
         * is posted.
         */
        private fun failure(code: Int, msg: String?): T? = try {
            val json = JsonObject().apply {
                addProperty("code", code)
                addProperty("success", false)
                addProperty("msg", msg)
            }
            Gson().fromJson<T>(json, type)
        } catch (e: Exception) {
            null
        }
    }
}
