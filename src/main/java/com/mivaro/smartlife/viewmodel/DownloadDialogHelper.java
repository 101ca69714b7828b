/*
 * Hands out download callbacks whose every setValue is also forwarded to PluginDownloadNotifier.
 * It keeps the latest callback for each owner in a synchronized, weakly keyed map, so the dialog
 * can post its result to that callback.
 */
package com.mivaro.smartlife.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.mivaro.smartlife.ui.dialog.DownloadPluginDialogFragment.DownloadResult;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Makes the download callbacks of the {@link DownloadDialogOwner}s. Each result delivered on one
 * is also handed to {@link PluginDownloadNotifier}, which screens watch to open the plug-in.
 */
public final class DownloadDialogHelper {
    /**
     * Weak keys let an owner be collected without an explicit removal; a second createCallback for
     * the same owner replaces its entry.
     */
    private static final Map<DownloadDialogOwner, UnPeekLiveData<DownloadResult>> CALLBACKS = new WeakHashMap<>();

    private DownloadDialogHelper() {
    }

    public static UnPeekLiveData<DownloadResult> createCallback(DownloadDialogOwner owner) {
        UnPeekLiveData<DownloadResult> callback = new UnPeekLiveData<DownloadResult>() {
            @Override
            public void setValue(DownloadResult result) {
                // The callback's own observers receive the value before the notifier publishes its
                // LoadResult.
                super.setValue(result);
                PluginDownloadNotifier.notify(result);
            }
        };
        synchronized (CALLBACKS) {
            CALLBACKS.put(owner, callback);
        }
        return callback;
    }

    static UnPeekLiveData<DownloadResult> resultOf(DownloadDialogOwner owner) {
        synchronized (CALLBACKS) {
            UnPeekLiveData<DownloadResult> callback = CALLBACKS.get(owner);
            if (callback != null) {
                return callback;
            }
        }
        // An owner with no registered callback gets whatever its own getDownloadCallback returns.
        return owner.getDownloadCallback();
    }
}
