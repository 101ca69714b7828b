/*
 * Checks the React Native video player package that RNActivity lists. Its view manager can't
 * create a view on a machine without the P2P native library, and its module's initialize can be
 * called before any player exists. The module and the manager are the first entries the package
 * creates.
 */
package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.dreame.module.rn.RNActivity;

import org.robolectric.RuntimeEnvironment;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TXVideoPlayerModuleTest {

    @Test
    public void thePlayerViewStopsAtTheNativeP2PLibraryAndInitializeWaitsForAPlayer() {
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        ReactPackage txPackage = null;
        // The loop scans every package and keeps the last TXVideoPlayerPackage it finds. If none
        // is listed, txPackage stays null and the calls below throw.
        for (ReactPackage p : RNActivity.getPackages()) {
            if (p instanceof TXVideoPlayerPackage) {
                txPackage = p;
            }
        }
        TXVideoPlayerModule module = (TXVideoPlayerModule) txPackage.createNativeModules(reactContext).get(0);
        TXVideoPlayerManager manager = (TXVideoPlayerManager) txPackage.createViewManagers(reactContext).get(0);

        // The view registers with XP2P, whose JNI library (xnet-android) is not on this machine.
        UnsatisfiedLinkError error = assertThrows(UnsatisfiedLinkError.class,
                () -> manager.createViewInstance(new ThemedReactContext(reactContext, reactContext)));
        // The message must name the library, so the test only passes when the failure is the
        // missing native load and not some other link error.
        assertTrue(error.getMessage(), error.getMessage().contains("xnet-android"));

        JavaOnlyMap data = JavaOnlyMap.of("channelId", "c1", "productId", "p1", "deviceName", "d1");
        // Without a player the call is dropped; nothing reaches the native layer.
        module.initialize(data);
    }
}
