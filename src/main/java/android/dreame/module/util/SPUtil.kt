package android.dreame.module.util

import android.content.Context
import android.content.SharedPreferences

/** SharedPreferences files by name. */
object SPUtil {

    @JvmStatic
    fun createAndroidSp(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
