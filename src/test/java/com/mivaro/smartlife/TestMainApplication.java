package com.mivaro.smartlife;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.therouter.InnerTheRouterContentProviderKt;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import razerdp.basepopup.BasePopupSDK;

/**
 * Robolectric starts this in place of the manifest's MainApplication (by its name), for every test
 * and for the start command. It creates the manifest's content providers before onCreate, as Android
 * does and Robolectric doesn't: TheRouter and BasePopup take the application context from theirs.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        // The tests of a class share one JVM: the libraries' statics still hold the last test's
        // application, where a new process has none.
        ReflectionHelpers.setStaticField(InnerTheRouterContentProviderKt.class, "applicationContext", null);
        ReflectionHelpers.setStaticField(BasePopupSDK.class, "mApplicationContext", null);
        try {
            // Each provider is created, attached to this application and registered under its
            // authority, in manifest order, so content resolver calls reach it.
            for (ProviderInfo info : getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(this, info);
                ShadowContentResolver.registerProviderInternal(info.authority, provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // A provider that can't be found or built stops the application start, so no library
            // is left without a context.
            throw new IllegalStateException(e);
        }
        // super.onCreate runs last, so the libraries already hold this context when
        // MainApplication starts them.
        super.onCreate();
    }
}
