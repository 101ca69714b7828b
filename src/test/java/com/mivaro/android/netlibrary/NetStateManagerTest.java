/*
 * Checks that the network-state manager delivers connectivity changes to a registered object's
 * NetStatus-annotated methods, filtered by each method's netType, and stops delivering after
 * unregister. The test registers a Screen and takes the only NetworkCallback the manager left on
 * the Robolectric ConnectivityManager shadow. It feeds that callback a Wi-Fi change, a cellular
 * change and a loss, then idles the main looper before checking what each method recorded.
 */
package com.mivaro.android.netlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.mivaro.android.netlibrary.core.NetStatus;
import com.mivaro.android.netlibrary.core.NetType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetStateManagerTest {

    /**
     * Records what each annotated method receives; onWifi also keeps the Network so the test can
     * check that the same object is passed through unchanged.
     */
    public static class Screen {
        final List<NetType> wifi = new ArrayList<>();
        final List<Network> wifiNetworks = new ArrayList<>();
        final List<NetType> any = new ArrayList<>();

        @NetStatus(netType = NetType.WIFI)
        public void onWifi(NetType type, Network network) {
            wifi.add(type);
            wifiNetworks.add(network);
        }

        /**
         * The single-parameter signature shows that a NetStatus method may leave out the Network
         * argument and still be called.
         */
        @NetStatus(netType = NetType.AUTO)
        public void onAny(NetType type) {
            any.add(type);
        }
    }

    @Test
    public void networkChangesReachTheAnnotatedMethodsByType() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Screen screen = new Screen();
        NetStateManager.getInstance().register(screen);

        // Copied into a list so it can be indexed; exactly one callback is expected to exist once
        // the screen is registered.
        List<ConnectivityManager.NetworkCallback> callbacks = new ArrayList<>(shadowOf(cm).getNetworkCallbacks());
        assertEquals(1, callbacks.size());
        ConnectivityManager.NetworkCallback callback = callbacks.get(0);

        Network network = ShadowNetwork.newInstance(7);
        NetworkCapabilities wifiCaps = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifiCaps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifiCaps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        NetworkCapabilities cellCaps = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellCaps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cellCaps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

        callback.onCapabilitiesChanged(network, wifiCaps);
        callback.onCapabilitiesChanged(network, cellCaps);
        callback.onLost(network);
        // Deliveries are expected on the main looper, so the lists stay empty until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // the Wi-Fi method hears Wi-Fi and the loss, not the cellular change; AUTO hears all three
        assertEquals(List.of(NetType.WIFI, NetType.NONE), screen.wifi);
        assertSame(network, screen.wifiNetworks.get(0));
        // A validated cellular transport is reported as CMWAP and onLost as NONE, so AUTO sees
        // WIFI, CMWAP, NONE in arrival order.
        assertEquals(List.of(NetType.WIFI, NetType.CMWAP, NetType.NONE), screen.any);

        // After unregister, a further loss must not reach the screen, so any keeps its three
        // entries.
        NetStateManager.getInstance().unregister(screen);
        callback.onLost(network);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.any.size() == 3);
    }
}
