/*
 * Hosts a plug-in screen whose JavaScript comes from a development server rather than from the
 * app's files. The activity builds its own React host the first time the delegate asks for one,
 * keeps it for the activity's life, and clears it in onDestroy. The launch options handed to the
 * root component are built from the same warning extras that RnPluginLoader.open writes, plus the
 * current device's id.
 */
package android.dreame.module.rn;

import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.rn.plugin.RnPluginHelper;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.List;

/**
 * Runs a plug-in project served by a developer's machine (the host saved in the developer options,
 * read by React Native's dev support) instead of the installed bundles. Extra "PROJECTPATH":
 * the project's folder on that server, e.g. "projects/com.a.b"; its entry is "index".
 */
public class RNDebugActivity extends ReactActivity {
    /**
     * Null until the delegate first asks for a host, then reused, so every later request gets the
     * same instance.
     */
    private ReactNativeHost debugHost;

    @Override
    protected String getMainComponentName() {
        return RnPluginHelper.config.mainComponentName;
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected ReactNativeHost getReactNativeHost() {
                if (debugHost == null) {
                    String projectPath = getIntent().getStringExtra("PROJECTPATH");
                    debugHost = new ReactNativeHost(getApplication()) {
                        @Override
                        public boolean getUseDeveloperSupport() {
                            // Developer support on makes React Native fetch the bundle from the
                            // dev server instead of loading a packaged file.
                            return true;
                        }

                        @Override
                        protected List<ReactPackage> getPackages() {
                            // Uses the same native packages as the normal plug-in screen, so the
                            // project sees the same bridge modules.
                            return RNActivity.getPackages();
                        }

                        @Override
                        protected String getJSMainModuleName() {
                            // For example, PROJECTPATH "projects/com.a.b" and a main component
                            // name of "index" give "projects/com.a.b/index".
                            return projectPath + "/" + RnPluginHelper.config.mainComponentName;
                        }
                    };
                }
                return debugHost;
            }

            @Nullable
            @Override
            protected Bundle getLaunchOptions() {
                Bundle bundle = new Bundle();
                // The warning keys are added only when the flag extra is true. warnCode is null if
                // its extra is absent.
                if (getIntent().getBooleanExtra("device_warning", false)) {
                    bundle.putBoolean("goWarning", true);
                    bundle.putString("warnCode", getIntent().getStringExtra("device_warning_code"));
                }
                bundle.putBoolean("isMivaro", true);
                DeviceListBean.Device device = AccountManager.getInstance().getDevice();
                // did is null when the account manager has no current device.
                bundle.putString("did", device == null ? null : device.getDid());
                return bundle;
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (debugHost != null) {
            // Releases the React instance this activity made. The host is still null if the
            // delegate never asked for it.
            debugHost.clear();
        }
    }
}
