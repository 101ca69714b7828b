package com.mivaro.smartlife.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.dreame.module.LocalApplication;
import android.dreame.module.util.SpUtils;
import android.graphics.Bitmap;
import android.net.Uri;

import com.mivaro.smartlife.standin.StandInServer;
import com.mivaro.smartlife.ui.activity.QRScanActivity;
import com.mivaro.tools.step.qrcodecore.ui.cameraX.utils.QRCodeGenerator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceScreensTest {
    private final StandInServer server = new StandInServer();

    @After
    public void tearDown() {
        server.stop();
    }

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
        server.reply("GET", "/mivaro-resource/product/list", 200,
                "{\"code\":0,\"success\":true,\"data\":[{\"model\":\"m.vac.p1\",\"productId\":\"p1\","
                        + "\"scType\":\"WIFI\",\"mainImage\":{\"imageUrl\":\"http://img/p1.png\"}}]}");
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        Bitmap code = QRCodeGenerator.INSTANCE.buildQrCodeBitmap(
                "https://app.vendor.example/qr?model=m.vac.p1&m=AABBCCDDEEFF", 400, 4,
                0xFF000000, 0xFFFFFFFF);
        File picture = new File(LocalApplication.getInstance().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        shadowOf(LocalApplication.getInstance()).grantPermissions(android.Manifest.permission.CAMERA);
        ActivityController<QRScanActivity> controller = Robolectric.buildActivity(QRScanActivity.class,
                new Intent("com.mivaro.smartlife.qrscan")).setup();
        QRScanActivity scan = controller.get();
        shadowOf(scan).callOnActivityResult(10001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent next = waitForNextActivity(scan);
        assertEquals("com.mivaro.smartlife.PrepareConnectActivity", next.getAction());
        assertEquals("p1", next.getStringExtra("product_id"));
        assertEquals("m.vac.p1", next.getStringExtra("product_model"));
        assertEquals("m-vac-p1_miapEEFF", next.getStringExtra(QRScanActivity.KEY_DEVICE_WIFI_NAME));
        assertEquals("/mivaro-resource/product/list", server.received().get(0).path);
        assertTrue(server.received().get(0).query.contains("model=m.vac.p1"));
        assertTrue(scan.isFinishing());
    }
}
