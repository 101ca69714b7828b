/*
 * React package that registers one native module, the debug loader when isDebug is true and
 * LoadJSReactModule otherwise, and no view managers.
 */
package com.mivaro.smartlife.rn

import android.view.View

import com.mivaro.smartlife.rn.debug.LoadJSReactDebugModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class LoadJSReactPackage(private val isDebug: Boolean = false) : ReactPackage {

    private var loadJSReactModule: LoadJSReactModule? = null

    private var loadJSReactDebugModule: LoadJSReactDebugModule? = null

    /**
     * Each call builds a fresh module for the given context and stores it in the matching field,
     * replacing any earlier instance. The list always holds exactly one module.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return if(isDebug){
            loadJSReactDebugModule = LoadJSReactDebugModule(reactContext)
            mutableListOf<NativeModule>(loadJSReactDebugModule!!)
        }else{
            loadJSReactModule = LoadJSReactModule(reactContext)
            mutableListOf<NativeModule>(loadJSReactModule!!)
        }
    }

    /**
     * Contributes no custom native views.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return mutableListOf()
    }

}
