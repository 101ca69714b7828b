/*
 * Lets the user pick which device a home-screen widget shows and reports the outcome back to the
 * launcher. onCreate reads the widget id and type, sets a cancelled result first, passes both to
 * AppWidgetDeviceSelectViewModel, and then only observes it. The device list and the bind button's
 * enabled state follow the view model's state. Its events show a toast, return RESULT_OK and
 * close, or open the app to sign in. Device loading starts only after every observer is
 * registered.
 */
package com.mivaro.module.widget.select

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivaro.module.widget.service.utils.AppWidgetEnum
import com.mivaro.smartlife.widget.databinding.ActivityAppwidgetDeviceSelectBinding
import com.zj.mvi.core.observeEvent
import com.zj.mvi.core.observeState

/**
 * Chooses the device a home-screen widget shows (opened from the widget's "change device" button
 * or after a widget is pinned). Extras: key_id (or EXTRA_APPWIDGET_ID) and key_type.
 */
class AppWidgetDeviceSelectActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAppwidgetDeviceSelectBinding
    private val viewModel: AppWidgetDeviceSelectViewModel by viewModels()
    private val adapter = DeviceSelectAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppwidgetDeviceSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // key_id wins when present; otherwise EXTRA_APPWIDGET_ID is used, and INVALID_APPWIDGET_ID
        // when neither extra is set.
        val appWidgetId = intent.getIntExtra("key_id",
            intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID))
        var type = intent.getIntExtra("key_type", -1)
        if (type == -1) {
            // With no key_type, the type comes from the widget's provider class: the code of the
            // AppWidgetEnum entry whose provider has that class name, or -1 when none matches or
            // the widget id is unknown.
            val provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId)?.provider?.className
            type = AppWidgetEnum.values().firstOrNull { it.provider.name == provider }?.code ?: -1
        }
        // This is set before anything else, so leaving through back or ivBack reports
        // RESULT_CANCELED for this widget id; only DeviceLinkedSuccess replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        viewModel.setParams(mapOf("key_id" to appWidgetId, "key_type" to type))

        binding.rvDeviceList.layoutManager = LinearLayoutManager(this)
        binding.rvDeviceList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> viewModel.select(position) }
        binding.ivBack.setOnClickListener { finish() }
        binding.btnBind.setOnClickListener { viewModel.link(this) }

        viewModel.uiState.observeState(this, AppWidgetDeviceSelectUiState::devices) { adapter.setList(it) }
        viewModel.uiState.observeState(this, AppWidgetDeviceSelectUiState::currentDevice) {
            // Binding is possible only while the chosen device has a non-empty did.
            binding.btnBind.isEnabled = !it.did.isNullOrEmpty()
        }
        viewModel.uiEvent.observeEvent(this) { event ->
            when (event) {
                is AppWidgetDeviceSelectUiEvent.ShowToast -> Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
                AppWidgetDeviceSelectUiEvent.DeviceLinkedSuccess -> {
                    setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
                    finish()
                }
                AppWidgetDeviceSelectUiEvent.SignIn -> {
                    // Opens the app's launch activity, when the package has one, and closes the
                    // picker either way.
                    packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
                    finish()
                }
            }
        }
        // This runs last, so the observers above are already in place when the list arrives.
        viewModel.requestDevices()
    }
}
