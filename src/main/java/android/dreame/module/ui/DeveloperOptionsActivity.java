/*
 * Runs a developer-mode screen that stores a debug on/off flag, a debug host address and a list of
 * plugin entries, then opens a debug screen for one chosen plugin. initData looks up the views and
 * loads the saved list and settings, and initAdapter uses those views, so initData must run first.
 * The plugins list is the same object that RnPluginAdapter displays, so changes made here only
 * need a notify call. After each change the whole list is written back as JSON under
 * "plugin_list". The adapter saves checkbox ticks under that key too, and the debug launch reads
 * the selection from it.
 */
package android.dreame.module.ui;

import android.content.Intent;
import android.dreame.module.R;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.bean.RnPluginItemBean;
import android.dreame.module.constant.AppPrefsKeys;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.rn.RNDebugActivity;
import android.dreame.module.util.SpUtils;
import android.dreame.module.view.dialog.InputDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DeveloperOptionsActivity extends MVVMBaseActivity {
    /**
     * Keys for extras sent to the add/edit and scan screens and read back from their results;
     * EXTRA_RESULT carries the scanned payload.
     */
    public static final String EXTRA_RESULT = "extra_result";
    public static final String EXTRA_EDIT = "extra_edit";
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_PACKAGE = "extra_package";
    public static final String EXTRA_MODEL = "extra_model";
    public static final String EXTRA_CUSTOM_ID = "extra_custom_id";

    private RnPluginAdapter pluginAdapter;
    TextView ipView, sectionView, gotoDebugButton, modeStatusView;
    CheckBox statusCheckBox;
    RecyclerView pluginList;
    /**
     * Shared by reference with pluginAdapter and never reassigned here; only its contents change,
     * so the adapter always sees the current entries.
     */
    private List<RnPluginItemBean> plugins = new ArrayList<>();
    /**
     * Request codes that onActivityResult uses to decide which screen a result came from and which
     * extras matter.
     */
    private final int requestAdd = 100;
    private final int requestEdit = 101;
    private final int requestScan = 102;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_developer_options;
    }

    @Override
    public void initAdapter() {
        // Toggling updates the label and saves the flag under "DEBUGEABLE", which initData reads
        // back on the next launch.
        statusCheckBox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            modeStatusView.setText(getString(isChecked ? R.string.developer_on : R.string.developer_off));
            SpUtils.put(this, "DEBUGEABLE", isChecked);
        }));
        pluginAdapter = new RnPluginAdapter(this, plugins);
        pluginAdapter.setOnItemClickListener(new RnPluginAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RnPluginItemBean rnPluginItemBean, int position) {
                // Opens the editor prefilled with this entry and passes the position along, so the
                // result is written into the same list slot.
                RnPluginItemBean plugin = plugins.get(position);
                Intent intent = new Intent(DeveloperOptionsActivity.this, AddOrEditRnPluginActivity.class);
                intent.putExtra(EXTRA_EDIT, true);
                intent.putExtra(EXTRA_POSITION, position);
                intent.putExtra(EXTRA_PACKAGE, plugin.getPackageName());
                intent.putExtra(EXTRA_MODEL, plugin.getModel());
                intent.putExtra(EXTRA_CUSTOM_ID, plugin.getCustomId());
                startActivityForResult(intent, requestEdit);
            }

            @Override
            public void onItemLongClick(RnPluginItemBean rnPluginItemBean, int position) {
                // A long press deletes the entry at once and saves the shortened list, so the
                // deletion survives a restart.
                plugins.remove(position);
                SpUtils.put(DeveloperOptionsActivity.this, "plugin_list", new Gson().toJson(plugins));
                pluginAdapter.notifyDataSetChanged();
            }
        });
        pluginList.setLayoutManager(new LinearLayoutManager(this));
        pluginList.setAdapter(pluginAdapter);
        pluginAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindListeners() {
        // All these views route to onClick, which tells them apart by id.
        gotoDebugButton.setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.rl_ip).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.iv_add_qr).setOnClickListener(this);
        findViewById(R.id.tv_more).setOnClickListener(this);
    }

    @Override
    protected void onReleaseData() {

    }

    private void savePluginList() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing; for an OK result every extra is read up front, though
        // each request code uses only some of them.
        if (resultCode == RESULT_OK) {
            String packageName = data.getStringExtra(EXTRA_PACKAGE);
            String modelId = data.getStringExtra(EXTRA_MODEL);
            String customId = data.getStringExtra(EXTRA_CUSTOM_ID);
            String jsonStr = data.getStringExtra(EXTRA_RESULT);
            switch (requestCode) {
                case requestAdd:
                    RnPluginItemBean pluginBean = new RnPluginItemBean();
                    pluginBean.setPackageName(packageName);
                    pluginBean.setModel(modelId);
                    pluginBean.setCustomId(customId);
                    plugins.add(pluginBean);
                    pluginAdapter.notifyDataSetChanged();
                    break;
                case requestEdit:
                    // An edit result without a position falls back to -1 and is ignored, leaving
                    // the list as it was.
                    int position = data.getIntExtra(EXTRA_POSITION, -1);
                    if (position >= 0) {
                        RnPluginItemBean pluginItemBean = plugins.get(position);
                        pluginItemBean.setPackageName(packageName);
                        pluginItemBean.setModel(modelId);
                        pluginItemBean.setCustomId(customId);
                        pluginAdapter.notifyItemChanged(position);
                    }
                    break;
                case requestScan:
                    // The scanned payload arrives in EXTRA_RESULT and is merged into the list by
                    // importFromJson.
                    importFromJson(jsonStr);
                    break;

            }
            // Every OK result, whatever its request code, ends by saving the full list, so the
            // stored copy matches what is shown.
            SpUtils.put(this, "plugin_list", new Gson().toJson(plugins));
            savePluginList();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
        } else if (view.getId() == R.id.tv_add) {
            startActivityForResult(new Intent(this, AddOrEditRnPluginActivity.class), requestAdd);
        } else if (view.getId() == R.id.iv_add_qr) {
            // Started through an implicit action with an operation extra rather than a class; its
            // result comes back under requestScan.
            startActivityForResult(new Intent("com.mivaro.smartlife.qrscan").putExtra("operation", "ADD_PLUGIN"), requestScan);
        } else if (view.getId() == R.id.rl_ip) {
            InputDialog inputDialog = new InputDialog(this);
            inputDialog.setTitleText(getString(R.string.developer_ip_address));
            inputDialog.setTipText(getString(R.string.developer_ip_address_tip));
            // The dialog starts from the saved host, or empty when none is saved; confirming
            // stores the new value in the named prefs file and shows it.
            inputDialog.setInputText((String) SpUtils.getFromFile(this, AppPrefsKeys.SP_NAME, "debug_http_host", ""));
            inputDialog.setOnInputListener(new InputDialog.OnInputListener() {
                @Override
                public void onConfirm(String value, View v) {
                    SpUtils.putInFile(DeveloperOptionsActivity.this, AppPrefsKeys.SP_NAME, "debug_http_host", value);
                    ipView.setText(value);
                    inputDialog.dismiss();
                }

                @Override
                public void onCancel(View v) {
                    inputDialog.dismiss();
                }
            });
            inputDialog.show();
        } else if (view.getId() == R.id.tv_gotodebug) {
            // Reads the stored list rather than the in-memory one, which relies on the adapter
            // saving each checkbox change; with nothing stored, Gson gives null and a toast
            // prompts the user instead.
            String jsonStr = (String) SpUtils.get(this, "plugin_list", "");
            List<RnPluginItemBean> list = new Gson().fromJson(jsonStr, new TypeToken<List<RnPluginItemBean>>() {
            }.getType());
            if (list == null) {
                ToastUtils.show("添加调试插件");
                return;
            }
            List<RnPluginItemBean> debugList = new ArrayList<>();
            for (RnPluginItemBean pluginItemBean : list) {
                if (pluginItemBean.isChecked()) {
                    debugList.add(pluginItemBean);
                }
            }
            // Exactly one ticked plugin is needed; with none, or with two or more, a toast is
            // shown and nothing starts.
            if (debugList.size() != 1) {
                ToastUtils.show("选择单个插件调试");
                return;
            }
            RnPluginItemBean bean = debugList.get(0);
            // An offline placeholder device with empty info is set as the current device before
            // the debug screen opens.
            DeviceListBean.Device device = new DeviceListBean.Device();
            device.setOnline(false);
            device.setDeviceInfo(new DeviceListBean.DeviceInfo());
            AccountManager.getInstance().setDevice(device);
            Intent intent = new Intent(this, RNDebugActivity.class);
            // The debug path is built from the package name; for example, package a.b.c gives
            // projects/a.b.c.
            intent.putExtra("PROJECTPATH", "projects/" + bean.getPackageName());
            startActivity(intent);
        }
    }

    @Override
    public void initData() {
        ipView = findViewById(R.id.tv_ip);
        modeStatusView = findViewById(R.id.tv_developer_mode_status);
        statusCheckBox = findViewById(R.id.cb_status);
        pluginList = findViewById(R.id.rv_plugin_list);
        gotoDebugButton = findViewById(R.id.tv_gotodebug);
        // A saved non-empty list replaces the contents; an empty string, which Gson parses to
        // null, or an empty array leaves plugins empty.
        String jsonStr = (String) SpUtils.get(this, "plugin_list", "");
        List<RnPluginItemBean> list = new Gson().fromJson(jsonStr, new TypeToken<List<RnPluginItemBean>>() {
        }.getType());
        if (list != null && !list.isEmpty()) {
            plugins.clear();
            plugins.addAll(list);
        }
        boolean debileable = (boolean) SpUtils.get(this, "DEBUGEABLE", false);
        // The checkbox listener is only attached later in initAdapter, so the label is set by hand
        // here.
        statusCheckBox.setChecked(debileable);
        modeStatusView.setText(getString(debileable ? R.string.developer_on : R.string.developer_off));
        // The host lives in a separate named prefs file, unlike the plugin list and the debug
        // flag.
        String localIp = (String) SpUtils.getFromFile(this, AppPrefsKeys.SP_NAME, "debug_http_host", "");
        if (!TextUtils.isEmpty(localIp)) {
            ipView.setText(localIp);
        }
    }

    // Reads a scanned payload holding the debug host ("ip") and plugin packages ("projects").
    private void importFromJson(String jsonStr) {
        if (jsonStr != null) {
            // A payload that is not a JSON object, or lacks "ip" or "projects", ends the import
            // there; what was read before it is kept.
            try {
            JsonObject rootObj = JsonParser.parseString(jsonStr).getAsJsonObject();
            String ipAddr = rootObj.get("ip").getAsString();
            if (!TextUtils.isEmpty(ipAddr)) {
                ipView.setText(ipAddr);
                SpUtils.putInFile(this, AppPrefsKeys.SP_NAME, "debug_http_host", ipAddr);
            }
            JsonArray jsonArray = rootObj.get("projects").getAsJsonArray();

            for (int i = 0; i < jsonArray.size(); i++) {
                String packageName = jsonArray.get(i).getAsString();
                // The model is the text after the last dot; for example, a.b.c gives c. A name
                // with no dot gives lastIndexOf -1, so the whole name is used.
                String model = packageName.substring(packageName.lastIndexOf(".") + 1);
                RnPluginItemBean bean = new RnPluginItemBean();
                bean.setPackageName(packageName);
                bean.setModel("mivaro.vacuum." + model);
                // Scanned entries get a fixed custom id; whether an entry counts as already
                // present depends on RnPluginItemBean's equality.
                bean.setCustomId("customId");
                if (!plugins.contains(bean))
                    plugins.add(bean);
            }
            pluginAdapter.notifyDataSetChanged();
            } catch (RuntimeException e) {
                pluginAdapter.notifyDataSetChanged();
            }
        }
    }

}
