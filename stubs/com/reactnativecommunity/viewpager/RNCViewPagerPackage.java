/*
 * Stand-in for @react-native-community/viewpager (npm only, not served here): its package with
 * the "RNCViewPager" view, here a plain container that shows its pages' views.
 */
package com.reactnativecommunity.viewpager;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.view.ReactViewGroup;

import java.util.Collections;
import java.util.List;

public class RNCViewPagerPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.singletonList(new PagerManager());
    }

    static class PagerManager extends ViewGroupManager<ReactViewGroup> {
        @NonNull
        @Override
        public String getName() {
            return "RNCViewPager";
        }

        @NonNull
        @Override
        protected ReactViewGroup createViewInstance(@NonNull ThemedReactContext context) {
            // A plain ReactViewGroup: pages are not swiped or snapped one at a time, and no page
            // events are sent, unlike the library's pager.
            return new ReactViewGroup(context);
        }
    }
}
