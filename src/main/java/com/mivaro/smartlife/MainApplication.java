package com.mivaro.smartlife;

import android.app.Activity;
import android.dreame.module.LocalApplication;
import android.os.Bundle;

import com.mivaro.smartlife.ui.activity.SplashActivity;

/**
 * The manifest's Application. It records whether the splash screen has run in this process, so
 * that a deep link (NFC) that arrives first goes through the splash screen.
 */
public class MainApplication extends LocalApplication {

    private static boolean startedSplash;

    public static boolean hasStartedSplash() {
        return startedSplash;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.therouter.TheRouter.getRouterInject().addInterceptor(com.mivaro.smartlife.flutter.FlutterBridgeServiceRegistration.INSTANCE);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof SplashActivity) {
                    startedSplash = true;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
