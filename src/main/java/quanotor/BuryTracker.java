/*
 * Logs events, exceptions and messages through an EventHub, which can only be built once an
 * Android Context is known. A tracker constructed before initialize is parked as a weak reference
 * in the static instances list. initialize stores the application context once, builds the hub for
 * every still-live parked tracker, and empties the list. Each log call fetches the hub's session
 * keyed by status and starts it, and is dropped silently while the hub is null. sendEvent switches
 * status to the key of a freshly obtained session, so later log calls go to that session.
 */
package quanotor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jdpay.bury.proguard.APIKeep;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

@APIKeep
@Deprecated
public final class BuryTracker {

    /**
     * Holds trackers still waiting for a context. The references are weak so that unused trackers
     * can be collected, and access is guarded by synchronizing on the list itself.
     */
    public static final ArrayList<WeakReference<BuryTracker>> instances = new ArrayList<>();
    public static final Object lock = new Object();
    /**
     * Set once inside lock; after that, initialize calls do nothing.
     */
    public static volatile boolean initialized = false;

    @NonNull
    public final HashMap<String, String> params;
    @Nullable
    public EventHub tracker;

    /**
     * Session key used by every log call. It starts at 0 and is replaced by sendEvent.
     */
    public int status;

    public BuryTracker(@NonNull HashMap<String, String> params) {
        this.params = params;
        Context context = ContextHolder.getContext();
        // Without a context the hub cannot be built yet, so the tracker waits for initialize.
        if (context == null) {
            register(this);
        } else {
            createTracker(context);
        }
    }

    @Deprecated
    public static TrackerBuilder newBuilder() {
        return new TrackerBuilder();
    }

    public static void register(BuryTracker instance) {
        synchronized (instances) {
            // Cleared references are dropped first, so the list grows only with trackers that are
            // still reachable.
            Iterator<WeakReference<BuryTracker>> iterator = instances.iterator();
            while (iterator.hasNext()) {
                WeakReference<BuryTracker> reference = iterator.next();
                if (reference == null || reference.get() == null) {
                    iterator.remove();
                }
            }

            instances.add(new WeakReference<>(instance));
        }
    }

    @Deprecated
    public static void initialize(@NonNull Context context) {
        synchronized (lock) {
            if (!initialized && context != null) {
                // Only the application context is kept here; parked trackers below still receive
                // the context that was passed in.
                ContextHolder.contextRef = new WeakReference<>(context.getApplicationContext());
                ContextHolder.onContextAttached();
                initialized = true;

                synchronized (instances) {
                    for (WeakReference<BuryTracker> reference : instances) {
                        if (reference == null) continue;
                        BuryTracker instance = reference.get();
                        if (instance == null) continue;

                        instance.createTracker(context);
                    }

                    // Cleared after the loop because every parked tracker now has a hub, and
                    // trackers built later find the context and create their hub directly.
                    instances.clear();
                }
            }
        }
    }

    public final void createTracker(Context context) {
        String sdkName = params.get("sdkName");
        String sdkVersion = params.get("sdkVersion");

        // A missing name or version becomes an empty string before reaching the hub.
        if (sdkName == null) sdkName = "";
        if (sdkVersion == null) sdkVersion = "";

        tracker = new EventHub(context, null, sdkName, sdkVersion) {
            @Override
            public void configure(@NonNull EventConfigLoader session) {
                // Every session the hub creates receives the builder's params.
                session.addParams(params);
            }
        };
    }

    @Deprecated
    public void logEvent(String eventId, String eventLabel) {
        logEvent(eventId, eventLabel, false);
    }

    @Deprecated
    public void logException(String eventId, String eventLabel, Throwable e) {
        logExceptionDetail(eventId, eventLabel, e, false);
    }

    public final void logExceptionDetail(String eventId, @Nullable String eventLabel, Throwable e, boolean realTime) {
        if (tracker == null) return;
        tracker.getSession(status)
                .start()
                .withSource(eventLabel)
                .flagged(realTime)
                .param("eventType", "exception")
                .exception(eventId, e);
    }

    @Deprecated
    public void logEvent(String eventId, String eventLabel, boolean realTime) {
        if (tracker == null) return;
        tracker.getSession(status)
                .start()
                .withSource(eventLabel)
                .flagged(realTime)
                .event(eventId);
    }

    @Deprecated
    public void sendEvent(BuryEvent event) {
        event.close();
        if (tracker == null) return;

        EventConfigLoader loader = tracker.obtain();
        loader.addParams(event.getParams());
        // The new session's key is its hashCode, as EventHub.obtain assigns it, so later log calls
        // reuse this session.
        status = loader.getRetryCount();
    }

    @Deprecated
    public BuryEvent createEvent() {
        return new BuryEvent();
    }

    @Deprecated
    public void logMessage(String msg, String eventLabel) {
        logMessage(msg, eventLabel, false);
    }

    @Deprecated
    public void logMessage(String msg, String eventLabel, boolean realTime) {
        if (tracker == null) return;
        tracker.getSession(status)
                .start()
                .withSource(eventLabel)
                .flagged(realTime)
                .message(msg);
    }

    @APIKeep
    @Deprecated
    public static final class TrackerBuilder {
        /**
         * This map is handed to the built tracker without copying, so later with calls or a second
         * build share it.
         */
        public final HashMap<String, String> params = new HashMap<>();

        @Deprecated
        public TrackerBuilder withBuild(String build) {
            params.put("sdkBuild", build);
            return this;
        }

        @Deprecated
        public BuryTracker build() {
            return new BuryTracker(params);
        }

        @Deprecated
        public TrackerBuilder withName(String sdkName) {
            params.put("sdkName", sdkName);
            return this;
        }

        @Deprecated
        public TrackerBuilder withVersion(String version) {
            params.put("sdkVersion", version);
            return this;
        }
    }
}
