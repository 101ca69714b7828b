package android.dreame.module.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The versions About's build-info dialog shows: the app's own (from its package) and the React Native
 * plug-in SDK's that is installed (UpgradeManager's, "0" when none is).
 */
public class SdkInfoHelper {
    private static SdkInfoHelper instance;
    private final Context context;

    private SdkInfoHelper(Context context) {
        // The application context is kept, so this singleton never holds on to the activity it was
        // first asked from.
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
            // An unreadable package gives an empty version text instead of an exception.
            return "";
        }
    }

    /** The installed plug-in SDK's version. */
    public String getRealVersion() {
        return UpgradeManager.getInstance(context).getSdkVersion();
    }
}
