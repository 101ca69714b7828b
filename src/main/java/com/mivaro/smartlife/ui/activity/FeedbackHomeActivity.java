/*
 * Entry screen for feedback: it lists the user's devices in pages beside two fixed problem rows,
 * and each choice opens FeedbackActivity with a type code and, for a device, its model, id, name
 * and picture. initData reads a model from ConfigUtils into a field that every device-list request
 * carries. initViews builds the adapter and asks for the first page, setListeners drives refresh
 * and load-more, and observeViewModel merges each page into the list. pageIndex is shared by
 * requests and the observer, which uses it to stop the right spinner and to replace or append
 * rows. The title bar's right button opens the feedback history.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.config.ConfigUtils;
import android.dreame.module.dto.DeviceListDTO;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.util.DensityUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.viewmodel.DeviceViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FeedbackHomeActivity extends MVVMBaseActivity<DeviceViewModel> {


    @BindView(R.id.bbl)
    CommonTitleView titleView;
    @BindView(R.id.tv_mine_device)
    TextView tvMineDevice;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.srl_device)
    SmartRefreshLayout srlDevice;

    @BindView(R.id.ll_app_problem)
    LinearLayout llAppProblem;
    @BindView(R.id.ll_other_problem)
    LinearLayout llOtherProblem;
    private final int pageSize = 10;
    /**
     * Zero-based next page to request. It is reset on refresh and advanced only after a full page.
     */
    private int pageIndex = 0;
    private BaseQuickAdapter<DeviceListBean.Device, BaseViewHolder> deviceAdapter;
    /**
     * Model from ConfigUtils, sent in every DeviceListDTO. It stays null until initData runs.
     */
    private String model;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_home;
    }

    /**
     * Null or empty strings are left out of the intent, so the two problem rows send only type.
     * type itself is always put.
     */
    private void openFeedbackPage(String model,int type,String did,String deviceName,String devicePic){
        Intent intent = new Intent(this, FeedbackActivity.class);
        if (!TextUtils.isEmpty(model)) {
            intent.putExtra("model",model);
        }
        if (!TextUtils.isEmpty(did)) {
            intent.putExtra("did",did);
        }
        if (!TextUtils.isEmpty(devicePic)) {
            intent.putExtra("devicePic",devicePic);
        }
        if (!TextUtils.isEmpty(deviceName)) {
            intent.putExtra("deviceName",deviceName);
        }
        intent.putExtra("type",type);
        startActivity(intent);
    }


    @Override
    protected void observeViewModel() {
        viewModel.getDeviceList().observe(this, deviceListBeanBaseHttpResult -> {
            if (pageIndex == 0) {
                srlDevice.finishRefresh();
            } else {
                srlDevice.finishLoadMore();
            }
            // If the request fails or any level of the data is null, only the spinner is stopped,
            // and load-more keeps its previous state.
            if (deviceListBeanBaseHttpResult.isSuccess() && deviceListBeanBaseHttpResult.getData() != null && deviceListBeanBaseHttpResult.getData().getPage() != null && deviceListBeanBaseHttpResult.getData().getPage().getRecords() != null) {
                List<DeviceListBean.Device> deviceList = new ArrayList<>();
                // beforeDevice tracks the last record seen, kept or not, so only runs of equal
                // neighbours collapse: models A, A, B, A become A, B, A. It starts as null for
                // each page, so a repeat across a page boundary is kept.
                DeviceListBean.Device beforeDevice = null;
                // skip a device whose model equals the one directly before it
                for (DeviceListBean.Device device : deviceListBeanBaseHttpResult.getData().getPage().getRecords()) {
                    if (beforeDevice == null) {
                        deviceList.add(device);
                    } else {
                        if (!TextUtils.equals(beforeDevice.getModel(),device.getModel())) {
                            deviceList.add(device);
                        }
                    }
                    beforeDevice = device;
                }
                if (pageIndex == 0) {
                    deviceAdapter.setList(deviceList);
                } else {
                    deviceAdapter.addData(deviceList);
                }
                // Paging uses the raw record count, not the filtered list. A page of 10 with one
                // repeated neighbour still adds only 9 rows, yet moves pageIndex from 0 to 1.
                if (deviceListBeanBaseHttpResult.getData().getPage().getRecords().size() == pageSize) {
                    pageIndex++;
                }
                // Load-more stays on only after a full raw page, so a page of 7 records switches
                // it off.
                srlDevice.setEnableLoadMore(!(deviceListBeanBaseHttpResult.getData().getPage().getRecords().size() < pageSize));
            }
        });
    }


    @Override
    public void initViews() {
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(FeedbackHomeActivity.this,FeedbackHistoryActivity.class));
            }

            @Override
            public void onTitleClick() {
            }
        });
        // Each row shows the device's popup image with rounded corners over a placeholder, plus
        // its display name.
        deviceAdapter = new BaseQuickAdapter<DeviceListBean.Device, BaseViewHolder>(R.layout.item_feedback_device) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, DeviceListBean.Device item) {
                ImageView ivDeviceIcon = helper.getView(R.id.iv_device_icon);
                ImageLoader.getInstance().loadRoundedImage(getContext(), item.getDeviceInfo().getPopup().getImageUrl(), R.drawable.shape_palceholder, DensityUtils.dp2px(getContext(),3f),ivDeviceIcon);
                helper.setText(R.id.tv_device_name, new StringBuffer().append(item.getDeviceInfo().getDisplayName()).toString());
            }
        };
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        rvDevice.setAdapter(deviceAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_feedback_empty_device, null);
        deviceAdapter.setEmptyView(emptyView);
        // Device rows open the feedback page with type 1 and the device's model, did, display name
        // and image URL.
        deviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeviceListBean.Device deviceBean = (DeviceListBean.Device) adapter.getData().get(position);
            openFeedbackPage(deviceBean.getModel(),1,deviceBean.getDid(),deviceBean.getDeviceInfo().getDisplayName(),deviceBean.getDeviceInfo().getPopup().getImageUrl());
        });
        // The first request passes page 0 and size 10 directly, which match the starting pageIndex
        // and pageSize.
        viewModel.loadDeviceList(new DeviceListDTO(0,10,model,1));

    }

    @Override
    public void initData() {
        model = ConfigUtils.getModel(context);
    }

    @Override
    public void setListeners() {
        srlDevice.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadDeviceList(new DeviceListDTO(pageIndex,pageSize,model,1));
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                viewModel.loadDeviceList(new DeviceListDTO(pageIndex,pageSize,model,1));
            }
        });
        // Both problem rows send their clicks to this activity's onClick.
        ViewClickUtils.setOnClickListener(llAppProblem,800,this);
        ViewClickUtils.setOnClickListener(llOtherProblem,800,this);
    }

    @Override
    public void onClick(View v) {
        // The app-problem row opens the feedback page with type 0 and the other-problem row with
        // type 2, and neither sends device data.
        switch (v.getId()){
            case R.id.ll_app_problem:
            openFeedbackPage(null,0,null,null,null);
                break;
            case R.id.ll_other_problem:
                openFeedbackPage(null,2,null,null,null);
                break;
        }
    }
}
