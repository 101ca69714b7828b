/*
 * Shows a dialog that cannot be cancelled by the back key or an outside touch and reports video
 * compression progress as a percentage. The owner calls setProgress as progress arrives. The back
 * icon notifies an optional DismissListener and then closes the dialog. statusText is created in
 * onCreateView, so setProgress works only once the view exists.
 */
package com.mivaro.smartlife.ui.dialog;

import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.util.WindowUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.mivaro.smartlife.R;

public class VideoCompressDialogFragment extends DialogFragment {

    private final String tag = "DownloadPluginDialog";
    private DeviceListBean.Device device;
    private AppCompatTextView statusText;

    /**
     * The arguments are an empty Bundle, and nothing reads them.
     */
    public static VideoCompressDialogFragment newInstance() {
        Bundle args = new Bundle();
        VideoCompressDialogFragment fragment = new VideoCompressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private DismissListener dismissListener;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
    /**
     * Called only when the back icon is tapped, just before dismiss.
     */
    public interface DismissListener{
        void onDismiss();
    }


    /**
     * Formats value into text_video_compression_ing and appends a percent sign, so 42 gives the
     * resource text with 42 followed by %. statusText is assigned in onCreateView, so calling this
     * before the view exists dereferences null.
     */
    public void setProgress(int value){
        String progress = getString(R.string.text_video_compression_ing,value);
        statusText.setText(String.format("%s%s", progress, "%"));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ThemeTranslucent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dialog_download_plugin, null);
        statusText = view.findViewById(R.id.tv_status);
        ImageView imageView = view.findViewById(R.id.iv_back);

        imageView.setOnClickListener(v -> {
            if (dismissListener !=null)dismissListener.onDismiss();
            this.dismiss();
        });


        // Starts at 0 percent, so the status is never blank before the first setProgress call.
        String progress = getString(R.string.text_video_compression_ing,0);
        statusText.setText(String.format("%s%s", progress, "%"));
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The back key and outside touches cannot close the dialog, which leaves the back icon as
        // the in-dialog way to close it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // These window settings are applied in onStart, when getDialog() already has a window.
        WindowUtils.hideNavigation(getDialog().getWindow().getDecorView());
        WindowUtils.setStatusBar(getDialog().getWindow(), false, false, 0);
    }



}
