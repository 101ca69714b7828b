package android.dreame.module.util.permission;

/** SpUtils keys of the permission prompts. */
public final class PermissionKeys {
    /** Whether the phone-state permission has not been asked for yet (MainActivity asks once). */
    public static final String KEY_PHONE_STATE_FIRST = "permission_phone_state_first";

    /**
     * Holds constants only; never instantiated.
     */
    private PermissionKeys() {
    }
}
