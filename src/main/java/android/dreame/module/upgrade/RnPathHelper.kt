package android.dreame.module.upgrade

import android.content.Context
import java.io.File

/**
 * Where the React Native bundles are installed, under the app's files: rn/sdk/<version>/ and
 * rn/plugin/<model>/<version>/, each holding [BUNDLE_NAME]. The plug-in "version" the screens pass
 * around is its folder under rn/plugin, "<model>/<version>"; "0" means nothing is installed.
 */
class RnPathHelper {
    companion object {
        const val BUNDLE_NAME = "index.android.bundle"
        const val NOT_INSTALLED = "0"

        @JvmStatic
        fun getRnDir(context: Context): String = File(context.filesDir, "rn").absolutePath

        @JvmStatic
        fun getSdkDir(context: Context, version: String): String = File(getRnDir(context), "sdk/$version").absolutePath

        @JvmStatic
        fun getSdkPath(context: Context, version: String): String = File(getSdkDir(context, version), BUNDLE_NAME).absolutePath

        @JvmStatic
        fun getPluginDir(context: Context, version: String): String = File(getRnDir(context), "plugin/$version").absolutePath

        @JvmStatic
        fun getPluginPath(context: Context, version: String): String = File(getPluginDir(context, version), BUNDLE_NAME).absolutePath

        /** The installed plug-in of [model] as "<model>/<version>", or "0". */
        @JvmStatic
        fun getPluginVersion(context: Context, model: String): String {
            // With no row for the model, this returns NOT_INSTALLED.
            val config = PluginConfigManager.getInstance(context).getConfig(model) ?: return NOT_INSTALLED
            return "$model/${config.pluginVersion}"
        }
    }
}
