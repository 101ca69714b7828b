package android.dreame.module.rn.plugin;

import android.app.Activity;
import android.app.Application;
import android.dreame.module.rn.RNActivity;
import android.dreame.module.rn.helper.PlainActivityHelper;
import android.dreame.module.util.LogUtil;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;

import java.util.List;

/**
 * The one React instance of the plug-in process: it runs the installed SDK bundle, then the
 * plug-in's bundle in the same context, with the packages of {@link RNActivity#getPackages()}.
 */
public final class RnPluginHelper {
    /**
     * Config is read when the host builds its manager, so setBundleEntry and the paths must be set
     * before the first getReactNativeHost call to take effect; later changes reach only a new
     * manager.
     */
    private static final String TAG = "RnPluginHelper";

    /** What the instance loads; set by the loading screen before {@link #initReactContext}. */
    public static final Config config = new Config();

    private static PluginHost host;
    private static String loadedPluginPath;

    private RnPluginHelper() {
    }

    public static class Config {
        public volatile String sdkBundlePath = "";
        public volatile String pluginBundlePath = "";
        public volatile boolean pathsReady;
        /** A bundle in the app's assets that replaces the SDK file, when set. */
        public volatile String bundleAssetName = "";
        /** The component the plug-in registers with the AppRegistry: its entry's name. */
        public volatile String mainComponentName = "index";
        /** The device model whose plug-in is loaded. */
        public volatile String model = "";
    }

    public static void setBundleEntry(String entry, String model) {
        config.mainComponentName = entry;
        config.model = model;
    }

    /**
     * The host is made once per process; its manager is built lazily, and a failed build is
     * handled in initReactContext.
     */
    public static synchronized ReactNativeHost getReactNativeHost(Application application) {
        if (host == null) {
            host = new PluginHost(application);
        }
        return host;
    }

    /** The host once made, whose clear() drops the instance. */
    @Nullable
    public static synchronized ReactNativeHost getReactCache(Application application) {
        return host;
    }

    @Nullable
    public static synchronized ReactContext getReactContext(Application application) {
        // hasInstance is checked first so that asking for the context never builds the React
        // instance as a side effect.
        if (host == null || !host.hasInstance()) {
            return null;
        }
        return host.getReactInstanceManager().getCurrentReactContext();
    }

    /**
     * Runs {@code callback} on the main thread once the SDK and plug-in bundles run in the React
     * context. Where React Native's engine cannot be made (its native libraries are missing) this
     * is logged and the callback runs at once, so the plug-in screen opens and meets the same
     * failure there.
     */
    public static void initReactContext(Application application, Runnable callback) {
        ReactInstanceManager manager;
        try {
            manager = getReactNativeHost(application).getReactInstanceManager();
        } catch (Throwable t) {
            LogUtil.e(TAG, "React Native cannot start its engine: " + t);
            // The host is dropped so the next call builds a new one instead of reusing the one
            // whose manager failed.
            synchronized (RnPluginHelper.class) {
                host = null;
            }
            callback.run();
            return;
        }
        // A running context has already executed the SDK bundle, so only the plug-in bundle is
        // left to load.
        ReactContext context = manager.getCurrentReactContext();
        if (context != null) {
            loadPlugin(context);
            callback.run();
            return;
        }
        manager.addReactInstanceEventListener(new ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext reactContext) {
                // The listener is removed before loading so that a later context re-creation
                // neither loads the plug-in nor runs this callback again.
                manager.removeReactInstanceEventListener(this);
                loadPlugin(reactContext);
                callback.run();
            }
        });
        // A creation already in progress is left alone; the listener above will still hear it
        // finish. Starting a second one would build another context.
        if (!manager.hasStartedCreatingInitialContext()) {
            manager.createReactContextInBackground();
        }
    }

    private static void loadPlugin(ReactContext context) {
        String path = config.pluginBundlePath;
        // Each plug-in bundle runs at most once per context; an empty path means there is no
        // plug-in and only the SDK runs.
        if (!TextUtils.isEmpty(path) && !path.equals(loadedPluginPath)) {
            // The file path also serves as the source URL, and the script loads asynchronously.
            context.getCatalystInstance().loadScriptFromFile(path, path, false);
            loadedPluginPath = path;
        }
    }

    private static class PluginHost extends ReactNativeHost {
        PluginHost(Application application) {
            super(application);
        }

        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return RNActivity.getPackages();
        }

        @Override
        protected String getJSMainModuleName() {
            // This is read again on every call, so it reflects the entry set by setBundleEntry.
            return config.mainComponentName;
        }

        @Override
        protected ReactInstanceManager createReactInstanceManager() {
            Activity activity = PlainActivityHelper.getActivity();
            ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                    .setApplication(getApplication())
                    .setJSMainModulePath(getJSMainModuleName())
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
                    .addPackages(getPackages());
            if (activity != null) {
                builder.setCurrentActivity(activity);
            }
            // A non-empty asset name takes precedence, and then sdkBundlePath is not used at all.
            if (!TextUtils.isEmpty(config.bundleAssetName)) {
                builder.setBundleAssetName(config.bundleAssetName);
            } else {
                builder.setJSBundleFile(config.sdkBundlePath);
            }
            // A new manager brings a fresh context where no plug-in has run, so the guard in
            // loadPlugin is reset.
            loadedPluginPath = null;
            return builder.build();
        }
    }
}
