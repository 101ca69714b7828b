/*
 * Holds two integer status codes, zero and one, for confirmation state.
 */
package android.mivaro.module.data.entry;

public final class DeviceListKt {

    public static final int STATUS_BE_CONFIRM = 0;

    public static final int STATUS_CONFIRMED = 1;

}
