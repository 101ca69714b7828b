/*
 * Shows one submitted feedback entry with its type, text, attached media and reply thread, and
 * lets the user add text or image messages to that thread. initData reads the intent extras and
 * asks FeedbackViewModel for the detail, and for the product info when the feedback is about a
 * device. observeViewModel renders each LiveData result as it arrives. Picked images go from
 * onActivityResult to onUploadImage, which compresses and uploads them on an IO thread and then
 * sends each URL as a chat message. Every send uses feedbackId, so initData must run before any
 * click can send. Each send result is appended to the chat list by its observer.
 */
package com.mivaro.smartlife.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.FeedbackChatBean;
import android.dreame.module.bean.FeedbackResultBean;
import android.dreame.module.bean.GenUploadUrlBean;
import android.dreame.module.bean.ProductListContent;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.dto.FeedbackChatDTO;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.util.DensityUtils;
import android.dreame.module.util.UploadUtils;
import android.dreame.module.util.permission.PermissionTipDialog;
import android.dreame.module.ui.preview.ImageAndVideoPreviewActivity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivaro.smartlife.R;
import android.dreame.module.util.MatisseImageEngine;
import com.mivaro.smartlife.entry.FeedbackChatEntry;
import com.mivaro.smartlife.entry.FeedbackMediaEntry;
import com.mivaro.smartlife.ui.adapter.FeedbackChatAdapter;
import com.mivaro.smartlife.viewmodel.FeedbackViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import top.zibin.luban.Luban;

public class FeedbackDetailActivity extends MVVMBaseActivity<FeedbackViewModel> {

    /**
     * Matches the picker result in onActivityResult to the Matisse launch in openImagePicker.
     */
    private final static int REQUEST_CODE_PICK_IMAGE = 1024;
    @BindView(R.id.bbl)
    CommonTitleView bbl;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_feedback_type)
    TextView tvFeedbackType;
    @BindView(R.id.tv_feedback_content)
    TextView tvFeedbackContent;
    @BindView(R.id.ll_feedback_device_type)
    LinearLayout llFeedbackDeviceType;
    @BindView(R.id.iv_device)
    ImageView ivDevice;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_feedback_chat)
    RecyclerView rvFeedbackChat;
    @BindView(R.id.et_chat_content)
    EditText etChatContent;
    @BindView(R.id.tv_chat_send)
    TextView tvChatSend;
    @BindView(R.id.iv_chat_add)
    ImageView ivChatAdd;
    @BindView(R.id.cl_input)
    ConstraintLayout clInput;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.tv_no_reply)
    TextView tvNoReply;
    @BindView(R.id.fake_layout)
    FrameLayout fakeLayout;

    /**
     * Set from the "feedback_id" extra in initData and passed to every load and send call.
     */
    private String feedbackId;

    private BaseQuickAdapter<FeedbackMediaEntry, BaseViewHolder> photoAdapter;
    private FeedbackChatAdapter chatAdapter;
    /**
     * Bound to the main looper, so the delayed scroll tasks posted from observers and clicks run
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Handler getHandler() {
        return handler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    public void initViews() {

        // The left button closes the screen and the right button opens the feedback history; the
        // extra button does nothing.
        bbl.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(FeedbackDetailActivity.this, FeedbackHistoryActivity.class));
            }

            @Override
            public void onExtraClick() {

            }
        });
        (photoAdapter = new BaseQuickAdapter<FeedbackMediaEntry, BaseViewHolder>(R.layout.item_feedback_photo) {
            // Each media row shows the image from the entry URL, with a placeholder, and the label
            // built in observeViewModel, such as the numbered image or video name.
            @Override
            protected void convert(@NotNull BaseViewHolder helper, FeedbackMediaEntry item) {
                ImageView ivPhoto = helper.getView(R.id.iv_photo);
                ImageLoader.getInstance().loadImage(getContext(), item.getUrl(), R.drawable.shape_palceholder, ivPhoto);
                helper.setText(R.id.tv_photo, item.getDisplayName());
            }
        }).setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Type 1 entries are images and type 2 are videos, as set in observeViewModel; either
            // one opens the preview with a single-item list holding its URL.
            FeedbackMediaEntry item = (FeedbackMediaEntry) baseQuickAdapter.getItem(position);

            if (item.getType() == 1) {
                ImageAndVideoPreviewActivity.start(this, new ArrayList<>(Collections.singletonList(item.getUrl())));
            } else {
                ImageAndVideoPreviewActivity.start(this, new ArrayList<>(Collections.singletonList(item.getUrl())));
            }
        });
        // A one-span horizontal grid lays the attachments out in a single scrolling row.
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL,
                false));
        rvPhoto.setAdapter(photoAdapter);

        chatAdapter = new FeedbackChatAdapter();
        // Only taps on the content image of chat items of type 2 or 20 open a preview, using the
        // chat bean's content as the media URL; other child views and item types are ignored.
        chatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_content) {
                FeedbackChatEntry item = chatAdapter.getItem(position);
                if (item.getItemType() == 2 || item.getItemType() == 20) {
                    ImageAndVideoPreviewActivity.start(this, new ArrayList<>(Collections.singletonList(item.getChatBean().getContent())));
                }
            }
        });
        rvFeedbackChat.setAdapter(chatAdapter);
    }

    @Override
    public void initData() {
        // Reads the three intent extras; feedback_type defaults to -1 when it is absent, which
        // skips the product load.
        feedbackId = getIntent().getStringExtra("feedback_id");
        String model = getIntent().getStringExtra("model");
        int type = getIntent().getIntExtra("feedback_type", -1);
        // Product info is fetched only for type 1 (device feedback), the only type whose device
        // row is made visible. It uses the device model and the app language.
        if (type == 1) {
            viewModel.loadProductList(model, DeviceTokenProvider.getLanguage(FeedbackDetailActivity.this));
        }
        viewModel.loadFeedbackDetail(feedbackId);
    }

    /**
     * Opens the image-only picker with camera capture through this app's fileprovider authority.
     * It allows at most 3 numbered picks in portrait, and its result comes back to
     * onActivityResult under REQUEST_CODE_PICK_IMAGE.
     */
    private void openImagePicker() {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, getPackageName() + ".fileprovider"))
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(3)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(new MatisseImageEngine())
                .forResult(REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    protected void observeViewModel() {
        // Results that fail or carry no data are ignored and the screen keeps its layout defaults.
        viewModel.getFeedbackDetail().observe(this, listApiResult -> {
            if (listApiResult.isSuccess() && listApiResult.getData() != null) {
                FeedbackResultBean feedbackResult = listApiResult.getData();
                // Type 0 shows the app-feedback label and type 2 the other-feedback label, both
                // with the device row hidden. Type 1 hides the label and shows the device row,
                // which the product observer fills in. Any other value leaves both views as the
                // layout set them.
                if (feedbackResult.getType() == 0) {
                    tvFeedbackType.setVisibility(View.VISIBLE);
                    tvFeedbackType.setText(R.string.app_feedback);
                    llFeedbackDeviceType.setVisibility(View.GONE);
                } else if (feedbackResult.getType() == 1) {
                    tvFeedbackType.setVisibility(View.GONE);
                    llFeedbackDeviceType.setVisibility(View.VISIBLE);
                } else if (feedbackResult.getType() == 2) {
                    tvFeedbackType.setVisibility(View.VISIBLE);
                    tvFeedbackType.setText(R.string.other_feedback);
                    llFeedbackDeviceType.setVisibility(View.GONE);
                }

                tvFeedbackContent.setText(feedbackResult.getContent());
                // The counter shows the stored text length against the 500 limit, so 42 characters
                // reads "42/500".
                tvCount.setText(feedbackResult.getContent().length() + "/500");

                // Images come first, then videos, each numbered from 1 within its own kind. Two
                // images and one video become image 1, image 2 and video 1.
                List<FeedbackMediaEntry> photos = new ArrayList<>();
                List<String> images = feedbackResult.getImages();
                if (images != null && !images.isEmpty()) {
                    for (int i = 0; i < images.size(); i++) {
                        FeedbackMediaEntry mediaEntry = new FeedbackMediaEntry();
                        mediaEntry.setUrl(images.get(i));
                        mediaEntry.setDisplayName(String.format(getString(R.string.feedback_image),
                                String.valueOf(i + 1)));
                        mediaEntry.setType(1);
                        photos.add(mediaEntry);
                    }
                }

                List<String> videos = feedbackResult.getVideos();
                if (videos != null && !videos.isEmpty()) {
                    for (int i = 0; i < videos.size(); i++) {
                        FeedbackMediaEntry mediaEntry = new FeedbackMediaEntry();
                        mediaEntry.setUrl(videos.get(i));
                        mediaEntry.setDisplayName(String.format(getString(R.string.feedback_video),
                                String.valueOf(i + 1)));
                        mediaEntry.setType(2);
                        photos.add(mediaEntry);
                    }
                }

                // With no media the row is hidden; otherwise the adapter list is replaced with the
                // built entries.
                if (photos.isEmpty()) {
                    rvPhoto.setVisibility(View.GONE);
                } else {
                    photoAdapter.setList(photos);
                }

                List<FeedbackChatBean> threads = feedbackResult.getThreads();
                List<FeedbackChatEntry> chatEntries = new ArrayList<>();
                // Every thread message becomes a chat entry in server order.
                for (FeedbackChatBean chatBean : threads) {
                    chatEntries.add(new FeedbackChatEntry(chatBean));
                }

                // the reply is shown above the thread messages
                String reply = feedbackResult.getReply();
                if (!TextUtils.isEmpty(reply)) {
                    FeedbackChatEntry chatEntry = new FeedbackChatEntry(new FeedbackChatBean(reply, 1, 1));
                    chatEntries.add(0, chatEntry);
                }

                // Visibility depends on the built list, so a reply alone still shows the list.
                if (chatEntries.isEmpty()) {
                    tvAsk.setVisibility(View.GONE);
                    tvNoReply.setVisibility(View.VISIBLE);
                    rvFeedbackChat.setVisibility(View.GONE);
                } else {
                    tvAsk.setVisibility(View.VISIBLE);
                    tvNoReply.setVisibility(View.GONE);
                    rvFeedbackChat.setVisibility(View.VISIBLE);
                }
                // setNewInstance replaces the adapter data with this list, so a repeated detail
                // result does not duplicate messages.
                chatAdapter.setNewInstance(chatEntries);
            }
        });

        // Each successful send, whether text or an uploaded image, appends one entry at the
        // bottom. The 300 ms delay lets the list lay out the new row before the scroll view jumps
        // to the end.
        viewModel.getChatResult().observe(this, addThreadResultApiResult -> {
            if (addThreadResultApiResult != null && addThreadResultApiResult.isSuccess()) {
                FeedbackChatEntry newChat = new FeedbackChatEntry(addThreadResultApiResult.getData());
                chatAdapter.addData(newChat);
                final int duration = 300;
                getHandler().postDelayed(() -> scrollView.fullScroll(NestedScrollView.FOCUS_DOWN), duration);
            }
        });

        // Only the first product in the list is used, for the device name and for its popup image
        // with 3 dp rounded corners. An empty or failed result leaves the device row unchanged.
        viewModel.getProductList().observe(this, dragonFliesRespApiResult -> {
            if (dragonFliesRespApiResult != null && dragonFliesRespApiResult.isSuccess()) {
                if (dragonFliesRespApiResult.getData() != null && !dragonFliesRespApiResult.getData().isEmpty()) {
                    ProductListContent product = dragonFliesRespApiResult.getData().get(0);
                    tvDevice.setText(product.getDisplayName());
                    ImageLoader.getInstance().loadRoundedImage(FeedbackDetailActivity.this, product.getPopup().getImageUrl(),
                            R.drawable.shape_palceholder,
                            DensityUtils.dp2px(this, 3.0F), ivDevice);
                }
            }
        });
    }

    //开启相册
    public void onPermissionResult(List<String> permissions, boolean notGrant) {
        if (notGrant) {
            openImagePicker();
        }
    }

    /**
     * Runs the slow work off the main thread. A failure in compression, URL fetch or upload ends
     * the chain at the stack-trace handler, and no message from the batch is sent.
     */
    private void onUploadImage(List<String> paths) {
        addDisposable(Observable.just(paths)
                .observeOn(Schedulers.io())
                //压缩文件并上传
                .map(pathList -> {
                    // Luban compresses every picked path into files. The blocking call is allowed
                    // here only because the map runs on the IO scheduler.
                    List<File> outFiles = Luban.with(FeedbackDetailActivity.this).load(pathList).get();
                    List<String> imageUrls = new ArrayList<>();
                    for (File outFile : outFiles) {
                        // Each file gets its own upload URL by its file name, fetched
                        // synchronously, and is then uploaded to it.
                        BaseHttpResult<GenUploadUrlBean> genUploadUrlResult = viewModel.fetchUploadUrl(outFile.getName());
                        Response uploadResponse = uploadFile(genUploadUrlResult, outFile.getName(), outFile);
                        // A file counts only if the URL request succeeded and the upload response
                        // was successful. Its public URL from the same result is kept. With three
                        // picks and a failed second upload, two URLs remain.
                        if (uploadResponse != null && uploadResponse.isSuccessful()) {
                            String imageUrl = genUploadUrlResult.getData().getUrl();
                            imageUrls.add(imageUrl);
                        }
                    }
                    List<FeedbackChatDTO> fdtos = new ArrayList<>();
                    for (String imageUrl : imageUrls) {
                        // Each URL becomes a chat item of type 2, while typed text is sent as type
                        // 1 in onClick.
                        FeedbackChatDTO feedbackChatDTO = new FeedbackChatDTO(imageUrl, 2);
                        fdtos.add(feedbackChatDTO);
                    }
                    return fdtos;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        chatBeans -> {
                            // Back on the main thread, each URL is sent as a separate message, in
                            // pick order. Each success reaches the chat-result observer.
                            for (FeedbackChatDTO fdto : chatBeans) {
                                viewModel.sendFeedbackChat(feedbackId, fdto);
                            }
                        },
                        Throwable::printStackTrace));
    }

    /**
     * Returns null when the upload-URL request failed or had no data, and the caller treats null
     * as a failed upload. Network errors from UploadUtils propagate to the Rx chain.
     */
    public Response uploadFile(BaseHttpResult<GenUploadUrlBean> upLoadImageUrlBeanApiResult, String fileName, File outFile)
            throws Exception {
        if (upLoadImageUrlBeanApiResult.isSuccess() && upLoadImageUrlBeanApiResult.getData() != null) {
            Response execute = UploadUtils.uploadFile(upLoadImageUrlBeanApiResult.getData().getUploadUrl(), fileName, outFile);
            return execute;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the image picker starts an upload; cancels and other request
        // codes are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE) {
            onUploadImage(Matisse.obtainPathResult(data));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The overlay focuses the input and raises the keyboard. It then scrolls to the bottom
            // after 300 ms so the last messages stay visible above the keyboard.
            case R.id.fake_layout:
                etChatContent.requestFocus();
                showKeyboard(etChatContent);
                final int duration = 300;
                getHandler().postDelayed(() -> scrollView.fullScroll(NestedScrollView.FOCUS_DOWN), duration);
                break;
            case R.id.iv_chat_add:
                // Camera and read-storage access are always requested. Below Android 10 (API 29),
                // write-storage is added as well.
                String[] permissionArray = new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    permissionArray = new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }
                // Without all permissions the tip dialog is shown first and the system request
                // starts only from its confirm action. If they are already granted, the picker
                // opens directly.
                if (!XXPermissions.isGranted(context, permissionArray)) {
                    String[] finalPermissionArray = permissionArray;
                    PermissionTipDialog.show(getBaseContext(), R.string.Toast_SystemServicePermission_CameraPhoto,
                            null,
                            () -> {
                                XXPermissions.with(FeedbackDetailActivity.this).permission(finalPermissionArray).request(FeedbackDetailActivity.this::onPermissionResult);
                            });
                } else {
                    openImagePicker();
                }
                break;
            case R.id.tv_ask:
                // The ask prompt turns into the input bar. The observer brings the prompt back
                // only when a detail result arrives.
                tvAsk.setVisibility(View.GONE);
                clInput.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_chat_send:
                String content = etChatContent.getText().toString();
                // Text shorter than 5 characters is rejected with a toast and nothing is sent.
                if (content.length() < 5) {
                    ToastUtils.show("至少输入五个字");
                    return;
                }
                viewModel.sendFeedbackChat(feedbackId, new FeedbackChatDTO(content, 1));
                // Clearing the field also hides the send button through the TextWatcher in
                // setListeners.
                etChatContent.setText("");
                break;
        }
    }

    @Override
    public void setListeners() {
        etChatContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is shown only while the input holds text, so an empty message
                // cannot be tapped into onClick.
                tvChatSend.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Routes the four clickable views to this activity's onClick through ViewClickUtils.
        ViewClickUtils.setOnClickListener(fakeLayout, 800L, this);
        ViewClickUtils.setOnClickListener(tvChatSend, 800L, this);
        ViewClickUtils.setOnClickListener(ivChatAdd, 800L, this);
        ViewClickUtils.setOnClickListener(tvAsk, 800L, this);
    }

    private void hideKeyboard() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null) {
            // Hides the keyboard through the decor view's window token, so it works whichever view
            // has focus.
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void showKeyboard(View editText) {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null) {
            // SHOW_FORCED asks the system to show the keyboard even if the user had not requested
            // it, since focus alone comes from a tap on the overlay.
            manager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the keyboard whenever the screen leaves the foreground.
        hideKeyboard();
    }
}
