package com.fenrofen.sdk;

import java.lang.reflect.Field;

/**
 * Robolectric shares one sandbox between test classes, so an earlier test that started the app
 * (MainApplication → CameraManager.init) has given the SDK a context. The SDK tests start from an
 * SDK without one, so that the request manager is created without the MMKV user store.
 */
final class FreshSdk {
    private FreshSdk() {
    }

    static void withoutContext() throws Exception {
        // Both singletons are cleared, then the request manager is rebuilt at once, while
        // FenrofenSdk has no instance and so no context.
        clear(FenrofenSdk.class, "instance");
        clear(UserRequestManager.class, "mUserRequestManager");
        UserRequestManager.getInstance();
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
