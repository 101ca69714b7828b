/*
 * Registers AliVideoPlayer with React Native under the name AliVideoPlayer and forwards the
 * renderMode and data props to the view. Each new view is also handed to AliVideoPlayerModule
 * through setAliVideoPlayer.
 */
package com.mivaro.sdk.alify.rn;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

@ReactModule(name = AliVideoPlayerManager.REACT_CLASS)
public class AliVideoPlayerManager extends SimpleViewManager<AliVideoPlayer> {
    public static final String REACT_CLASS = "AliVideoPlayer";
    private ThemedReactContext reactContext = null;
    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactProp(name = "renderMode")
    public void setRenderMode(AliVideoPlayer aliVideoPlayer, int renderMode) {
        aliVideoPlayer.setRenderMode(renderMode);
    }

    /**
     * channelId is read with getString, so it may be null. intercomMode defaults to -1 when the
     * key is absent, and the view treats -1 as DoubleTalk.
     */
    @ReactProp(name = "data")
    public void setData(AliVideoPlayer aliVideoPlayer, ReadableMap data) {
        String channelId = data.getString("channelId");
        int intercomMode = -1;
        if (data.hasKey("intercomMode")) {
            intercomMode = data.getInt("intercomMode");
        }
        aliVideoPlayer.setData(channelId, intercomMode);
    }
    @NonNull
    @Override
    public AliVideoPlayer createViewInstance(@NonNull ThemedReactContext reactContext) {
        // The view is built from this ThemedReactContext, which is what lets the view's cast to
        // ReactContext succeed when it emits events.
        this.reactContext = reactContext;
        AliVideoPlayer aliVideoPlayer = new AliVideoPlayer(reactContext);
        AliVideoPlayerModule aliVideoPlayerModule = reactContext.getNativeModule(AliVideoPlayerModule.class);
        aliVideoPlayerModule.setAliVideoPlayer(aliVideoPlayer);
        return aliVideoPlayer;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
    }



}
