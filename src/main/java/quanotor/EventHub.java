/*
 * Creates and caches EventConfigLoader sessions keyed by an int, calling the subclass's configure
 * on each session before it is stored. getSession returns the cached session for a key or creates
 * one, while obtain always creates a new session keyed by its own hashCode. The map keeps
 * insertion order and holds at most maxSessions entries, evicting the oldest first.
 */
package quanotor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jdpay.bury.proguard.APIKeep;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

@APIKeep
public abstract class EventHub {
    @NonNull
    public final EventFactory factory;
    public final LinkedHashMap<Integer, EventConfigLoader> sessions = new LinkedHashMap<>();
    public final int maxSessions;

    public EventHub(@NonNull Context context, @Nullable String appName, @NonNull String appVersion, @NonNull String sdkVersion) {
        this(context, appName, appVersion, sdkVersion, 30);
    }

    public EventHub(@NonNull Context context, @Nullable String appName, @NonNull String appVersion, @NonNull String sdkVersion, int maxSessions) {
        factory = EventFactory.create(context, appName, appVersion, sdkVersion);
        // The limit is at least 2, so a requested limit of 1 or less becomes 2; the short
        // constructor uses 30.
        this.maxSessions = Math.max(maxSessions, 2);
    }

    public abstract void configure(@NonNull EventConfigLoader session);

    @NonNull
    public EventConfigLoader obtain() {
        return createSession(-1, null);
    }

    @NonNull
    public EventConfigLoader getSession(int retryCount) {
        EventConfigLoader loader = null;
        // createSession takes the same lock again, which works because Java monitors are
        // reentrant; lookup and creation therefore happen together under one lock.
        synchronized (sessions) {
            loader = sessions.get(retryCount);
            if (loader == null) {
                loader = createSession(retryCount, null);
            }
        }

        return loader;
    }

    @NonNull
    public EventConfigLoader createSession(int retryCount, @Nullable String businessId) {
        EventConfigLoader session = factory.createLoader(businessId);
        configure(session);

        synchronized (sessions) {
            // Evict the oldest sessions once the limit is reached
            if (sessions.size() >= maxSessions) {
                Iterator<Map.Entry<Integer, EventConfigLoader>> iterator = sessions.entrySet().iterator();
                // Removes entries from the oldest end until the map is below the limit, leaving
                // room for the put. With a limit of 30 and 30 entries, one is removed and the put
                // brings the count back to 30.
                while (iterator.hasNext() && sessions.size() >= maxSessions) {
                    iterator.next();
                    iterator.remove();
                }
            }

            if (retryCount == -1) {
                retryCount = session.hashCode();
            }

            session.retryCount = retryCount;
            // An existing entry with the same key is replaced.
            sessions.put(retryCount, session);
        }

        return session;
    }
}
