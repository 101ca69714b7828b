/*
 * Default hook that ignores React context initialization; neither the listener nor the context is
 * touched.
 */
package unnamed;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;

public final class ReactInstanceEventListenerDefaults {
    public static void onReactContextInitialized(ReactInstanceManager.ReactInstanceEventListener reactInstanceEventListener, ReactContext reactContext) {
    }
}
