/*
 * Hosts a React Native screen inside Flutter as a platform view. Construction loads the native
 * libraries and builds a ReactInstanceManager for the bundled home script with the V8 executor. It
 * hands that builder to the bridge plugin to get the manager, then starts HomeViewPageComponent in
 * a ReactRootView with launch options built from account, locale and SDK config data. Flutter
 * shows the root view through getView and later calls dispose, which unmounts the app and destroys
 * the manager.
 */
package com.mivaro.smartlife.rn

import android.app.Activity
import android.app.Application
import android.content.Context
import android.dreame.module.constant.Constants
import android.dreame.module.rn.plugin.RnDataProvider
import android.dreame.module.util.GsonUtils
import android.dreame.module.util.LogUtil
import android.dreame.module.util.SPUtil
import android.os.Bundle
import android.view.View

import com.mivaro.flutter_rn_bridge.FlutterRnBridgePlugin
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactInstanceManagerBuilder
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.common.LifecycleState
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.SoLoader
import com.facebook.v8.reactexecutor.V8ExecutorFactory
import com.reactnativecommunity.viewpager.RNCViewPagerPackage

import io.flutter.plugin.platform.PlatformView

private const val TAG = "jon Tag"

internal class HomeReactNativeView(context: Context, viewId: Int, params: Any?, private val flutterRnBridgePlugin: FlutterRnBridgePlugin, activity: Activity) :
    PlatformView {

    private val reactRootView: ReactRootView = ReactRootView(context)

    /**
     * Stays null until init gets it from the plugin, and is cleared again by dispose.
     */
    private var reactInstanceManager: ReactInstanceManager? = null



    init {

        SoLoader.init(context, false)

        LogUtil.d(TAG, "rn view init, $viewId")

        // Overwrites debug_http_host in the RN_FILE preferences with an empty value before the
        // manager is built.
        SPUtil.defaultPut(context, Constants.RN_FILE, "debug_http_host", "")

        // With developer support off, the JS comes from the home.android.bundle asset.
        // LoadJSReactPackage(false) registers LoadJSReactModule so scripts can load more bundles
        // later. The instance starts in the RESUMED lifecycle state.
        val builder: ReactInstanceManagerBuilder =
            ReactInstanceManager.builder().setApplication(context.applicationContext as Application)
                .setCurrentActivity(activity)
                          .setBundleAssetName("home.android.bundle")
                    .setJSMainModulePath("home")
                    .addPackage(MainReactPackage())
                            .addPackage(LoadJSReactPackage(false))
                            .addPackage(RNCViewPagerPackage())
                    .setJavaScriptExecutorFactory(V8ExecutorFactory())
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.RESUMED)

       // The plugin, not builder.build(), supplies the manager, and the field keeps it so dispose
       // can destroy it.
       reactInstanceManager = flutterRnBridgePlugin.bindReactInstanceManager(builder)


        // 启动 RN 应用程序
        reactRootView.startReactApplication(
            reactInstanceManager,
            "HomeViewPageComponent",
            getLaunchOptions()
        )

    }


    /**
     * Sends everything as one JSON string under initParams. toHashMap turns the native map into
     * plain Java maps before Gson serializes it.
     */
    private fun getLaunchOptions(): Bundle {
        val bundle = Bundle()

        val nativeMap = makeMap()
        val initialParams: String = GsonUtils.toJson(nativeMap.toHashMap())

        bundle.putString("initParams", initialParams)
        return bundle
    }

    private fun makeMap(): WritableMap {
        val writableNativeMap = WritableNativeMap()
        // The account entry is cast to ReadableMap?, so a missing entry stores null under account,
        // while a value of any other type throws ClassCastException.
        writableNativeMap.putMap("account", RnDataProvider.getAccount()["account"] as ReadableMap?)

        val localeMap = Arguments.makeNativeMap(RnDataProvider.getLocale())
        writableNativeMap.putMap("locale", localeMap)

        val sdkConfig = Arguments.makeNativeMap(RnDataProvider.getSdkConfig())
        writableNativeMap.putMap("sdkConfig", sdkConfig)
        return writableNativeMap
    }

    /**
     * The app is unmounted from the root view before the manager it runs on is destroyed.
     */
    override fun dispose() {
        LogUtil.d(TAG, "rn view dispose=====================reactInstanceManager = $reactInstanceManager")
        // 卸载 RN 应用程序
        reactRootView.unmountReactApplication()
        reactInstanceManager?.destroy()
        // Clearing the field makes a second dispose skip destroy.
        reactInstanceManager = null
    }

    override fun getView(): View {
        return reactRootView
    }


}
