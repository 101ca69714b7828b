/*
 * Popup that shows connection help during device setup, with a back icon that dismisses it. It
 * switches to a smaller device-name text size when the app language is German. It times how long
 * it existed, from construction to dismissal. On dismiss it reports that duration, with the
 * current config session page name, to PageStayReporter.
 */
package com.mivaro.smartlife.ui.dialog;

import android.content.Context;
import android.dreame.module.manager.DeviceTokenProvider;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.config.report.PageStayReporter;
import com.mivaro.smartlife.config.step.DeviceConfigSession;

import razerdp.basepopup.BasePopupWindow;

public class DeviceConnectNetworkHelpDialog extends BasePopupWindow {

    /**
     * Holds the construction time, then is overwritten with the elapsed duration when the popup is
     * dismissed.
     */
    private long showStartTime;

    public DeviceConnectNetworkHelpDialog(Context context) {
        super(context);
        // Timing starts at construction, so any delay before showAt is counted in the reported
        // stay.
        showStartTime = SystemClock.elapsedRealtime();
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_bg_dialog));
        setContentView(R.layout.dialog_fragment_connect_netword_help);
        ImageView ivBack = findViewById(R.id.iv_back);
        adjustHelpTextSize();
        ivBack.setOnClickListener(v -> dismiss());
    }

    /**
     * 德文适配
     */
    private void adjustHelpTextSize() {
        TextView tvDeviceName = findViewById(R.id.tv_device_name);
        // setTextSize(float) takes sp, so German sets the device name to 20 sp.
        if ("de".equals(DeviceTokenProvider.getLanguage(getContext()))) {
            tvDeviceName.setTextSize(20);
        }
    }

    public void showAt(View anchor) {
        showPopupWindow(anchor);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // With a start of 10,000 ms and a dismissal at 13,500 ms, 3,500 is stored and reported as
        // an int.
        showStartTime = SystemClock.elapsedRealtime() - showStartTime;
        PageStayReporter.INSTANCE.reportStay(DeviceConfigSession.INSTANCE.getPageName(), true, (int) showStartTime);
    }
}
