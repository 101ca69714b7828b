/*
 * Launches the app as a single JUnit test, with every setting read from system properties. If a
 * standin file is given, the server is started first and its URL is written to the app's base-URL
 * preference. Next the test builds the launch intent, adds any extras and data, and sets the
 * activity up. It then idles the main looper, prints any activity the launched screen started,
 * dumps the view tree and writes the decor view to a PNG.
 */
package robo;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * "Start the app" under Robolectric, from the command line (there is no main(): Robolectric needs
 * its JUnit runner to build the sandbox). Not matched by surefire's default includes, so it only
 * runs when asked for:
 *
 *   ./run.sh start [-Dlaunch.activity=com.mivaro.smartlife.ui.activity.PrivacyPolicyActivity]
 *       [-Dlaunch.extras=did=123,model=cam.x] [-Dlaunch.data=https://tag.example/d?did=d1]
 *       [-Dlaunch.idleMs=2000] [-Dscreenshot.file=target/launch.png]
 *       [-Dstandin=replies.json [-Dstandin.port=8080]]
 *
 * It creates the manifest's Application, resolves the LAUNCHER activity through the
 * PackageManager (or takes -Dlaunch.activity), runs create/start/resume/visible, lets the main
 * looper run for launch.idleMs, prints the view tree and saves a PNG of the decor view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty or missing standin property skips the server, so the app talks to whatever base
        // URL it already has.
        String standin = System.getProperty("standin", "");
        if (!standin.isEmpty()) {
            // The vendor clouds' stand-in: replies from the given JSON file, base URLs pointed at it.
            com.mivaro.smartlife.standin.StandInServer server = new com.mivaro.smartlife.standin.StandInServer();
            server.load(new File(standin).toPath());
            String url = server.start(Integer.getInteger("standin.port", 0));
            android.dreame.module.util.SpUtils.put(app, android.dreame.module.api.ApiHost.KEY_BASE_URL, url);
            // The system property is only set when absent, so a value given on the command line
            // wins.
            if (System.getProperty("fenrofen.api.server") == null) System.setProperty("fenrofen.api.server", url);
            System.out.println("[launch] stand-in server " + url + " answering from " + standin);
        }
        System.out.println("[launch] application: " + app.getClass().getName() + " package=" + app.getPackageName());

        Intent intent;
        String forced = System.getProperty("launch.activity", "");
        if (!forced.isEmpty()) {
            // The ComponentName uses the app's own package, so launch.activity must be a fully
            // qualified class in this app.
            intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(app, forced));
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new AssertionError("no LAUNCHER activity in the manifest; pass -Dlaunch.activity=");
        }
        // Splits launch.extras on commas and then on the first '=', so values may themselves
        // contain '='; every value is a String. For example, "did=123,model=cam.x" gives did="123"
        // and model="cam.x". eq > 0 skips empty pieces, including the single "" from an empty
        // property, and pieces that start with '='.
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        if (!System.getProperty("launch.data", "").isEmpty()) intent.setData(android.net.Uri.parse(System.getProperty("launch.data")));
        String className = intent.getComponent().getClassName();
        System.out.println("[launch] activity: " + className);

        // The component class is loaded by name, so it must be on the test classpath and extend
        // Activity, or the cast fails when used.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs queued main-looper work for launch.idleMs, 1000 ms by default, so delayed posts
        // such as splash timers can fire.
        ShadowLooper.idleMainLooper(Long.getLong("launch.idleMs", 1000), java.util.concurrent.TimeUnit.MILLISECONDS);

        // Only reports the started intent; the next activity is not launched.
        Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        if (next != null) System.out.println("[launch] started next: " + next);
        View decor = activity.getWindow().getDecorView();
        System.out.println("[launch] view tree of " + activity.getTitle() + ":");
        dump(decor, 1);

        // The size comes from the laid-out decor view. Bitmap.createBitmap throws if either size
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream does not create missing folders, so the parent of screenshot.file must
        // already exist.
        File out = new File(System.getProperty("screenshot.file", "target/launch.png")).getAbsoluteFile();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("[launch] screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + out);
    }

    /**
     * Prints one line per view, indented two spaces per level. Each line gives the class name, the
     * id as its resource entry name when one exists, TextView text, a note for non-VISIBLE views
     * and the laid-out size.
     */
    private static void dump(View v, int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v.getVisibility() != View.VISIBLE) sb.append(" (not visible)");
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        // The depth limit of 25 caps the recursion on very deep or cyclic-looking trees; children
        // below it are left out.
        if (v instanceof ViewGroup && depth < 25) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
