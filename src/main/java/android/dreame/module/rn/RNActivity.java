/*
 * The React Native screen that PreRNActivity opens once the plug-in bundle is in place; all its
 * lifecycle behaviour comes from BaseReactActivity, and it only adds a static method that lists
 * React packages.
 */
package android.dreame.module.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.mivaro.flutter_rn_bridge.BridgeReactPackage;
import com.mivaro.flutter_rn_bridge.FlutterRnBridgePlugin;
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn.TXVideoPlayerPackage;
import com.mivaro.sdk.alify.rn.AliVideoPlayerPackage;
import com.mivaro.sdk.js_executor.JsExecutorPackage;
import com.mivaro.smartlife.camera.rn.FenrofenReactPackage;
import com.mivaro.smartlife.rn.LoadJSReactPackage;

import java.util.ArrayList;
import java.util.List;

public class RNActivity extends BaseReactActivity {

    /** The React packages of the plug-in screens: React Native's own and the app's. */
    public static List<ReactPackage> getPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        // Each call builds a new list with new package instances, React Native's main package
        // first and then the app's own packages.
        packages.add(new MainReactPackage());
        packages.add(new LoadJSReactPackage(false));
        packages.add(new BridgeReactPackage(new FlutterRnBridgePlugin()));
        packages.add(new JsExecutorPackage());
        packages.add(new FenrofenReactPackage());
        packages.add(new AliVideoPlayerPackage());
        packages.add(new TXVideoPlayerPackage());
        return packages;
    }
}
