/*
 * Runs the add-device screens under Robolectric against a scripted server whose base URL is stored
 * under "net_base_url". The tests cover decoding a QR picture picked from the album, the product
 * picker with its catalogue and nearby device access points, the Wi-Fi input screen with its saved
 * networks, the device scan that finds the device's access point, and the connect dialog joining
 * that access point or failing to find it. When a screen moves on from a background thread,
 * waitForNextActivity sleeps and idles the main looper until it starts the next activity. Scan
 * results, permissions, location and connectivity are set through shadows before each screen is
 * built, because the screens read them during setup.
 */
package com.mivaro.smartlife.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.dreame.module.LocalApplication;
import android.dreame.module.util.SpUtils;
import android.graphics.Bitmap;
import android.dreame.module.bean.UserInfoBean;
import android.dreame.module.manager.AccountManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.standin.StandInServer;
import com.mivaro.smartlife.ui.activity.DeviceScanActivity;
import com.mivaro.smartlife.ui.dialog.ConnectDialogFragment;
import com.mivaro.smartlife.ui.activity.InputWiFiPwdActivity;
import com.mivaro.smartlife.ui.activity.ProductSelectListActivity;
import com.mivaro.smartlife.ui.activity.QRScanActivity;
import com.mivaro.tools.step.qrcodecore.ui.cameraX.utils.QRCodeGenerator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceScreensTest {
    /**
     * Each test instance gets its own server, and tearDown stops it after every test, including
     * failed ones.
     */
    private final StandInServer server = new StandInServer();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Makes up to 500 rounds of a 10 ms sleep followed by a looper idle, about five seconds in
     * all. Sleeping first gives background work time to post back. Returns null if nothing was
     * started.
     */
    private static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void qrPictureFromTheAlbumDecodesAndOpensThePrepareScreen() throws Exception {
        // The product list reply maps model "m.vac.p1" to product id "p1" with Wi-Fi as its
        // connection type.
        server.reply("GET", "/mivaro-resource/product/list", 200,
                "{\"code\":0,\"success\":true,\"data\":[{\"model\":\"m.vac.p1\",\"productId\":\"p1\","
                        + "\"scType\":\"WIFI\",\"mainImage\":{\"imageUrl\":\"http://img/p1.png\"}}]}");
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        // Builds a 400-pixel QR image of a link whose query carries the model and an "m" value, as
        // a printed device code would.
        Bitmap code = QRCodeGenerator.INSTANCE.buildQrCodeBitmap(
                "https://app.vendor.example/qr?model=m.vac.p1&m=AABBCCDDEEFF", 400, 4,
                0xFF000000, 0xFFFFFFFF);
        // The image is written to the cache directory as a PNG so it can be handed over as a file
        // Uri, as an album pick would be.
        File picture = new File(LocalApplication.getInstance().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Camera permission is granted first so the scan screen sets up without asking for it.
        shadowOf(LocalApplication.getInstance()).grantPermissions(android.Manifest.permission.CAMERA);
        ActivityController<QRScanActivity> controller = Robolectric.buildActivity(QRScanActivity.class,
                new Intent("com.mivaro.smartlife.qrscan")).setup();
        QRScanActivity scan = controller.get();
        // Request code 10001 stands for the album pick, and the picture's Uri is its data.
        shadowOf(scan).callOnActivityResult(10001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent next = waitForNextActivity(scan);
        assertEquals("com.mivaro.smartlife.PrepareConnectActivity", next.getAction());
        assertEquals("p1", next.getStringExtra("product_id"));
        assertEquals("m.vac.p1", next.getStringExtra("product_model"));
        // For example, model "m.vac.p1" with "m" value "AABBCCDDEEFF" gives "m-vac-p1_miapEEFF":
        // the dots become dashes, then "_miap" and the last four characters of the "m" value are
        // added.
        assertEquals("m-vac-p1_miapEEFF", next.getStringExtra(QRScanActivity.KEY_DEVICE_WIFI_NAME));
        // The model read from the QR link is looked up on the product list endpoint before the
        // screen moves on.
        assertEquals("/mivaro-resource/product/list", server.received().get(0).path);
        assertTrue(server.received().get(0).query.contains("model=m.vac.p1"));
        // The scan screen finishes once it has handed off.
        assertTrue(scan.isFinishing());
    }

    /**
     * Builds a scan result with only an SSID and 2437 MHz, a 2.4 GHz band frequency.
     */
    private static ScanResult accessPoint(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.frequency = 2437;
        return result;
    }

    @Test
    public void pickerListsTheCatalogueAndTheNearbyDevicesTheServerKnows() throws Exception {
        // The catalogue page holds two products, while the search reply knows only "m.vac.x9".
        server.reply("GET", "/mivaro-resource/product/page", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"content\":["
                        + "{\"model\":\"m.vac.p1\",\"productId\":\"p1\",\"displayName\":\"Robot P1\","
                        + "\"mainImage\":{\"imageUrl\":\"\"},\"popup\":{\"imageUrl\":\"\"}},"
                        + "{\"model\":\"m.mop.s2\",\"productId\":\"p2\",\"displayName\":\"Mop S2\","
                        + "\"mainImage\":{\"imageUrl\":\"\"},\"popup\":{\"imageUrl\":\"\"}}]}}");
        server.reply("GET", "/mivaro-resource/product/search", 200,
                "{\"code\":0,\"success\":true,\"data\":[{\"model\":\"m.vac.x9\",\"productId\":\"p9\","
                        + "\"displayName\":\"Robot X9\",\"mainImage\":{\"imageUrl\":\"\"},\"popup\":{\"imageUrl\":\"\"}}]}");
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        // The saved user carries a tenant id before the picker loads.
        UserInfoBean user = new UserInfoBean();
        user.setTenant_id("000000");
        AccountManager.saveUserInfo(user);
        WifiManager wifi = (WifiManager) LocalApplication.getInstance().getSystemService(android.content.Context.WIFI_SERVICE);
        // Two of the three access points follow the device naming pattern; "Home" does not.
        shadowOf(wifi).setScanResults(Arrays.asList(accessPoint("Home"),
                accessPoint("m-vac-x9_miap12AB"), accessPoint("m-vac-zz_miap34CD")));
        shadowOf(LocalApplication.getInstance()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);

        ProductSelectListActivity picker = Robolectric.buildActivity(ProductSelectListActivity.class).setup().get();
        RecyclerView products = picker.findViewById(R.id.rv_device_list);
        RecyclerView nearby = picker.findViewById(R.id.rv_wifi_device_list);
        // Waits, for at most 500 rounds, until the catalogue has two items and the nearby list has
        // at least one.
        for (int i = 0; i < 500 && (products.getAdapter().getItemCount() < 2 || nearby.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        BaseQuickAdapter<?, ?> catalogue = (BaseQuickAdapter<?, ?>) products.getAdapter();
        assertEquals(2, catalogue.getItemCount());
        BaseQuickAdapter<?, ?> devices = (BaseQuickAdapter<?, ?>) nearby.getAdapter();
        // Only the access point whose model the search returned is listed, so "m.vac.zz" is
        // dropped.
        assertEquals(1, devices.getItemCount());
        assertEquals("Robot X9", ((android.dreame.module.bean.device.DreameWifiDeviceBean) devices.getItem(0)).getName());
        boolean searched = false;
        for (StandInServer.Received call : server.received()) {
            if (call.path.equals("/mivaro-resource/product/search")) {
                searched = true;
                // Both models taken from the access point names go in one comma-joined "name"
                // parameter, encoded as %2C, in either order.
                assertTrue(call.query.contains("name=m.vac.x9%2Cm.vac.zz") || call.query.contains("name=m.vac.zz%2Cm.vac.x9"));
            }
        }
        assertTrue(searched);

        // Clicking position 1 opens the next step with the second catalogue product's model.
        catalogue.getOnItemClickListener().onItemClick(catalogue, products, 1);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals("m.mop.s2", next.getStringExtra("product_model"));
    }

    @Test
    public void wifiInputKeepsTheLastNetworksAndAsksBeforeAnEmptyPassword() throws Exception {
        // The screen fetches the MQTT domain list before it moves on.
        server.reply("GET", "/mivaro-user-iot/iotmqttdomain/list", 200,
                "{\"code\":0,\"success\":true,\"data\":\"mqtt.example\"}");
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        // Saved networks are a JSON object mapping SSID to password.
        SpUtils.put(LocalApplication.getInstance(), "sp_wifi_list", "{\"Old\":\"pw-old\",\"Home\":\"pw-home\"}");
        android.app.Application app = LocalApplication.getInstance();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Location is enabled and the active network has the Wi-Fi transport, so the screen treats
        // the phone as being on Wi-Fi.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities onWifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(onWifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), onWifi);

        InputWiFiPwdActivity input = Robolectric.buildActivity(InputWiFiPwdActivity.class,
                new Intent().putExtra("product_model", "m.vac.p1")).setup().get();
        EditText name = input.findViewById(R.id.et_wifi_name);
        EditText password = input.findViewById(R.id.et_wifi_password);
        // The fields start from the last saved pair, "Home" and "pw-home".
        assertEquals("Home", name.getText().toString());
        assertEquals("pw-home", password.getText().toString());

        name.setText("Cafe");
        password.setText("");
        // An empty password shows a popup asking to confirm instead of sending any request.
        input.findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(server.received().isEmpty());
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());

        // With a password filled in, the next tap goes on.
        password.setText("pw-cafe");
        // A second tap within 800 ms is dropped by the click guard, whose wall clock the test can't move.
        input.onClick(input.findViewById(R.id.btn_next));
        Intent next = waitForNextActivity(input);
        // Going on first fetches the MQTT domain list.
        assertEquals("/mivaro-user-iot/iotmqttdomain/list", server.received().get(0).path);
        assertEquals("Cafe", next.getStringExtra("extra_wifi_name"));
        assertEquals("pw-cafe", next.getStringExtra("extra_wifi_pwd"));
        // The new network is appended after the existing entries, which keep their order.
        assertEquals("{\"Old\":\"pw-old\",\"Home\":\"pw-home\",\"Cafe\":\"pw-cafe\"}",
                SpUtils.get(app, "sp_wifi_list", ""));
    }

    @Test
    public void deviceScanFindsTheDeviceApAndGoesOnToTheWifiInput() throws Exception {
        android.app.Application app = LocalApplication.getInstance();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Besides "Home", the scan holds an access point named after the model with dashes for
        // dots, followed by "_miap" and a suffix.
        shadowOf(wifi).setScanResults(Arrays.asList(accessPoint("Home"), accessPoint("mivaro-vacuum-r2205_miap12AB")));
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);

        ActivityController<DeviceScanActivity> screen = Robolectric.buildActivity(DeviceScanActivity.class,
                new Intent().putExtra("product_model", "mivaro.vacuum.r2205")).setup();
        DeviceScanActivity scan = screen.get();
        Intent next = waitForNextActivity(scan);
        // Finding the access point opens the Wi-Fi input screen with that access point's name and
        // the model.
        assertEquals(InputWiFiPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("mivaro-vacuum-r2205_miap12AB", next.getStringExtra("device_wifi_name"));
        assertEquals("mivaro.vacuum.r2205", next.getStringExtra("product_model"));

        // Once, and the scan rounds end with the screen.
        screen.pause().stop().destroy();
        // Advancing five seconds of looper time lets any pending scan rounds fire after the screen
        // is destroyed.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // No second screen may be started after the first hand-off.
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void connectDialogJoinsTheDeviceApItFindsInTheScan() {
        WifiManager wifi = (WifiManager) LocalApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(accessPoint("Home"), accessPoint("mivaro-vacuum-r2205_miap12AB")));
        // A plain FragmentActivity hosts the dialog. Scan results are set before it is shown,
        // since the dialog reads them right away.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // The arguments are the home network's name and password, the MQTT domain, the model and
        // an empty string.
        ConnectDialogFragment dialog = ConnectDialogFragment.newInstance("Home", "pw-home", "mqtt.example", "mivaro.vacuum.r2205", "");
        dialog.show(host.getSupportFragmentManager(), "connect");
        // Showing commits the fragment through the main looper, so idling runs the dialog's setup
        // and its first step.
        ShadowLooper.idleMainLooper();

        TextView step1 = dialog.getDialog().findViewById(R.id.tv_step1);
        assertEquals(host.getString(R.string.phone_connect_device_success), step1.getText().toString());
        // Joining adds a configured network whose SSID is the access point's name in double
        // quotes, the form WifiManager stores SSIDs in.
        assertTrue(wifi.getConfiguredNetworks().stream().anyMatch(c -> "\"mivaro-vacuum-r2205_miap12AB\"".equals(c.SSID)));
        // Dismissing and idling lets the dialog tear down before the test ends.
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void connectDialogShowsTheFailureWhenTheScanHasNoDeviceAp() {
        WifiManager wifi = (WifiManager) LocalApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(accessPoint("Home")));
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        ConnectDialogFragment dialog = ConnectDialogFragment.newInstance("Home", "pw-home", "mqtt.example", "mivaro.vacuum.r2205", "");
        dialog.show(host.getSupportFragmentManager(), "connect");
        ShadowLooper.idleMainLooper();

        TextView step1 = dialog.getDialog().findViewById(R.id.tv_step1);
        // Without a matching access point, the first step shows the failure text and the failure
        // layout becomes visible.
        assertEquals(host.getString(R.string.phone_connect_device_failed), step1.getText().toString());
        assertEquals(android.view.View.VISIBLE, dialog.getDialog().findViewById(R.id.ll_failed).getVisibility());
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
    }
}
