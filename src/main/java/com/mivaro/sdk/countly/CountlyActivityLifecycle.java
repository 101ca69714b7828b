/*
 * Tracks open activities in a stack and turns lifecycle callbacks into named events for the
 * provider registered on the shared Countly object. The first activity created while the stack is
 * empty is reported as an app start, and destroying the last tracked one is reported as an app
 * exit. Other creates, resumes, pauses and destroys are reported under the activity's simple class
 * name. Events are dropped while no provider is set.
 */
package com.mivaro.sdk.countly;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Stack;

public class CountlyActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private static final CountlyActivityLifecycle INSTANCE = new CountlyActivityLifecycle();
    private final Stack<Activity> activityStack = new Stack<>();

    private CountlyActivityLifecycle() {}

    private String packEvent(String key, String operation) {
        return key + "_" + operation;
    }

    private void recordEvent(String key, String operation) {
        IConfigProvider configProvider = Countly.sharedInstance().getConfigProvider();
        if (configProvider != null) configProvider.reportLifeEvent(key, operation);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Checked before the push, so an empty stack means no activity is currently tracked.
        if (activityStack.isEmpty()) {
            recordEvent("MainApplication", "AppStart");
        } else {
            recordEvent(activity.getClass().getSimpleName(), "onCreate");
        }
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {}

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        recordEvent(activity.getClass().getSimpleName(), "onResume");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        recordEvent(activity.getClass().getSimpleName(), "onPause");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Removal happens before the emptiness check, so destroying the only tracked activity
        // reports the exit; an activity that was never added leaves the stack unchanged and is
        // reported as an ordinary destroy.
        activityStack.remove(activity);
        if (activityStack.isEmpty()) recordEvent("MainApplication", "MainApplication_AppExit");
        else recordEvent(activity.getClass().getSimpleName(), "onDestroy");
    }

    public static CountlyActivityLifecycle getInstance() {
        return INSTANCE;
    }
}
