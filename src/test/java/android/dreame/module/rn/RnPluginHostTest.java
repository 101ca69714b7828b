/*
 * Runs the React Native plug-in host under Robolectric against a local server. Two tests open
 * PreRNActivity: one serves SDK and plug-in metadata with their zips and expects the bundle
 * unpacked, both versions recorded and RNActivity started with the device extras passed on; the
 * other serves an SDK whose zip has no reply and expects the failure text. Two more tests drive
 * DeveloperOptionsActivity, one adding, enabling and opening a debug plug-in and one scanning an
 * unrelated code. waitFor polls the main looper for the asynchronous work, and zip and md5 build
 * the served archives and their checksum.
 */
package android.dreame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.dreame.module.R;
import android.dreame.module.bean.RnPluginItemBean;
import android.dreame.module.ui.AddOrEditRnPluginActivity;
import android.dreame.module.ui.DeveloperOptionsActivity;
import android.dreame.module.upgrade.PluginConfigManager;
import android.dreame.module.upgrade.PluginDownloadManager;
import android.dreame.module.upgrade.RnPathHelper;
import android.dreame.module.upgrade.UpgradeManager;
import android.dreame.module.upgrade.UpgradeService;
import android.dreame.module.util.MD5Util;
import android.dreame.module.util.SpUtils;
import android.mivaro.module.data.db.AppDatabase;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.smartlife.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The plug-in host: install and launch from the loading screen, and the developer options. */
@RunWith(RobolectricTestRunner.class)
public class RnPluginHostTest {
    /**
     * This model appears in the device JSON, in the plug-in info query and in the version and path
     * keys checked below.
     */
    private static final String MODEL = "mivaro.vacuum.x1";
    private final StandInServer server = new StandInServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The managers are process singletons; each test gets its own app and database.
        for (Class<?> type : new Class<?>[]{UpgradeService.class, UpgradeManager.class, PluginDownloadManager.class, PluginConfigManager.class}) {
            // Each of the four classes has its instance field nulled by reflection, so the next
            // use builds it for this test's app.
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // allowMainThreadQueries lets database calls made on the Robolectric main thread pass
        // Room's main-thread check.
        PluginConfigManager.useDatabase(Room.inMemoryDatabaseBuilder(app, AppDatabase.class).allowMainThreadQueries().build());
        // The URL from start(0) becomes the base URL for every request the host makes.
        SpUtils.put(app, "net_base_url", server.start(0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void openingAPluginInstallsAndRecordsItThenStartsThePluginScreen() throws Exception {
        byte[] sdk = zip("/* sdk */");
        // The md5 is computed from the same zip bytes served below, so the SDK matches its
        // checksum; the plug-in info carries no md5.
        server.reply("GET", "/mivaro-app/plugin/sdk", 200, "{\"code\":0,\"success\":true,\"data\":{\"version\":2,\"url\":\"/files/sdk.zip\",\"md5\":\"" + md5(sdk) + "\"}}");
        server.reply("GET", "/files/sdk.zip", 200, sdk);
        // Plug-in version 5 is what produces the MODEL/5 version key and bundle path checked
        // below.
        server.reply("GET", "/mivaro-app/plugin/info", 200, "{\"code\":0,\"success\":true,\"data\":{\"version\":5,\"url\":\"/files/x1.zip\"}}");
        server.reply("GET", "/files/x1.zip", 200, zip("/* plug-in */"));

        Activity activity = open(PreRNActivity.class, new Intent(app, PreRNActivity.class)
                .putExtra("device", "{\"did\":\"d-1\",\"model\":\"" + MODEL + "\",\"online\":true}")
                .putExtra("device_warning", true).putExtra("device_warning_code", "E12").putExtra("isFromVideo", true));
        // Waits for download, unzip and start to finish; peek leaves the intent in place for the
        // get below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("device_warning", false));
        assertEquals("E12", started.getStringExtra("device_warning_code"));
        assertTrue(started.getBooleanExtra("isFromVideo", false));
        // The stored SDK version is the served version 2 as a string.
        assertEquals("2", UpgradeManager.getInstance(app).getSdkVersion());
        assertEquals(MODEL + "/5", RnPathHelper.getPluginVersion(app, MODEL));
        File bundle = new File(RnPathHelper.getPluginPath(app, MODEL + "/5"));
        // The bundle file holds exactly the text zipped under BUNDLE_NAME.
        assertEquals("/* plug-in */", new String(java.nio.file.Files.readAllBytes(bundle.toPath()), StandardCharsets.UTF_8));
        // The plug-in info request is a GET whose query is exactly model=MODEL.
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/mivaro-app/plugin/info") && ("model=" + MODEL).equals(r.query)));
    }

    @Test
    public void aFailedDownloadShowsTheErrorState() throws Exception {
        // No reply is set for /files/gone.zip, and the test expects that download to fail.
        server.reply("GET", "/mivaro-app/plugin/sdk", 200, "{\"code\":0,\"success\":true,\"data\":{\"version\":2,\"url\":\"/files/gone.zip\"}}");

        Activity activity = open(PreRNActivity.class, new Intent(app, PreRNActivity.class).putExtra("device", "{\"did\":\"d-1\",\"model\":\"" + MODEL + "\"}"));
        TextView loading = activity.findViewById(R.id.tv_loading);
        String failed = app.getString(R.string.download_plugin_fail);
        waitFor(() -> failed.contentEquals(loading.getText()));

        assertEquals(failed, loading.getText().toString());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // After the failure no activity starts and the SDK version stays at "0".
        assertEquals("0", UpgradeManager.getInstance(app).getSdkVersion());
    }

    @Test
    public void developerOptionsAddADebugPluginAndOpenIt() {
        Activity activity = open(DeveloperOptionsActivity.class, new Intent(app, DeveloperOptionsActivity.class));
        activity.findViewById(R.id.tv_add).performClick();
        // Clicking add only starts the add screen; its result is delivered by hand below.
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddOrEditRnPluginActivity.class.getName(), add.getComponent().getClassName());

        // Delivers the add screen's result with a package and a model, as if the user had saved.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, new Intent()
                .putExtra(DeveloperOptionsActivity.EXTRA_PACKAGE, "com.mivaro.x1").putExtra(DeveloperOptionsActivity.EXTRA_MODEL, MODEL));
        RecyclerView list = activity.findViewById(R.id.rv_plugin_list);
        // Measuring and laying out the list makes the RecyclerView create its item views, so
        // getChildAt(0) exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_enable)).setChecked(true);
        // Going to debug saves the list, checked state included, as JSON under plugin_list and
        // then starts RNDebugActivity.
        activity.findViewById(R.id.tv_gotodebug).performClick();

        List<RnPluginItemBean> saved = new Gson().fromJson((String) SpUtils.get(app, "plugin_list", ""),
                new TypeToken<List<RnPluginItemBean>>() { }.getType());
        assertEquals(MODEL, saved.get(0).getModel());
        assertTrue(saved.get(0).isChecked());
        Intent debug = shadowOf(activity).getNextStartedActivity();
        assertEquals(RNDebugActivity.class.getName(), debug.getComponent().getClassName());
        // The project path is projects/ followed by the package entered above.
        assertEquals("projects/com.mivaro.x1", debug.getStringExtra("PROJECTPATH"));
    }

    @Test
    public void scanningAnUnrelatedCodeInTheDeveloperOptionsImportsNothing() {
        Activity activity = open(DeveloperOptionsActivity.class, new Intent(app, DeveloperOptionsActivity.class));
        activity.findViewById(R.id.iv_add_qr).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();

        // A plain web URL, not a plug-in code.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(DeveloperOptionsActivity.EXTRA_RESULT, "https://example.com/p/x1"));

        assertFalse(activity.isFinishing());
        // Nothing is imported, the saved list is the empty JSON array and the screen stays open.
        assertEquals("[]", SpUtils.get(app, "plugin_list", ""));
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about 10 seconds, idling the main looper so posted work
        // runs. On timeout it returns quietly, leaving the caller's asserts to fail.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Builds a zip with one entry named RnPathHelper.BUNDLE_NAME holding the given text, which the
     * first test later reads back from the unpacked bundle file.
     */
    private static byte[] zip(String bundle) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(RnPathHelper.BUNDLE_NAME));
            out.write(bundle.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] data) throws Exception {
        // MD5Util works on files, so the bytes are written to a temp file before hashing.
        File file = File.createTempFile("sdk", ".zip");
        java.nio.file.Files.write(file.toPath(), data);
        return MD5Util.getFileMD5(file);
    }
}
