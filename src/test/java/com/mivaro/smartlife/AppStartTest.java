/*
 * Verifies app start-up. Robolectric's application is a MainApplication, the package's launch
 * intent targets SplashActivity, and building the splash from that intent marks the splash as
 * started and shows its logo and default background.
 */
package com.mivaro.smartlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.mivaro.smartlife.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application Robolectric creates must be MainApplication or a subclass of it, so that
        // the app's own start-up code runs.
        assertTrue(app instanceof MainApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // setup drives create, start and resume, so the view checks see the layout as shown.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(MainApplication.hasStartedSplash());
        View logo = splash.findViewById(R.id.iv_mivaro);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertTrue(splash.findViewById(R.id.view_default_bg).isShown());
    }
}
