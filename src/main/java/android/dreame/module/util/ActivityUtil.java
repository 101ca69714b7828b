package android.dreame.module.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first. It is registered as the application's lifecycle
 * callbacks (LocalApplication), so every activity is added when created and removed when
 * destroyed; the current activity is the last one resumed that is still open.
 */
public class ActivityUtil implements Application.ActivityLifecycleCallbacks {

    private static final ActivityUtil INSTANCE = new ActivityUtil();

    /**
     * Not synchronized: lifecycle callbacks arrive on the main thread, so other calls belong there
     * too.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Activity resumed;

    private ActivityUtil() {
    }

    public static ActivityUtil getInstance() {
        return INSTANCE;
    }

    /** The activity in front: the last resumed one, else the newest open one; null when none. */
    @Nullable
    public Activity getCurrentActivity() {
        // resumed is not cleared on pause, so a paused but still open activity counts as current.
        if (resumed != null && activities.contains(resumed)) {
            return resumed;
        }
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Takes the activity off the list and finishes it. */
    public void finishActivityTop(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removed at once, so getCurrentActivity stops returning it before onActivityDestroyed
        // arrives.
        activities.remove(activity);
        if (resumed == activity) {
            resumed = null;
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Finishes every open activity that is not of the given class. */
    public void finishAllActivityExcept(Class<?> cls) {
        // Walks a copy because finishActivityTop removes from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            // An exact class match: subclasses of cls are finished too.
            if (activity.getClass() != cls) {
                finishActivityTop(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Added at creation, so the list is in creation order.
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumed = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
        if (resumed == activity) {
            resumed = null;
        }
    }
}
