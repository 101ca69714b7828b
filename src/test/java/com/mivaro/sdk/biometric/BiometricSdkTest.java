/*
 * Tests BiometricSdk's stored per-user state and its failure codes. Enabled state is read from a
 * preferences file keyed by user id. The first test therefore writes an entry holding ciphertext
 * and an initialization vector directly, then checks it against a user with no entry and again
 * after disabling. The second test makes the shadow BiometricManager report that it can't
 * authenticate, then collects each failure code in call order.
 */
package com.mivaro.sdk.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BiometricSdkTest {

    /**
     * Each call gets a new prompt config built from the same values.
     */
    private static BiometricConfig config() {
        return new BiometricConfig("title", "cancel", false, "", "");
    }

    @Test
    public void savedValueIsEnabledUntilDisabled() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commit writes synchronously, so the entry is in the file before the SDK reads it.
        activity.getSharedPreferences(BioConstants.SHARED_PREFS_FILENAME, Context.MODE_PRIVATE).edit()
                .putString("user1", "{\"ciphertext\":[1,2],\"initializationVector\":[3]}").commit();

        // A stored entry for the user counts as enabled, while "user2" has no entry.
        assertTrue(BiometricSdk.INSTANCE.isEnableBiometric(activity, "user1"));
        assertFalse(BiometricSdk.INSTANCE.isEnableBiometric(activity, "user2"));

        BiometricSdk.INSTANCE.disableBiometric(activity, "user1");
        assertFalse(BiometricSdk.INSTANCE.isEnableBiometric(activity, "user1"));
    }

    @Test
    public void checkWithoutSavedValueFailsUnsetAndEnableWithoutHardwareFailsUnsupported() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        ShadowBiometricManager shadow = Shadow.extract(
                activity.getSystemService(android.hardware.biometrics.BiometricManager.class));
        // With authentication reported unavailable, enabling can't reach a prompt.
        shadow.setCanAuthenticate(false);

        // No value is saved for "nobody", so the check fails with the unset code. The success
        // lambda throws, so reaching it fails the test.
        BiometricSdk.INSTANCE.checkBiometric(activity, "nobody", config(), value -> {
            throw new AssertionError("no value is saved");
        }, code -> {
            codes.add(code);
            return null;
        }, 15);
        BiometricSdk.INSTANCE.enableBiometric(activity, "nobody", "secret", config(), () -> {
            throw new AssertionError("no biometric hardware");
        }, code -> {
            codes.add(code);
            return null;
        }, 15);

        // The order matters: index 0 is the check's code and index 1 is the enable call's code.
        assertEquals(BioConstants.BIO_CODE_UNSET, (int) codes.get(0));
        assertEquals(BioConstants.BIO_CODE_UNSUPPORTED, (int) codes.get(1));
    }
}
