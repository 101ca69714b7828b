package android.dreame.module.util

import android.content.Context
import android.content.SharedPreferences

/** SharedPreferences files by name. */
object SPUtil {

    /**
     * Private mode: only this app can read the file.
     */
    @JvmStatic
    fun createAndroidSp(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Stores the string [value] under [key] in the file [name]. */
    @JvmStatic
    fun defaultPut(context: Context, name: String, key: String, value: String) {
        // apply() writes to disk in the background. Later reads see the value at once.
        createAndroidSp(context, name).edit().putString(key, value).apply()
    }
}
