/*
 * Embeds a React Native screen inside a Flutter platform view with developer support turned on.
 * Construction reads "host" and "deviceList" from the creation arguments, stores a non-empty host
 * in shared preferences, and gets a React instance manager by handing a configured builder to the
 * bridge plugin. It then starts the "Home" component inside a FrameLayout with a reload button
 * drawn on top. dispose unmounts the root view and destroys the manager, and getView returns the
 * same FrameLayout every time.
 */
package com.mivaro.smartlife.rn.debug

import android.app.Activity
import android.app.Application
import android.content.Context
import android.dreame.module.constant.Constants
import android.dreame.module.rn.plugin.RnDataProvider
import android.dreame.module.util.GsonUtils
import android.dreame.module.util.LogUtil
import android.dreame.module.util.SPUtil
import android.dreame.module.view.ReloadJsButton
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.mivaro.flutter_rn_bridge.FlutterRnBridgePlugin
import com.mivaro.smartlife.R
import com.mivaro.smartlife.rn.LoadJSReactPackage
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.common.LifecycleState
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.SoLoader
import com.facebook.v8.reactexecutor.V8ExecutorFactory
import com.reactnativecommunity.viewpager.RNCViewPagerPackage
import io.flutter.plugin.platform.PlatformView

class HomeReactNativeDebugView(
    context: Context,
    viewId: Int,
    args: Any?,
    private val flutterRnBridgePlugin:FlutterRnBridgePlugin,
    activity: Activity
) : PlatformView {
    private val reactRootView: ReactRootView = ReactRootView(context)
    private var reactInstanceManager: ReactInstanceManager?
    private val params = args as Map<String, Any>
    private val frameLayout : FrameLayout = FrameLayout(context)
    private val mReloadJsButton: ReloadJsButton = ReloadJsButton(context)
    /**
     * Set in init before getLaunchOptions runs, because the launch bundle copies it as it stands.
     */
    private var devices = ""

    init {
        SoLoader.init(context, false)
        LogUtil.d("rnDebug Tag","debug view init, $viewId")
        LogUtil.d("rnDebug Tag","params === ${params.get("host")}")
        LogUtil.d("rnDebug Tag","deviceList === ${params.get("deviceList")}")

        // host must be a String; an empty one skips the write and leaves any earlier stored value
        // in place.
        val host:String = params.get("host") as String
        if (host.isNotEmpty()) {
            SPUtil.defaultPut(context, Constants.RN_FILE, "debug_http_host", host)
        }

        devices = params.get("deviceList") as String
        // The configured builder goes to bindReactInstanceManager, and whatever that returns
        // becomes the manager, so the plugin decides how the build happens.
        reactInstanceManager = ReactInstanceManager.builder()
            .setApplication(context.applicationContext as Application)
            .setCurrentActivity(activity)
            .setJSMainModulePath("projects/com.mivaro.demo/index")
            .addPackage(MainReactPackage())
            .addPackage(LoadJSReactPackage(true))
            .addPackage(RNCViewPagerPackage())
            .setJavaScriptExecutorFactory(V8ExecutorFactory())
            .setUseDeveloperSupport(true)
            .setInitialLifecycleState(LifecycleState.RESUMED)
            .let {
                flutterRnBridgePlugin.bindReactInstanceManager(it)
            }

        // The root view is added first so the reload button, added afterwards, is drawn above it.
        frameLayout.addView(reactRootView)
        addReloadJsButton()

        // This has to run after devices is assigned, since getLaunchOptions reads it here.
        reactRootView.startReactApplication(reactInstanceManager, "Home", getLaunchOptions());
    }

    private fun addReloadJsButton() {
        mReloadJsButton.setBackgroundResource(R.drawable.shape_relaodjs)
        mReloadJsButton.setTextColor(Color.parseColor("#FFFFFF"))
        mReloadJsButton.text = "ReloadJS"
        mReloadJsButton.gravity = Gravity.CENTER
        frameLayout.addView(mReloadJsButton)
        // FrameLayout gives the child default layout params in addView, so this cast only works
        // after the addView call above.
        val params: FrameLayout.LayoutParams = mReloadJsButton.getLayoutParams() as FrameLayout.LayoutParams
        // These values are raw pixels: a 250 by 250 square in the bottom-right corner, 20 px from
        // the right edge and 100 px from the bottom.
        params.width = 250
        params.height = 250
        params.gravity = Gravity.BOTTOM or Gravity.RIGHT
        params.rightMargin = 20
        params.bottomMargin = 100
        mReloadJsButton.setLayoutParams(params)
        mReloadJsButton.setOnClickListener(View.OnClickListener {
            // After dispose the manager is null, so a click then does nothing.
            reactInstanceManager?.devSupportManager?.handleReloadJS()
        })
    }
    private fun getLaunchOptions(): Bundle {
        val initialProperties = Bundle()
        var writableNativeMap = WritableNativeMap()
        // The account entry may be missing, in which case a null map is stored.
        writableNativeMap.putMap("account", RnDataProvider.getAccount().get("account") as ReadableMap?)
        writableNativeMap.putMap("locale", Arguments.makeNativeMap(RnDataProvider.getLocale()) as ReadableMap);
        writableNativeMap.putMap("sdkConfig", Arguments.makeNativeMap(RnDataProvider.getSdkConfig()) as ReadableMap);
        writableNativeMap.putString("devices", devices)
        // The whole map is flattened and serialized into one JSON string under "initParams".
        // devices stays a plain string value inside that JSON.
        initialProperties.putString("initParams", GsonUtils.toJson(writableNativeMap.toHashMap()))
        return initialProperties
    }

    override fun dispose() {
        LogUtil.d("rnDebug Tag","debug view dispose=====================reactInstanceManager = ${reactInstanceManager}")
        // The root view is unmounted before the manager is destroyed. Clearing the field
        // afterwards turns later reload clicks into no-ops.
        reactRootView.unmountReactApplication()
        reactInstanceManager?.destroy()
        reactInstanceManager = null
    }

    override fun getView(): View {
        return frameLayout
    }
}
