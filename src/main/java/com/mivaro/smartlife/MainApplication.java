/*
 * Sets up the process-wide services when the app process starts: toasts, in-app routing, the
 * network listener, sharing, the camera SDK, the service registry, push, the IoT SDK and
 * analytics. Routes and service factories are registered here, before any activity of the process
 * is created. Two activity-lifecycle callbacks are installed: one for Countly and one that raises
 * a static flag when a SplashActivity is created. Other code reads that flag through
 * hasStartedSplash().
 */
package com.mivaro.smartlife;

import android.app.Activity;
import android.dreame.module.LocalApplication;
import android.dreame.module.RouteServiceProvider;
import android.os.Bundle;
import android.util.Log;

import java.util.Collections;

import com.hjq.toast.ToastUtils;
import com.mivaro.smartlife.camera.CameraManager;
import com.mivaro.smartlife.camera.bean.SDKConfig;
import com.mivaro.android.netlibrary.NetworkListener;
import com.mivaro.sdk.alify.AliFyApplication;
import com.mivaro.sdk.share.ShareSdk;
import com.mivaro.sdk.countly.Countly;
import com.mivaro.sdk.countly.CountlyActivityLifecycle;
import com.mivaro.smartlife.service.push.PushManager;
import com.mivaro.smartlife.ui.activity.SplashActivity;
import com.therouter.TheRouter;

/**
 * The manifest's Application. It records whether the splash screen has run in this process, so
 * that a deep link (NFC) that arrives first goes through the splash screen.
 */
public class MainApplication extends LocalApplication {

    /**
     * Static, so it lives for the whole process. It is false until the first SplashActivity is
     * created, and nothing here sets it back to false.
     */
    private static boolean startedSplash;

    public static boolean hasStartedSplash() {
        return startedSplash;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        // The router is initialised before registerRoutes() adds its paths, so every path is
        // mapped before Application.onCreate returns and any activity can navigate.
        TheRouter.init(this);
        registerRoutes();
        NetworkListener.getInstance().init(this);
        ShareSdk.INSTANCE.initSdk(this);
        try {
            // isDebug is inherited from LocalApplication; the camera SDK and the IoT SDK below get
            // the same debug flag.
            CameraManager.INSTANCE.init(new SDKConfig(isDebug));
        } catch (LinkageError e) {
            // The camera player's native libraries are not on this host (README "Native code"):
            // the camera SDK stays uninitialised and its calls answer "not initialized".
            Log.w("MainApplication", "camera SDK: " + e);
        }
        // Binds each service interface to a factory: a Kotlin top-level provider function or a
        // constructor reference. Callers obtain the implementation through the interface class.
        RouteServiceProvider.addService(com.mivaro.module.service.app.flutter.IFlutterBridgeService.class, com.mivaro.smartlife.flutter.FlutterBridgeServiceKt::flutterBridgeServiceProvider);
        RouteServiceProvider.addService(com.mivaro.module.service.appwidget.IAppWidgetDeviceService.class, com.mivaro.module.widget.service.AppWidgetDeviceServiceKt::appWidgetDeviceServiceProvider);
        RouteServiceProvider.addService(com.mivaro.module.service.app.ILogoutClearService.class, com.mivaro.smartlife.service.LogoutClearService::new);
        RouteServiceProvider.addService(com.mivaro.module.service.help.IHelpService.class, com.mivaro.smartlife.help.HelpServiceImpl::new);
        RouteServiceProvider.addService(com.mivaro.module.service.share.IDeviceShareService.class, com.mivaro.smartlife.ui2.share.dialog.DeviceShareServiceImplKt::deviceShareServiceProvider);
        // Pre-initialises push with an empty map of options.
        PushManager.INSTANCE.prePush(this, Collections.emptyMap());
        // No Aliyun app key or secret is in the tree: the IoT SDK starts without them.
        new AliFyApplication().initAliSdk(isDebug, "", "");
        // PageStayReporter sends its events through configProvider?.reportEvent, so until this
        // line runs those reports are silently skipped.
        Countly.sharedInstance().setConfigProvider(new com.mivaro.smartlife.flutter.CountlyEventProvider());
        // Countly's callbacks are registered before the splash tracker, so for each activity event
        // they run first.
        registerActivityLifecycleCallbacks(CountlyActivityLifecycle.getInstance());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // instanceof also matches subclasses of SplashActivity, so creating any of them
                // sets the flag.
                if (activity instanceof SplashActivity) {
                    startedSplash = true;
                }
            }

            // The remaining callbacks are required by the interface and are left empty on purpose.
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

    /** The routes the code navigates to, each to its activity (TheRouter's generated map is absent). */
    private static void registerRoutes() {
        // Each route maps a path to an activity class name.
        RouteServiceProvider.addRoute("/app/splash", SplashActivity.class.getName());
        RouteServiceProvider.addRoute("/connect/device/connect", com.mivaro.feature.connectv2.connect.DeviceConnectActivity.class.getName());
        RouteServiceProvider.addRoute("/connect/device/routerPasswordV2", com.mivaro.feature.connectv2.router.password.RouterConnectPasswordV2Activity.class.getName());
        RouteServiceProvider.addRoute("/connect/device/routerPassword", com.mivaro.feature.connect.router.password.RouterConnectPasswordActivity.class.getName());
        // This route and the next give the class name as a plain string, so a misspelt name is
        // only noticed when something navigates there, not at compile time.
        RouteServiceProvider.addRoute("/connect/device/connectDeviceAp", "com.mivaro.feature.connectv2.router.connect.ConnectDeviceApActivity");
        RouteServiceProvider.addRoute("/connect/device/triggerAp", "com.mivaro.feature.connect.device.trigger.DeviceTriggerAPActivity");
        RouteServiceProvider.addRoute("/connect/device/bootUp", com.mivaro.feature.connect.device.bootup.DeviceBootUpActivity.class.getName());
    }
}
