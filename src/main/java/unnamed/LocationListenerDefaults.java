/*
 * Defaults for a location listener: status, flush and provider changes are ignored, and a batch of
 * locations is unpacked into single-location callbacks.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationListenerCompat;

import java.util.List;

public final class LocationListenerDefaults {
    public static void onStatusChanged(LocationListenerCompat locationListenerCompat, @NonNull String str, int i, @Nullable Bundle bundle) {
    }

    public static void onLocationChanged(LocationListenerCompat locationListenerCompat, @NonNull List list) {
        // Size is read once and elements are taken by index, so each location goes to the
        // one-argument onLocationChanged in list order; an empty list makes no call and a
        // non-Location element fails the cast.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            locationListenerCompat.onLocationChanged((Location) list.get(i));
        }
    }

    public static void onFlushComplete(LocationListenerCompat locationListenerCompat, int i) {
    }

    public static void onProviderEnabled(LocationListenerCompat locationListenerCompat, @NonNull String str) {
    }

    public static void onProviderDisabled(LocationListenerCompat locationListenerCompat, @NonNull String str) {
    }
}
