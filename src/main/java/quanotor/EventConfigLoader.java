/*
 * A session that collects params into its EventSender and, on the first start call, fetches the
 * remote log configuration once. start first restores the cached needLog and logLevel values into
 * the shared settings. It then posts a timestamped config request whose ConfigCallback handles the
 * answer, and every call returns a new EventSubmitter over the same sender.
 */
package quanotor;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jdpay.bury.proguard.APIKeep;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;

@APIKeep
public class EventConfigLoader {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final EventSender sender;

    /**
     * Set by EventHub to this session's key in its sessions map.
     */
    public int retryCount;

    public EventConfigLoader(@NonNull EventSource source, @Nullable String sdkVersion) {
        sender = new EventSender(source, sdkVersion);
    }

    public EventConfigLoader addParams(@Nullable Map<String, String> params) {
        ParamsHelper.addParams(sender.params, params);
        return this;
    }

    public EventSubmitter start() {
        // compareAndSet makes the fetch run only once per loader, even when calls are concurrent.
        if (started.compareAndSet(false, true)) {
            RequestFactory handler = RequestFactory.Holder.instance;
            SettingsStore settings = handler.settings;
            // Restore the cached log settings before the remote config is fetched
            SharedPreferences preferences = settings.getPreferences();
            if (preferences != null) {
                // needLog defaults to true when nothing was cached.
                boolean needLog = preferences.getBoolean("needLog", true);
                int logLevel = preferences.getInt("logLevel", EventSubmitter.DEFAULT_LOG_LEVEL);
                settings.config = new LogConfig(needLog, logLevel);
            }

            Request request = handler.buildRequest(
                    "https://events.example/event/config",
                    ParamsHelper.createBody(
                            new ConfigBody(System.currentTimeMillis())
                    )
            );

            // A null request is skipped, and the submitter is still returned.
            if (request != null) {
                HttpClient.Holder.instance.enqueue(request, new ConfigCallback(handler));
            }
        }

        return new EventSubmitter(sender);
    }

    public int getRetryCount() {
        return retryCount;
    }
}
