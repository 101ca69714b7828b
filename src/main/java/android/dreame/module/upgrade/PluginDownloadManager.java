/*
 * Bridges UpgradeService's per-call listener to listeners kept per model. startDownload asks
 * UpgradeService to check the model's plug-in, then forwards progress, ready and error to whatever
 * listeners that model has when each event arrives. Each UpgradeType is mapped to the
 * PluginDownloadType of the same name. The other upgrade events are dropped.
 */
package android.dreame.module.upgrade;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloads a device model's plug-in (and the SDK it needs) through {@link UpgradeService} for
 * screens that wait in a dialog, telling the listeners registered for that model.
 */
public class PluginDownloadManager {
    private static volatile PluginDownloadManager instance;

    private final Context context;
    private final Map<String, List<PluginDownloadListener>> listeners = new ConcurrentHashMap<>();

    private PluginDownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PluginDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginDownloadManager.class) {
                if (instance == null) {
                    instance = new PluginDownloadManager(context);
                }
            }
        }
        return instance;
    }

    public void addDownloadListener(String model, PluginDownloadListener listener) {
        // Each model gets a copy-on-write list, so callbacks can iterate while a listener removes
        // itself; a listener registered twice is kept once.
        List<PluginDownloadListener> list = listeners.computeIfAbsent(model, k -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeDownloadListener(String model, PluginDownloadListener listener) {
        List<PluginDownloadListener> list = listeners.get(model);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void startDownload(String model) {
        UpgradeService.getInstance(context).checkPlugin(model, new UpgradeListener() {
            @Override
            public void onStart(UpgradeType type) {
            }

            @Override
            public void onDownloadStart(UpgradeType type) {
            }

            @Override
            public void onProgress(int progress, UpgradeType type) {
                // The list is read at each event, so a listener added after startDownload still
                // hears later progress.
                for (PluginDownloadListener l : of(model)) {
                    l.onProgress(model, progress, map(type));
                }
            }

            @Override
            public void onDownloadComplete(String path, UpgradeType type) {
            }

            @Override
            public void onClear(UpgradeType type) {
            }

            @Override
            public void onCancel(UpgradeType type) {
            }

            // Listeners hear completion from onReady, not from onDownloadComplete.
            @Override
            public void onReady(UpgradeType type) {
                for (PluginDownloadListener l : of(model)) {
                    l.onComplete(model, map(type));
                }
            }

            @Override
            public void onError(Throwable throwable, UpgradeType type) {
                for (PluginDownloadListener l : of(model)) {
                    l.onError(model, throwable, map(type));
                }
            }
        });
    }

    private List<PluginDownloadListener> of(String model) {
        List<PluginDownloadListener> list = listeners.get(model);
        // A model with no listeners yields an empty list, so its events go to no one.
        return list == null ? new CopyOnWriteArrayList<>() : list;
    }

    private static PluginDownloadType map(UpgradeType type) {
        // Every UpgradeType name must exist in PluginDownloadType; a missing name makes valueOf
        // throw IllegalArgumentException.
        return PluginDownloadType.valueOf(type.name());
    }
}
