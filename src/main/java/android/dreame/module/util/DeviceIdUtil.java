package android.dreame.module.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The id of this install sent as clientId: the system's ANDROID_ID, or a random id kept in the
 * app's preferences where the system gives none.
 */
public class DeviceIdUtil {

    private static final String KEY_DEVICE_ID = "device_id";

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls back to the saved id.
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The cast relies on SpUtils returning the default's type, String.
        String saved = (String) SpUtils.get(context, KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(saved)) {
            // Made once and saved; later calls return it until the preferences are cleared, which
            // yields a new id.
            saved = UUID.randomUUID().toString();
            SpUtils.put(context, KEY_DEVICE_ID, saved);
        }
        return saved;
    }
}
