/*
 * Checks that FaqPdfPreviewActivity asks the FAQ answer endpoint for the model's manual and then
 * downloads the returned URL. The StandInServer answers the endpoint with a JSON body whose data
 * field is a PDF path on that same server. The activity is expected to save the file under pdf/ in
 * its external files dir. One test checks the saved size, the productId query and the hidden error
 * view. The other checks that a 404 shows cl_error and leaves no file behind.
 */
package com.mivaro.smartlife.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.dreame.module.LocalApplication;
import android.dreame.module.util.SpUtils;
import android.view.View;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FaqPdfPreviewActivityTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server, and
     * tearDown stops it.
     */
    private final StandInServer server = new StandInServer();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 500 times, 10 ms apart, for roughly 5 seconds, idling the main looper each round
     * so posted callbacks can run. It returns quietly on timeout, so the assertions that follow
     * report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Order matters here. The answer reply needs the base URL, which exists only after start.
     * net_base_url must be saved before the activity is built, or its requests would not reach the
     * server.
     */
    private FaqPdfPreviewActivity open(String pdfPath) throws Exception {
        String base = server.start(0);
        server.reply("GET", "/mivaro-resource/faq/answer", 200,
                "{\"code\":0,\"success\":true,\"data\":\"" + base + pdfPath + "\"}");
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", base);
        Intent intent = new Intent(LocalApplication.getInstance(), FaqPdfPreviewActivity.class)
                .putExtra("key_model", "robot.m1")
                .putExtra("key_title", "M1");
        return Robolectric.buildActivity(FaqPdfPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void theManualOfTheModelIsDownloadedIntoThePdfFolder() throws Exception {
        server.reply("GET", "/manuals/m1-guide.pdf", 200, "%PDF-1.4 manual");
        FaqPdfPreviewActivity screen = open("/manuals/m1-guide.pdf");
        // The saved name is the last segment of the URL path, so /manuals/m1-guide.pdf becomes
        // pdf/m1-guide.pdf.
        File pdf = new File(screen.getExternalFilesDir(null), "pdf/m1-guide.pdf");

        // Waiting on the file length alone could pass while the progress view is still shown, so
        // both conditions are required.
        await(() -> pdf.length() > 0 && screen.findViewById(R.id.ll_progress).getVisibility() == View.GONE);

        assertEquals("%PDF-1.4 manual".length(), pdf.length());
        // The answer request is the first one received; the PDF fetch only follows its reply.
        // key_model is expected to arrive as productId.
        assertTrue(server.received().get(0).query.contains("productId=robot.m1"));
        assertEquals(View.GONE, screen.findViewById(R.id.cl_error).getVisibility());
    }

    @Test
    public void aFailedDownloadShowsTheErrorAndKeepsNoPartialFile() throws Exception {
        server.reply("GET", "/manuals/gone.pdf", 404, "missing");
        FaqPdfPreviewActivity screen = open("/manuals/gone.pdf");

        await(() -> screen.findViewById(R.id.cl_error).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.cl_error).getVisibility());
        // Checks that a failed download leaves no file, not even an empty or partial one.
        assertFalse(new File(screen.getExternalFilesDir(null), "pdf/gone.pdf").exists());
    }
}
