package android.dreame.module.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.dreame.module.LocalApplication;
import android.dreame.module.manager.AreaManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.List;
import java.util.Locale;

import kotlin.Pair;

/** The phone's location service, which Wi-Fi scans need on. */
public class LocationUtils {

    /**
     * Also false when the system has no location manager.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /**
     * Whether the location could be asked for (permission granted and the service on), and the country code
     * of the last known location; without one, the mobile network's country (upper case, "" when unknown).
     */
    public static Pair<Boolean, String> getCurrentLocationAreaCode() {
        Context context = LocalApplication.getInstance();
        // This flag goes back as the pair's first value, whatever the country lookup below finds.
        boolean requestLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && isLocationEnabled(context);
        String countryCode = null;
        if (requestLocation) {
            try {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // The network fix is tried first and GPS only when it has none. Both are cached
                // fixes, so no new fix is requested.
                Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location == null) location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null && Geocoder.isPresent()) {
                    // Geocoder may go over the network and block the calling thread. It asks for
                    // at most one address.
                    List<Address> addresses = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) countryCode = addresses.get(0).getCountryCode();
                }
            } catch (Exception e) {
                // Any failure here, such as a geocoder I/O error, only drops through to the
                // network-country fallback below.
                LogUtil.e("LocationUtils", "location: " + e);
            }
        }
        if (countryCode == null || countryCode.isEmpty()) {
            // Without a country from the location, the mobile network's ISO code is used, or ""
            // when there is no telephony service.
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            countryCode = telephony != null ? telephony.getNetworkCountryIso() : "";
        }
        // Upper-cased in the root locale, so "cn" becomes "CN" whatever the device language.
        return new Pair<>(requestLocation, countryCode == null ? "" : countryCode.toUpperCase(Locale.ROOT));
    }

    /** The GPS-lock switch, setting "gps_lock_config_enable"; null when it was never set. */
    public static Boolean gpsLockConfigEnableSuspend() {
        // Reads the default file of SpUtils.
        android.content.SharedPreferences prefs = LocalApplication.getInstance()
                .getSharedPreferences(SpUtils.FILE_NAME, Context.MODE_PRIVATE);
        // contains() lets "never set" (null) be told apart from a stored false.
        return prefs.contains("gps_lock_config_enable") ? prefs.getBoolean("gps_lock_config_enable", false) : null;
    }

    /** Locked when the phone's country is known and is not the account's region. */
    public static boolean isGpsLock(String countryCode) {
        // Null or "" means the country is unknown and never locks. The match ignores case, so "cn"
        // equals "CN".
        return countryCode != null && !countryCode.isEmpty()
                && !countryCode.equalsIgnoreCase(AreaManager.INSTANCE.getCountryCode());
    }
}
