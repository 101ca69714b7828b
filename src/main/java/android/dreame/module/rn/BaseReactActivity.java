/*
 * Hosts a React Native plug-in screen whose host, bundle and main component all come from the
 * shared RnPluginHelper configuration. onCreate stores the device-warning extras in AccountManager
 * and in fields, and the delegate later copies those fields into the launch options. The delegate
 * holds back React's own onCreate until RnPluginHelper has a React context, then emits an
 * onPluginConfigUpdate event with account, device, host, locale, SDK and package data. Destroying
 * the screen clears the React cache and ends the whole process.
 */
package android.dreame.module.rn;

import android.dreame.module.manager.AccountManager;
import android.dreame.module.util.WindowUtils;
import android.dreame.module.rn.helper.PlainActivityHelper;
import android.dreame.module.rn.plugin.RnDataProvider;
import android.dreame.module.rn.plugin.RnPluginHelper;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseReactActivity extends ReactActivity {

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // The default empty name from getBundleAssetName leaves the shared bundle asset name as it
        // was; a subclass that returns a name overrides it for every later user of
        // RnPluginHelper.config.
        String assetName = getBundleAssetName();
        if (!TextUtils.isEmpty(assetName)) {
            RnPluginHelper.config.bundleAssetName = assetName;
        }

        return new ReactActivityDelegate(this, getMainComponentName()) {

            @Override
            protected ReactNativeHost getReactNativeHost() {
                return RnPluginHelper.getReactNativeHost(getApplication());
            }

            @NotNull
            @Override
            protected Bundle getLaunchOptions() {
                Bundle bundle = new Bundle();
                // Warning keys are added only when the intent carried device_warning, so otherwise
                // JS gets no goWarning key at all; hasWarning and warnCode are the fields set in
                // the activity's onCreate.
                if (hasWarning) {
                    bundle.putBoolean("goWarning", hasWarning);
                    bundle.putString("warnCode", warnCode);
                }
                bundle.putBoolean("isMivaro",true);
                bundle.putString("did", AccountManager.getInstance().getDevice().getDid());
                return bundle;
            }

            @Override
            protected void onCreate(@Nullable Bundle savedInstanceState) {
                PlainActivityHelper.attach(getPlainActivity());
                // Push the current plugin configuration to JS once the React context is ready
                RnPluginHelper.initReactContext(getApplication(), () -> {
                    WritableMap map = new WritableNativeMap();
                    // Each RnDataProvider getter returns a map whose entry under the same name is
                    // taken out and cast to ReadableMap; the last three are plain maps converted
                    // with Arguments.makeNativeMap.
                    map.putMap("account", (ReadableMap) RnDataProvider.getAccount().get("account"));
                    map.putMap("device", (ReadableMap) RnDataProvider.getDevice().get("device"));
                    map.putMap("host", (ReadableMap) RnDataProvider.getHost().get("host"));
                    map.putMap("locale", Arguments.makeNativeMap(RnDataProvider.getLocale()));
                    map.putMap("sdkConfig", Arguments.makeNativeMap(RnDataProvider.getSdkConfig()));
                    map.putMap("package", Arguments.makeNativeMap(RnDataProvider.getPackageInfo()));
                    RnPluginHelper.getReactContext(getApplication()).getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("onPluginConfigUpdate", map);

                    // React's own onCreate runs only inside this callback, so the config event
                    // above is emitted before the app component is created; if the callback never
                    // fires, no React view is created.
                    super.onCreate(savedInstanceState);
                });
            }
        };
    }

    protected String getBundleAssetName(){
        return "";
    }


    @Override
    @Nullable
    protected String getMainComponentName() {
        return RnPluginHelper.config.mainComponentName;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.invokeDefaultOnBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private boolean hasWarning;
    private String warnCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the fields are already set when the delegate builds its
        // launch options.
        hasWarning = getIntent().getBooleanExtra("device_warning", false);
        warnCode = getIntent().getStringExtra("device_warning_code");

        // The warning is also kept in AccountManager as a JSON string with goWarning and warnCode,
        // and set to null when absent so a previous screen's warning does not carry over.
        if (hasWarning) {
            JSONObject object = new JSONObject();
            try {
                object.put("goWarning", hasWarning);
                object.put("warnCode", warnCode);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            String warningInfo = object.toString();
            AccountManager.getInstance().setWarningInfo(warningInfo);
        } else {
            AccountManager.getInstance().setWarningInfo(null);
        }

        boolean isFromVideo = getIntent().getBooleanExtra("isFromVideo", false);
        AccountManager.getInstance().setFromVideo(isFromVideo);

        super.onCreate(savedInstanceState);

        WindowUtils.hideNavigation(getWindow().getDecorView());
        WindowUtils.setStatusBar(getWindow(), false, false, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Killing the process ends every thread and all in-memory state in it, React's included,
        // so the next plug-in launch starts in a new process.
        if (RnPluginHelper.getReactCache(getApplication()) != null) {
            RnPluginHelper.getReactCache(getApplication()).clear();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
