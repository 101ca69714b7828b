package android.dreame.module.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;
import android.dreame.module.util.SpUtils;

/**
 * The versions About's build-info dialog shows: the app's own (from its package) and the React Native
 * plug-in SDK's that is installed (stored under {@link #KEY_SDK_VERSION}, "0" when none is).
 */
public class SdkInfoHelper {
    public static final String KEY_SDK_VERSION = "rn_sdk_version";

    private static SdkInfoHelper instance;
    private final Context context;

    private SdkInfoHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SdkInfoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SdkInfoHelper(context);
        }
        return instance;
    }

    /** The app's version name. */
    public String getVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The installed plug-in SDK's version. */
    public String getRealVersion() {
        return String.valueOf(SpUtils.get(context, KEY_SDK_VERSION, "0"));
    }
}
