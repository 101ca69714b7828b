/*
 * Shows a form with two fields, package and model. The form starts blank, or is filled from the
 * launching intent when it carries extra_edit set to true. Confirm trims and checks both fields,
 * then returns them to the caller through setResult with RESULT_OK. In edit mode it also returns
 * the list position, so the caller can tell which entry changed. Cancel closes the screen without
 * setting a result.
 */
package android.dreame.module.ui;

import android.content.Intent;
import android.dreame.module.R;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;

public class AddOrEditRnPluginActivity extends MVVMBaseActivity {

    EditText packageInput;
    EditText modelInput;
    CheckBox checkBox;
    private boolean isEditMode = false;
    /**
     * Index of the entry being edited, copied from extra_position. It is read back only when
     * isEditMode is true, and it defaults to 0.
     */
    private int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_or_edit_rn_plugin;
    }


    @Override
    public void initData() {
        packageInput = findViewById(R.id.et_package);
        modelInput = findViewById(R.id.et_model);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        Intent intent = getIntent();
        isEditMode = intent.getBooleanExtra("extra_edit", false);
        if (isEditMode) {
            position = intent.getIntExtra("extra_position", 0);
            String extraPackage = intent.getStringExtra("extra_package");
            String extraModel = intent.getStringExtra("extra_model");
            String extraCustomId = intent.getStringExtra("extra_custom_id");

            // Prefilled text is put in as received. Trimming happens only on submit.
            packageInput.setText(extraPackage);
            modelInput.setText(extraModel);
        }


    }

    @Override
    public void initListeners() {
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected void setupExtras() {

    }

    @Override
    public void initViews() {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            finish();
        } else if (v.getId() == R.id.btn_confirm) {
            submitResult();
        }
    }


    private void submitResult() {
        String packageType = packageInput.getText().toString().trim();
        String modelType = modelInput.getText().toString().trim();
        // Both values are checked after trimming, so a field holding only spaces counts as empty.
        // The first empty field shows its toast and the screen stays open.
        if (TextUtils.isEmpty(packageType)) {
            ToastUtils.show(getString(R.string.developer_package_empty));
            return;
        }
        if (TextUtils.isEmpty(modelType)) {
            ToastUtils.show(getString(R.string.developer_model_empty));
            return;
        }
        Intent intent = new Intent();
        // A new entry carries no extra_position. The caller can use that to tell an add from an
        // edit.
        if (isEditMode) {
            intent.putExtra("extra_position", position);
        }
        intent.putExtra("extra_package", packageType);
        intent.putExtra("extra_model", modelType);
        setResult(RESULT_OK, intent);
        finish();
    }


}
