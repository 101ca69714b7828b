package com.mivaro.smartlife.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.mivaro.smartlife.ui.dialog.DownloadPluginDialogFragment;

/** A view model that a plug-in download dialog reports its outcome to. */
public interface DownloadDialogOwner {

    /** A new callback to observe; the dialog's later results arrive on it. */
    UnPeekLiveData<DownloadPluginDialogFragment.DownloadResult> getDownloadCallback();

    /** Where the dialog posts its result: the callback last handed out. */
    default UnPeekLiveData<DownloadPluginDialogFragment.DownloadResult> getDownloadResult() {
        // The callback from createCallback for this owner if there is one, else
        // getDownloadCallback.
        return DownloadDialogHelper.resultOf(this);
    }
}
