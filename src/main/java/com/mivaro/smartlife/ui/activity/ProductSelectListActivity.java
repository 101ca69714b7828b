/*
 * Shows a paged product catalog from the view model and, beside it, a horizontal list of nearby
 * Wi-Fi devices found by a scan helper, and sends either choice to PrepareConnectActivity. Scan
 * results pass through onWifiDeviceResult, which merges them into scannedDevices, fills product
 * details from the loaded catalog or from devices already shown, and copies resolved ones into
 * visibleDevices for the adapter. Models and product IDs that can't be resolved locally are
 * collected in modelQueried and looked up by queryUnknownModels. The two lookup observers apply
 * the answers and put keys the server didn't return into excludedModels. A CountDownLatch keeps
 * one lookup round open at a time, and the resumed flag limits scan retries and the loading
 * animation to the foreground.
 */
package com.mivaro.smartlife.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.ProductListContent;
import android.dreame.module.bean.device.DreameWifiDeviceBean;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.util.LogUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.config.report.PageStayReporter;
import com.mivaro.smartlife.config.step.DeviceConfigSession;
import com.mivaro.smartlife.config.step.DeviceListUtils;
import com.mivaro.smartlife.config.step.DeviceOpenChangeReceiver;
import com.mivaro.smartlife.config.step.ScanDeviceResults;
import com.mivaro.smartlife.config.step.WifiScanHelper;
import com.mivaro.smartlife.config.step.WifiScanner;
import com.mivaro.smartlife.ui.adapter.ProductSelectAdapter;
import com.mivaro.smartlife.ui.adapter.ProductWifiDeviceSelectAdapter;
import com.mivaro.smartlife.viewmodel.ProductViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class ProductSelectListActivity extends MVVMBaseActivity<ProductViewModel> {
    private static final String TAG = "ProductSelectList";

    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.srl_device)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_device_list)
    RecyclerView rvDeviceList;
    @BindView(R.id.rv_wifi_device_list)
    RecyclerView rvWifiDeviceList;
    @BindView(R.id.gp_animation)
    Group gpAnimation;
    @BindView(R.id.iv_searching)
    ImageView ivSearching;
    @BindView(R.id.lav)
    LottieAnimationView lav;

    private ProductSelectAdapter productAdapter;
    private ProductWifiDeviceSelectAdapter wifiDeviceAdapter;

    /**
     * Next catalog page to request; reset to 0 on refresh and advanced only after a full page
     * arrives.
     */
    private int pageIndex = 0;
    /**
     * A response with fewer items than this is taken as the last page.
     */
    private int pageSize = 10;

    /**
     * Counts down once per lookup response; while its count is nonzero, queryUnknownModels starts
     * no new round.
     */
    private volatile CountDownLatch queryLatch;
    private ObjectAnimator searchAnimator;
    /**
     * Comma-joined model names and digit-only product IDs of the latest lookup round; the product
     * ID observer rebuilds its list of missing IDs from productIds.
     */
    private String modelNames;
    private String productIds;

    /**
     * 扫描模块
     */
    protected List<DreameWifiDeviceBean> scannedDevices = new ArrayList<>();
    /**
     * Subset of scannedDevices whose product details have been filled (isUpdate) and that
     * ScanDeviceResults.shouldHide did not filter out; this is the list handed to
     * wifiDeviceAdapter.
     */
    protected List<DreameWifiDeviceBean> visibleDevices = new ArrayList<>();
    /**
     * Models or product IDs the lookup returned no product for; unresolved devices carrying one
     * are skipped in onWifiDeviceResult, so they are not looked up again.
     */
    protected Set<String> excludedModels = new ArraySet<>();
    /**
     * Lookup state per model name or product ID: false means still to be queried, true means
     * resolved. queryUnknownModels tells the two kinds apart by whether the key is all digits.
     */
    private final ArrayMap<String, Boolean> modelQueried = new ArrayMap<>();
    /**
     * Products of the first catalog page, used by matchProductContent to resolve scanned devices
     * without a request.
     */
    private final Set<ProductListContent> knownProducts = new ArraySet<>();
    private WifiScanHelper scanController = new WifiScanHelper(this);
    /**
     * True between onResume and onPause; retries and the search animation in updateLoadingState
     * depend on it.
     */
    protected boolean resumed = false;
    private String selectedWifiName = null;

    /**
     * Posted on ivSearching 15 seconds after a scan that found nothing and removed in onPause; it
     * checks resumed again before rescanning.
     */
    protected Runnable scanRetryRunnable = () -> {
        if (resumed) {
            LogUtils.d(TAG, "scanWifiDeviceRunnable again --------: ");
            scanController.rescan();
        }
    };

    @Override
    protected void observeViewModel() {
        // Page 0 replaces the list and seeds knownProducts, while later pages append. With
        // pageSize 10, a page of 10 items advances pageIndex and keeps load-more on; a page of 7
        // leaves pageIndex unchanged and turns load-more off.
        viewModel.getProductPage().observe(this, contentHttpResult -> {
            // Ends whichever gesture started this request, also when the response failed.
            if (pageIndex == 0) {
                mSmartRefreshLayout.finishRefresh();
            } else {
                mSmartRefreshLayout.finishLoadMore();
            }
            if (contentHttpResult.isSuccess() && contentHttpResult.getData() != null) {
                List<ProductListContent> dataList = contentHttpResult.getData().getContent();
                if (dataList != null && !dataList.isEmpty()) {
                    if (pageIndex == 0) {
                        productAdapter.setNewInstance(dataList);
                        knownProducts.addAll(dataList);
                    } else {
                        productAdapter.addData(dataList);
                    }
                    if (dataList.size() >= pageSize) {
                        pageIndex++;
                    }
                }
                mSmartRefreshLayout.setEnableLoadMore(dataList != null && dataList.size() >= pageSize);
            }
        });
        // Answers the lookup by model name. The answer is checked against modelNames, and the next
        // round is tried once this request has been counted off.
        viewModel.getProductList().observe(this, listBaseHttpResult -> {
            // Results with a nonzero code are not applied, but the latch is still counted down so
            // later lookup rounds are not blocked by the check in queryUnknownModels.
            if (listBaseHttpResult.getCode() == 0) {
                List<ProductListContent> list = listBaseHttpResult.getData();
                Log.d(TAG, "queryDeviceModel: 查询结果  " + listBaseHttpResult.isSuccess() + "  ----- " + list.size() + " models" + modelNames + " pids" + productIds);
                applyQueryResult(list, modelNames);
                if (queryLatch != null) {
                    queryLatch.countDown();
                }
                queryUnknownModels();
            } else if (queryLatch != null) {
                queryLatch.countDown();
            }
        });

        // Answers the lookup by product ID. Each returned ID is marked resolved and dropped from
        // the requested list, and the rest is passed on as unresolved. For productIds "101,202"
        // and a response holding only 101, "202" reaches applyQueryResult, where
        // removeHandledModels puts whatever no returned model matches into excludedModels.
        viewModel.getCategoryProductList().observe(this, listBaseHttpResult -> {
            if (listBaseHttpResult.getCode() == 0) {
                List<ProductListContent> list = listBaseHttpResult.getData();
                Log.d(TAG, "getProductIdProductListResult: 查询结果  " + listBaseHttpResult.isSuccess() + "  ----- " + list.size() + " models" + modelNames + " pids " + productIds);
                List<String> missingIds = new ArrayList<>(Arrays.asList(productIds.split(",")));
                for (ProductListContent product : list) {
                    missingIds.remove(product.getProductId());
                    modelQueried.put(product.getProductId(), true);
                }
                applyQueryResult(list, TextUtils.join(",", missingIds));
                if (queryLatch != null) {
                    queryLatch.countDown();
                }
                queryUnknownModels();
            } else if (queryLatch != null) {
                queryLatch.countDown();
            }
        });
        // Scan results published through ScanDeviceResults feed the same merge path as the scan
        // helper callback.
        ScanDeviceResults.getScanResult().observe(ProductSelectListActivity.this, ProductSelectListActivity.this::onWifiDeviceResult);
        ScanDeviceResults.getExtraScanResult().observe(ProductSelectListActivity.this, ProductSelectListActivity.this::onWifiDeviceResult);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    /**
     * Registered in a field initializer, so it exists before the activity is started, as the
     * Activity Result API requires; the title's right button launches QR scanning through it.
     */
    private ActivityResultLauncher<android.content.Intent> qrScanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onScanResult);

    /**
     * 二维码扫描结果
     */
    private void onScanResult(ActivityResult activityResult) {
        activityResult.getResultCode();
    }

    @Override
    public void initView() {
        titleView.setTitle(getString(R.string.select_device));
        // Russian gets a fixed title text size of 22.
        if ("ru".equals(DeviceTokenProvider.getLanguage(this))) {
            titleView.setTitleTextSize(22.0F);
        }
        productAdapter = new ProductSelectAdapter();
        rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        rvDeviceList.setAdapter(productAdapter);
        // Requests the first catalog page.
        mSmartRefreshLayout.autoRefresh();
        initWifiDeviceList();
        // The Lottie search animation loops until a device list is shown or the scan completes.
        lav.setAnimation("wifisearch/data.json");
        lav.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void initData() {
        // The scan callbacks drive the two animations: ivSearching rotates and the Lottie view
        // plays when a scan starts, and the finish, completion and device callbacks settle them
        // again.
        scanController.setScanCallback(new WifiScanner.Callback() {

            @Override
            public void onScanStart() {
                LogUtils.d(TAG, "onScanStart --------: ");
                toggleSearchAnimation(true);
                if (!lav.isAnimating()) {
                    lav.playAnimation();
                }
            }

            @Override
            public void onScanWifiFinish(int foundCount) {
                LogUtils.d(TAG, "onScanWifiFinish --------: ");
                // Any nonzero count goes to updateLoadingState as true. Zero goes as false and,
                // while in the foreground, schedules scanRetryRunnable 15 seconds later.
                updateLoadingState(foundCount != 0);

                if (foundCount == 0) {
                    if (resumed) {
                        ivSearching.postDelayed(scanRetryRunnable, 15 * 1000);
                    }
                }
            }

            @Override
            public void onDevicesFound(@NonNull Map<String, DreameWifiDeviceBean> devices) {
                // Found devices are merged on the UI thread, where the views and device lists are
                // touched.
                runOnUiThread(() -> onWifiDeviceResult(devices.values()));
            }

            @Override
            public void onComplete() {
                LogUtils.d(TAG, "onComplete --------: ");
                if (lav.isAnimating()) {
                    lav.cancelAnimation();
                }
            }

            @Override
            public void onScanError(int errorCode) {

            }
        });
    }

    @Override
    public void initListeners() {
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                qrScanLauncher.launch(new Intent(getBaseContext(), QRScanActivity.class));
            }
        });

        // Among scanned devices with this product's ID, the one with the largest timestamp is
        // passed on. With timestamps 100 and 250 the second wins, and on a tie the first stays.
        // With no match the device is null.
        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductListContent product = productAdapter.getItem(position);

            DreameWifiDeviceBean targetDevice = null;

            long localTime = 0;
            for (DreameWifiDeviceBean item : wifiDeviceAdapter.getData()) {
                if (TextUtils.equals(item.getProductId(), product.getProductId())) {
                    if (targetDevice == null) {
                        targetDevice = item;
                        localTime = targetDevice.getTimestamp();
                    } else {
                        if (localTime < item.getTimestamp()) {
                            targetDevice = item;
                            localTime = item.getTimestamp();
                        }
                    }
                }
            }

            startPrepareConnect(product, targetDevice);
        });

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for page pageIndex, which observeViewModel has already advanced after the
                // last full page.
                viewModel.loadProductPage(DeviceTokenProvider.getLanguage(ProductSelectListActivity.this), pageIndex, AccountManager.getUserInfo().getTenant_id(), null);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 0, so the observer replaces the list instead of
                // appending to it.
                pageIndex = 0;
                viewModel.loadProductPage(DeviceTokenProvider.getLanguage(ProductSelectListActivity.this), pageIndex, AccountManager.getUserInfo().getTenant_id(), null);
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy. The scan helper is set up
        // before onResume starts its first scan.
        DeviceOpenChangeReceiver.Companion.register(this, 17);
        scanController.init(19, 19);

        PageStayReporter.Companion.start();
    }

    @Override
    protected void onDestroy() {
        // Released before the receiver is unregistered; onStop also releases it when the activity
        // is finishing.
        scanController.release();
        DeviceOpenChangeReceiver.Companion.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing resumed first keeps scanRetryRunnable and updateLoadingState from restarting
        // work while paused.
        resumed = false;
        toggleSearchAnimation(false);
        ivSearching.removeCallbacks(scanRetryRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Each return to the foreground starts a fresh scan, and onStop stops it.
        scanController.startScan();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: --------------");
        //取消扫描
        scanController.stopScan();

        // Only a finishing activity releases the scan helper here; a stopped one keeps it for the
        // next onResume.
        if (isFinishing()) {
            scanController.release();
        }
    }

    /**
     * Opens connection setup for a catalog item. device is the newest matching scanned device or
     * null. Its Wi-Fi name is sent only when nonempty, and the session's selected device is set
     * even when null, with fromScanList false and device_origin 0.
     */
    private void startPrepareConnect(ProductListContent product, DreameWifiDeviceBean device) {
        selectedWifiName = null;
        Intent intent = new Intent(this, PrepareConnectActivity.class)
                .putExtra("product_id", product.getProductId())
                .putExtra("product_model", product.getModel())
                .putExtra("product_pic_url", product.getMainImage().getImageUrl())
                .putExtra("device_origin", 0)
                .putExtra("device_scType", product.getScType());
        String wifiName = device != null ? device.getWifiName() : null;
        if (!TextUtils.isEmpty(wifiName)) {
            intent.putExtra("device_wifi_name", wifiName);
        }
        DeviceConfigSession.setSelectedDevice(device);
        DeviceConfigSession.INSTANCE.setFromScanList(false);
        startActivity(intent);

    }

    /**
     * Merges a batch of scan results in three steps: resolve each device or mark it for lookup,
     * merge it into scannedDevices by DeviceListUtils.indexOf, then promote resolved devices to
     * visibleDevices. It is synchronized because both the LiveData observers and the scan callback
     * call it.
     */
    protected synchronized void onWifiDeviceResult(Collection<DreameWifiDeviceBean> wifiList) {

        for (DreameWifiDeviceBean bean : wifiList) {
            Log.d(TAG, "onWifiDeviceResult: " + bean.getSSID());
            String model = bean.getProduct_model();
            String pid = bean.getProductId();
            // An unresolved device whose model or ID was already rejected is dropped. Otherwise
            // its keys are recorded as pending, so queryUnknownModels includes them.
            if (!matchProductContent(bean, model)) {
                boolean ignoreFlag = excludedModels.contains(model) || excludedModels.contains(pid);
                if (ignoreFlag) {
                    //modelNoList过滤
                    LogUtils.print("mModelNameNoList is contains " + model);
                    continue;
                }
                if (model != null && !modelQueried.containsKey(model)) { //需要查询的model
                    modelQueried.put(model, false);
                }
                if (pid != null && !modelQueried.containsKey(pid)) { //需要查询的productId
                    modelQueried.put(pid, false);
                }

            }
            // A device already scanned keeps its existing entry. Only its timestamp, and for type
            // 18 its device wrapper, are refreshed from the new result, and the new bean is not
            // kept.
            int scannedDeviceIndex = DeviceListUtils.indexOf(scannedDevices, bean);
            if (scannedDeviceIndex >= 0) {
                LogUtils.print("onWifiDeviceResult setDeviceWrapper " + model + "   " + bean.getDeviceWrapper());
                DreameWifiDeviceBean scannedDevice = scannedDevices.get(scannedDeviceIndex);
                if (isSupportedType(bean)) {
                    scannedDevice.setDeviceWrapper(bean.getDeviceWrapper());
                }
                scannedDevice.setTimestamp(bean.getTimestamp());
                continue;
            } else {
                scannedDevices.add(bean);
            }
        }
        // Devices resolved earlier or in this batch are added to visibleDevices once.
        for (DreameWifiDeviceBean bean : scannedDevices) {
            int deviceIndex = DeviceListUtils.indexOf(visibleDevices, bean);
            if (bean.isUpdate() && deviceIndex < 0) {
                visibleDevices.add(bean);
                LogUtils.info(TAG, "onWifiDeviceResult: add device " + bean.getSSID());
            }
        }

        // The hide filter and the adapter update run on the UI thread. If nothing is visible, the
        // views stay as updateLoadingState left them.
        if (visibleDevices.size() > 0) {
            runOnUiThread(() -> {
                rvWifiDeviceList.setVisibility(View.VISIBLE);
                gpAnimation.setVisibility(View.GONE);
                lav.cancelAnimation();
                LogUtils.d(TAG, "onWifiDeviceResult: show device list");

                List<DreameWifiDeviceBean> removeList = new ArrayList<>();
                for (DreameWifiDeviceBean bean : scannedDevices) {
                    if (bean.isUpdate()) {
                        if (ScanDeviceResults.shouldHide(bean)) {
                            removeList.add(bean);
                        }
                    }
                }

                // Hidden devices leave visibleDevices but stay in scannedDevices, so each later
                // update filters them again.
                visibleDevices.removeAll(removeList);
                wifiDeviceAdapter.setList(visibleDevices);
            });
        }

        // Called after every batch; it returns at once while a lookup round is still open.
        queryUnknownModels();
    }

    /**
     * Rewrites the Wi-Fi name of type 18 devices that lack "_miap": dots in the model become
     * dashes, followed by "_miap" and the part after the last dash with colons removed. For model
     * a.b.c and name dev-12:34 the result is a-b-c_miap1234. Without a dash the name stays as it
     * is, and the SSID is set to the same string.
     */
    private void normalizeWifiName(DreameWifiDeviceBean device) {
        if (isSupportedType(device)) {
            String name = device.getWifiName();
            if (!name.contains("_miap")) {
                int index = name.lastIndexOf("-");
                if (index != -1) {
                    name = device.getProduct_model().replace(".", "-") + "_miap" + name.substring(index + 1).replace(":", "");
                }
                device.setSSID(name);
                device.setWifiName(name);
            }
        }
    }

    private boolean isSupportedType(DreameWifiDeviceBean device) {
        return device.getType() == 18;
    }

    /**
     * Fills a scanned device's product fields, first from the catalog and then from any visible
     * device with the same product ID, or with the same model when that device is resolved. A
     * match in the second loop overwrites the first. Both paths record the model and ID as
     * resolved, but a key already pending keeps its false value. The result is true if either loop
     * matched.
     */
    private boolean matchProductContent(DreameWifiDeviceBean device, String model) {
        boolean modelMatched = false;
        String pid = device.getProductId();

        for (ProductListContent known : knownProducts) {
            if (TextUtils.equals(known.getModel(), device.getProduct_model()) || TextUtils.equals(known.getProductId(), pid)) {
                device.setProduct_model(known.getModel());
                device.setImageUrl(known.getMainImage().getImageUrl());
                device.setProductId(known.getProductId());
                device.setName(known.getDisplayName());
                device.setProductId(known.getProductId());
                device.setProduct_pic_url(known.getPopup().getImageUrl());
                device.setScType(known.getScType());
                device.setUpdate(true);
                normalizeWifiName(device);
                if (!modelQueried.containsKey(model)) {
                    modelQueried.put(model, true);
                }
                if (pid != null && !modelQueried.containsKey(pid)) {
                    modelQueried.put(pid, true);
                }
                modelMatched = true;
                break;
            }
        }

        for (DreameWifiDeviceBean knownDevice : visibleDevices) {
            if ((knownDevice.isUpdate() && TextUtils.equals(knownDevice.getProduct_model(), device.getProduct_model()))
                    || TextUtils.equals(knownDevice.getProductId(), device.getProductId())) {
                device.setProduct_model(knownDevice.getProduct_model());
                device.setImageUrl(knownDevice.getImageUrl());
                device.setProductId(knownDevice.getProductId());
                device.setName(knownDevice.getName());
                device.setProductId(knownDevice.getProductId());
                device.setProduct_pic_url(knownDevice.getProduct_pic_url());
                device.setScType(knownDevice.getScType());
                device.setUpdate(true);
                normalizeWifiName(device);
                if (!modelQueried.containsKey(model)) {
                    modelQueried.put(model, true);
                }
                if (pid != null && !modelQueried.containsKey(pid)) {
                    modelQueried.put(pid, true);
                }
                return true;
            }
        }
        return modelMatched;
    }

    /**
     * Starts one lookup round for all pending keys. For pending keys "x.y" and "1024" it sends
     * modelNames "x.y" and productIds "1024" as two requests and sets the latch to 2. A round with
     * only one kind uses a latch of 1, and with no pending keys nothing is sent.
     */
    private void queryUnknownModels() {
        // While an earlier round still has unanswered requests, pending keys wait. The success
        // observers call this method again after counting down.
        if (queryLatch != null && queryLatch.getCount() != 0) {
            return;
        }

        StringBuilder modelBuffer = new StringBuilder();
        StringBuilder productIdBuffer = new StringBuilder();
        for (String query : modelQueried.keySet()) {
            Boolean queried = modelQueried.get(query);
            if (queried != null && queried) {
                continue;
            }
            // Keys made only of digits are product IDs; all others are model names.
            if (query != null && !TextUtils.isDigitsOnly(query)) {
                if (modelBuffer.length() != 0) {
                    modelBuffer.append(",");
                }
                modelBuffer.append(query);
            }
            if (query != null && TextUtils.isDigitsOnly(query)) {
                if (productIdBuffer.length() != 0) {
                    productIdBuffer.append(",");
                }
                productIdBuffer.append(query);
            }
        }

        if (modelBuffer.length() == 0 && productIdBuffer.length() == 0) {
            return;
        }

        modelNames = modelBuffer.toString();
        productIds = productIdBuffer.toString();
        LogUtils.d(TAG, "queryDeviceModel: ----start----- " + modelNames);
        boolean modelNamesQueryNeeded = modelNames.length() > 0;
        boolean productIdQueryNeeded = productIds.length() > 0;

        int queryCount = (modelNamesQueryNeeded ? 1 : 0) + (productIdQueryNeeded ? 1 : 0);
        if (queryCount > 0) {
            queryLatch = new CountDownLatch(queryCount);

            if (modelNamesQueryNeeded) {
                LogUtils.d(TAG, "queryDeviceModel: ----getModelProductList----- " + modelNames);
                viewModel.loadProductList(modelNames, DeviceTokenProvider.getLanguage(this));
            }

            if (productIdQueryNeeded) {
                LogUtils.d(TAG, "queryDeviceModel: ----getProductIdProductList----- " + productIds);
                viewModel.loadCategoryProductList(productIds, DeviceTokenProvider.getLanguage(this));
            }
        }
    }

    /**
     * Applies one lookup answer. Keys in queryString that no returned product matches are rejected
     * through removeHandledModels. Scanned devices whose model matches a returned product get its
     * details and become resolved.
     */
    private void applyQueryResult(List<ProductListContent> response, String queryString) {
        if (queryString != null && queryString.length() > 0) {
            StringBuilder responseModelBuffer = new StringBuilder(queryString);
            removeHandledModels(responseModelBuffer, response);
        }
        for (ProductListContent product : response) {
            for (DreameWifiDeviceBean scanned : scannedDevices) {
                if (TextUtils.equals(product.getModel(), scanned.getProduct_model())) {
                    modelQueried.put(scanned.getProduct_model(), true);
                    scanned.setProduct_model(product.getModel());
                    scanned.setName(product.getDisplayName());
                    scanned.setProductId(product.getProductId());
                    scanned.setProduct_pic_url(product.getPopup().getImageUrl());
                    scanned.setImageUrl(product.getMainImage().getImageUrl());
                    scanned.setScType(product.getScType());
                    scanned.setUpdate(true);
                    normalizeWifiName(scanned);
                }
            }
        }

        // Same promotion and hide filter as onWifiDeviceResult, followed by an adapter refresh.
        List<DreameWifiDeviceBean> removeList = new ArrayList<>();

        for (DreameWifiDeviceBean updated : scannedDevices) {
            if (updated.isUpdate() && !visibleDevices.contains(updated)) {
                visibleDevices.add(updated);
            }
            if (updated.isUpdate()) {
                if (ScanDeviceResults.shouldHide(updated)) {
                    removeList.add(updated);
                }
            }
        }
        visibleDevices.removeAll(removeList);
        wifiDeviceAdapter.setList(visibleDevices);
        // With false, the list is shown when visibleDevices is nonempty, and the search animation
        // is shown otherwise.
        updateLoadingState(false);
    }

    /**
     * Deletes each returned model from the comma list, and whatever remains counts as not found.
     * For "a.x,b.y,c.z" and a returned b.y, index 4 and the comma at 7 give delete(4, 8), leaving
     * "a.x,c.z".
     */
    private void removeHandledModels(StringBuilder modelBuffer, List<ProductListContent> products) {
        for (ProductListContent product : products) {
            LogUtils.d(TAG, "handleAndRemoveScanResult mode: " + product.getModel() + "  displayName: " + product.getDisplayName());
            int index = modelBuffer.indexOf(product.getModel());

            LogUtils.d(TAG, "handleAndRemoveScanResult ------1----- " + product.getModel() + " " + index + "  " + modelBuffer.toString());
            if (index != -1) {
                int transferStartIndex = index + product.getModel().length();
                int nextIndex = modelBuffer.indexOf(",", transferStartIndex);
                // remove the model together with the separator that follows it
                if (nextIndex != -1) {
                    transferStartIndex = nextIndex + 1;
                }
                try {
                    modelBuffer.delete(index, transferStartIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.d(TAG, "handleAndRemoveScanResult -----2---- " + product.getModel() + " " + index + "  " + modelBuffer.toString());
            }
        }

        // Leftover keys go to excludedModels and are dropped from modelQueried, so they are not
        // queried again, and scanned devices with such a model are removed. Deleting the last
        // entry leaves a trailing comma, as in "a.x,", but that adds no empty key because split
        // drops trailing empty strings.
        if (modelBuffer.length() > 0) {
            LogUtils.d(TAG, "queryDeviceModel:----end--- " + modelBuffer.toString());
            List<String> responseModelNames = Arrays.asList(modelBuffer.toString().split(","));
            excludedModels.addAll(responseModelNames);
            LogUtils.info(TAG, "queryDeviceModel:----mModelNameNoList--- " + Arrays.toString(excludedModels.toArray()));
            modelQueried.removeAll(responseModelNames);
            for (String model : responseModelNames) {
                Iterator iterator = scannedDevices.iterator();
                while (iterator.hasNext()) {
                    DreameWifiDeviceBean scanModel = (DreameWifiDeviceBean) iterator.next();
                    if (TextUtils.equals(scanModel.getProduct_model(), model)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * true shows the search group and hides the list. false decides by visibleDevices, but only
     * while resumed; otherwise it just stops the Lottie animation.
     */
    private void updateLoadingState(boolean hasDevices) {
        if (hasDevices) {
            gpAnimation.setVisibility(View.VISIBLE);
            rvWifiDeviceList.setVisibility(View.GONE);
            lav.cancelAnimation();
            return;
        }
        if (!resumed) {
            lav.cancelAnimation();
            return;
        }
        if (visibleDevices.size() == 0) {
            gpAnimation.setVisibility(View.VISIBLE);
            rvWifiDeviceList.setVisibility(View.GONE);
            lav.playAnimation();
        } else {
            rvWifiDeviceList.setVisibility(View.VISIBLE);
            gpAnimation.setVisibility(View.GONE);
            lav.cancelAnimation();
        }
    }

    /**
     * Rotates ivSearching endlessly at one turn per 1.5 seconds. Starting it while it runs is
     * ignored, and each start creates a new animator.
     */
    private void toggleSearchAnimation(boolean enable) {
        if (enable) {
            if (searchAnimator != null && searchAnimator.isRunning()) {
                return;
            }
            searchAnimator = ObjectAnimator.ofFloat(ivSearching, "rotation", 0f, 359f);
            searchAnimator.setRepeatCount(ValueAnimator.INFINITE);
            searchAnimator.setInterpolator(new LinearInterpolator());
            searchAnimator.setDuration(1500L);
            searchAnimator.start();
        } else {
            if (searchAnimator != null && searchAnimator.isRunning()) {
                searchAnimator.cancel();
            }
        }
    }

    /**
     * Builds the horizontal device list and binds it to visibleDevices.
     */
    private void initWifiDeviceList() {
        wifiDeviceAdapter = new ProductWifiDeviceSelectAdapter();
        if (scannedDevices == null) {
            scannedDevices = new ArrayList<>();
            visibleDevices = new ArrayList<>();
        }
        wifiDeviceAdapter.setList(visibleDevices);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvWifiDeviceList.setLayoutManager(layoutManager);
        rvWifiDeviceList.setHasFixedSize(true);
        rvWifiDeviceList.setAdapter(wifiDeviceAdapter);
        // A device without a product ID starts a lookup round instead of opening setup. Resolved
        // devices open PrepareConnectActivity with device_origin 1 and fromScanList true.
        wifiDeviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            DreameWifiDeviceBean device = wifiDeviceAdapter.getItem(position);

            if (device.getProductId() == null) {
                queryUnknownModels();
                return;
            }
            //搜索到的wifi点击设置为默认选中

            DeviceConfigSession.setSelectedDevice(device);
            DeviceConfigSession.INSTANCE.setFromScanList(true);
            Intent intent = new Intent(this, PrepareConnectActivity.class)
                    .putExtra("product_id", device.getProductId())
                    .putExtra("product_model", device.getProduct_model())
                    .putExtra("product_pic_url", device.getImageUrl()).putExtra("device_origin", 1)
                    .putExtra("device_wifi_name", device.getWifiName())
                    .putExtra("device_scType", device.getScType());
            startActivity(intent);

        });

    }
}
