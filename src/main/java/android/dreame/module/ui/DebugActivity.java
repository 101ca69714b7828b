/*
 * A developer screen that chooses which backend base URL the app uses. initData reads the stored
 * net_base_url, falling back to RELEASE_URL, and initViews checks the matching radio button. Each
 * radio change only records selectedUrl. Leaving by the back key or the back layout stores the
 * selection. When the selection differs from the starting value, onDestroy relaunches the app's
 * launch activity and kills the current process.
 */
package android.dreame.module.ui;

import android.content.Intent;
import android.dreame.module.LocalApplication;
import android.dreame.module.R;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.base.BaseActivity;
import android.dreame.module.util.SpUtils;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DebugActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    RadioGroup modeGroup;
    RadioButton releaseRadio;
    RadioButton devRadio;
    RadioButton uatRadio;
    RelativeLayout backLayout;
    TextView titleView;
    /**
     * The base URL in effect when the screen opened. It is compared with selectedUrl to decide
     * whether to save and restart.
     */
    private String currentUrl;
    /**
     * Stays null until the radio group changes, so opening and closing without a change saves
     * nothing.
     */
    private String selectedUrl;
    public static final String RELEASE_URL = "https://cn.iot.vendorcloud.example:13267";
    public static final String DEV_URL = "http://dev.iot.vendorcloud-dev.example:30080";
    public static final String UAT_URL = "https://uat.cn.iot.vendorcloud.example";
    public static final String TEST_URL = "http://test.iot.vendorcloud.example:80";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug;
    }


    @Override
    public void initViews() {
        modeGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        releaseRadio = (RadioButton) findViewById(R.id.rb_release);
        devRadio = (RadioButton) findViewById(R.id.rb_dev);
        uatRadio = (RadioButton) findViewById(R.id.rb_uat);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("切换URL");
        // Needs currentUrl to be set by initData, since String.contains needs a non-null argument.
        // Each check asks whether the constant contains the stored value. A stored DEV_URL checks
        // dev, a stored UAT_URL checks uat, and anything else, TEST_URL included, falls through to
        // release.
        if (DEV_URL.contains(currentUrl)) devRadio.setChecked(true);
        else if (UAT_URL.contains(currentUrl)) uatRadio.setChecked(true);
        else releaseRadio.setChecked(true);

    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        modeGroup.setOnCheckedChangeListener(this);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles back on key-down and returns true. This consumes the event so the default back
        // handling does not also run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            saveBaseUrl();
            finish();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup modeGroup, int id) {
        if (R.id.rb_release == id) selectedUrl = RELEASE_URL;
        else if (id == R.id.rb_dev) selectedUrl = DEV_URL;
        else if (id == R.id.rb_uat) selectedUrl = UAT_URL;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            saveBaseUrl();
            finish();
        }
    }

    private void saveBaseUrl() {
        // Writes only a selection that is non-empty and differs from currentUrl.
        if (!TextUtils.isEmpty(selectedUrl) && !TextUtils.equals(currentUrl, selectedUrl)) {
            AccountManager.getInstance();
            SpUtils.put(this, "net_base_url", selectedUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same test as saveBaseUrl. The relaunched process then starts with the value
        // stored under net_base_url.
        if (!TextUtils.isEmpty(selectedUrl) && !TextUtils.equals(currentUrl, selectedUrl)) {
            Intent intent = this.getPackageManager().getLaunchIntentForPackage(this.getApplication().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            // 杀掉应用进程
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void initData() {
        String cacheUrl = (String) SpUtils.get(LocalApplication.getInstance().getApplicationContext(), "net_base_url", "");
        // An empty or missing stored value is treated as the release URL.
        if (TextUtils.isEmpty(cacheUrl)) this.currentUrl = RELEASE_URL;
        else this.currentUrl = cacheUrl;
    }

    @Override
    protected void setupExtras() {

    }

}
