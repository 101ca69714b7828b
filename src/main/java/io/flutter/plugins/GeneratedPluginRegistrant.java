package io.flutter.plugins;

import com.mivaro.base.open_setting.mivaro_flutter_plugin_open_setting.MivaroFlutterPluginOpenSettingPlugin;
import com.mivaro.event_tracker.EventTrackerPlugin;
import com.mivaro.flutter_rn_bridge.FlutterRnBridgePlugin;
import com.mivaro.pay_kit.PayKitPlugin;
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.flutter.MivaroFlutterPluginTxVideoPlugin;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The app's Flutter plug-ins, attached to every engine when it is made (the list the Flutter tool
 * generates from the Dart side's dependencies).
 */
public final class GeneratedPluginRegistrant {

    public static void registerWith(FlutterEngine flutterEngine) {
        // New instances on every call, so each engine gets its own plugin objects; they are
        // attached in this order.
        flutterEngine.getPlugins().add(new EventTrackerPlugin());
        flutterEngine.getPlugins().add(new MivaroFlutterPluginOpenSettingPlugin());
        flutterEngine.getPlugins().add(new FlutterRnBridgePlugin());
        flutterEngine.getPlugins().add(new MivaroFlutterPluginTxVideoPlugin());
        flutterEngine.getPlugins().add(new PayKitPlugin());
    }
}
