/*
 * Collects a feedback message, an optional contact, up to three images and one video, uploads the
 * media and submits them through FeedbackViewModel. initData reads the feedback type and device
 * details and seeds the media list that initView gives the adapter, so it has to run first. The
 * list mixes picked media (type 1 image, 2 video) with add slots (3 image, 4 video); picker
 * results and deletes insert and remove entries so a slot disappears at its limit and returns
 * below it. On submit, images are compressed, each file goes to an upload URL fetched on an IO
 * thread, then the DTO is submitted and its result observed.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.GenUploadUrlBean;
import android.dreame.module.dto.FeedbackDTO;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.util.StatusBarUtils;
import android.dreame.module.util.UploadUtils;
import android.dreame.module.util.DensityUtils;
import android.dreame.module.util.permission.PermissionTipDialog;
import android.dreame.module.ui.CameraActivity;
import android.dreame.module.ui.preview.ImageAndVideoPreviewActivity;
import android.dreame.module.view.dialog.LoadingDialog;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.entry.FeedbackMediaEntry;
import com.mivaro.smartlife.util.AppInfoUtils;
import android.dreame.module.util.MatisseImageEngine;
import com.mivaro.smartlife.viewmodel.FeedbackViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.PromptEditLayout;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import top.zibin.luban.Luban;

public class FeedbackActivity extends MVVMBaseActivity<FeedbackViewModel> {

    @BindView(R.id.bbl)
    CommonTitleView titleView;
    @BindView(R.id.tv_feedback_type)
    TextView tvFeedbackType;
    @BindView(R.id.ll_feedback_device_type)
    LinearLayout llFeedbackDeviceType;
    @BindView(R.id.iv_device)
    ImageView ivDevice;
    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.pel_phone)
    PromptEditLayout pelPhone;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * 0 is app feedback, 1 device feedback with picture and name, 2 other; read with a default of
     * -1, which matches none of initView's branches.
     */
    private int feedbackType;
    private String deviceId;
    private String deviceModel;
    private String devicePicUrl;
    private String deviceName;

    private BaseQuickAdapter<FeedbackMediaEntry, BaseViewHolder> photoAdapter;
    /**
     * Starts as [add-image slot, add-video slot] and is handed to photoAdapter in initView.
     */
    private List<FeedbackMediaEntry> mediaList;

    /**
     * Number of type-1 images in the list, kept by picker results and image deletes; it decides
     * when the add-image slot is removed (at 3) and put back (on dropping to 2).
     */
    private int imageCount;

    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void observeViewModel() {
        // The loading dialog from submitFeedback is closed for either outcome, and only success
        // closes the screen; failure shows the server's message.
        viewModel.getSubmitResult().observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccess()) {
                ToastUtils.show(getString(R.string.feedback_success));
                finish();
            } else {
                ToastUtils.show(result.getMsg());
            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.init(this);
        // Types 0 and 2 show a text label, while type 1 shows the device picture and name from the
        // intent instead.
        if (feedbackType == 0) {
            tvFeedbackType.setVisibility(View.VISIBLE);
            tvFeedbackType.setText(getString(R.string.app_feedback));
            llFeedbackDeviceType.setVisibility(View.GONE);
        } else if (feedbackType == 1) {
            tvFeedbackType.setVisibility(View.GONE);
            llFeedbackDeviceType.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadRoundedImage(this, devicePicUrl, R.drawable.shape_palceholder,
                    DensityUtils.dp2px(this, 3.0F), ivDevice);
            tvDevice.setText(deviceName);
        } else if (feedbackType == 2) {
            tvFeedbackType.setVisibility(View.VISIBLE);
            tvFeedbackType.setText(getString(R.string.other_feedback));
            llFeedbackDeviceType.setVisibility(View.GONE);
        }

        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(FeedbackActivity.this, FeedbackHistoryActivity.class));
            }

            @Override
            public void onCenterClick() {

            }
        });

        photoAdapter = new BaseQuickAdapter<FeedbackMediaEntry, BaseViewHolder>(R.layout.item_feedback_photo, mediaList) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, FeedbackMediaEntry item) {
                ImageView ivPhoto = helper.getView(R.id.iv_photo);
                ImageView ivDelete = helper.getView(R.id.iv_delete);
                // An add-image slot's layout position equals the number of images ahead of it, so
                // it serves as the count in its label, e.g. position 2 shows 2/3.
                int position = helper.getLayoutPosition();
                switch (item.getType()) {
                    case 1:
                    case 2:
                        ivDelete.setEnabled(true);
                        helper.setVisible(R.id.iv_delete, true);
                        helper.setVisible(R.id.tv_photo, false);
                        ImageLoader.getInstance().loadImage(getContext(), item.getUrl(), R.drawable.shape_palceholder, ivPhoto);
                        break;
                    case 3:
                        ImageLoader.getInstance().loadResource(getContext(), R.drawable.icon_feedback_image, ivPhoto);
                        helper.setVisible(R.id.tv_photo, true);
                        helper.setVisible(R.id.iv_delete, false);
                        helper.setText(R.id.tv_photo, String.format(getString(R.string.feedback_image), position + "/3"));
                        break;
                    case 4:
                        ImageLoader.getInstance().loadResource(getContext(), R.drawable.icon_feedback_video, ivPhoto);
                        helper.setVisible(R.id.iv_delete, false);
                        helper.setVisible(R.id.tv_photo, true);
                        // The add-video slot exists only while no video is attached, so its label
                        // is always 0/1.
                        helper.setText(R.id.tv_photo, String.format(getString(R.string.feedback_video), "0/1"));
                        break;
                }

                ViewClickUtils.setOnClickListener(ivPhoto, 800, (view -> {
                    // Slots request permissions and then open the picker or camera; media entries
                    // open a full-screen preview of their single path.
                    if (item.getType() == 3 || item.getType() == 4) {
                        requestMediaPermission(item.getType());
                    } else {
                        if (item.getType() == 1) {
                            ImageAndVideoPreviewActivity.start(FeedbackActivity.this, new ArrayList<>(Collections.singletonList(item.getUrl())));
                        } else {
                            ImageAndVideoPreviewActivity.start(FeedbackActivity.this, new ArrayList<>(Collections.singletonList(item.getUrl())));
                        }
                    }
                }));

                ViewClickUtils.setOnClickListener(ivDelete, 800, (view -> {
                    // Reads the position at click time rather than the value captured at bind,
                    // which earlier inserts or removes may have made stale.
                    photoAdapter.removeAt(helper.getLayoutPosition());
                    if (item.getType() == 1) {
                        imageCount--;
                        // A count of 2 means the list held three images and the slot had been
                        // removed, so a new slot goes in at index 2, right after the remaining
                        // images, e.g. [img,img,img,video] minus the middle image becomes
                        // [img,img,slot,video].
                        if (imageCount == 2) {
                            FeedbackMediaEntry entry = new FeedbackMediaEntry();
                            entry.setType(3);
                            photoAdapter.addData(imageCount, entry);
                        }
                    } else if (item.getType() == 2) {
                        // Deleting the video puts the add-video slot back at the end of the list.
                        FeedbackMediaEntry entry = new FeedbackMediaEntry();
                        entry.setType(4);
                        photoAdapter.addData(photoAdapter.getData().size(), entry);
                    }
                }));
            }
        };

        // A single horizontal row, so all entries sit side by side.
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        rvPhoto.setAdapter(photoAdapter);
    }

    @Override
    public void initData() {
        deviceModel = getIntent().getStringExtra("model");
        deviceId = getIntent().getStringExtra("did");
        feedbackType = getIntent().getIntExtra("type", -1);
        devicePicUrl = getIntent().getStringExtra("devicePic");
        deviceName = getIntent().getStringExtra("deviceName");
        // The picker result code counts from the end of this list, relying on the add-video slot
        // or video entry always being last.
        mediaList = new ArrayList<>();
        FeedbackMediaEntry entry1 = new FeedbackMediaEntry();
        entry1.setType(3);
        mediaList.add(entry1);

        FeedbackMediaEntry entry2 = new FeedbackMediaEntry();
        entry2.setType(4);
        mediaList.add(entry2);
    }

    @Override
    public void initListener() {
        // The submit button uses this activity as its listener, which routes to onClick.
        ViewClickUtils.setOnClickListener(btnSubmit, 800, this);
        etFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter after every edit as length/500.
                if (s != null) {
                    int count = s.toString().length();
                    tvCount.setText(count + "/500");
                }
            }
        });
    }

    /**
     * 请求从图库中获取图片&视频权限
     */
    private void requestMediaPermission(int type) {
        // Images need camera and storage read, and before Android 10 (Q) storage write as well;
        // video adds the microphone to the same sets.
        if (type == 3) {
            String[] permission;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permission = new String[]{
                        Permission.CAMERA,
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE
                };
            } else {
                permission = new String[]{
                        Permission.CAMERA,
                        Permission.READ_EXTERNAL_STORAGE
                };
            }

            // If any permission is missing, a tip dialog is shown first and the system request is
            // made from its callback; the result callback continues only if all were granted.
            if (!XXPermissions.isGranted(context, permission)) {
                String[] finalPermission = permission;
                PermissionTipDialog.show(getBaseContext(), R.string.Toast_SystemServicePermission_CameraPhoto, null, () -> {
                    XXPermissions.with(context).permission(finalPermission).request(this::onImagePermissionResult);
                });
            } else {
                openImagePicker();
            }
        } else if (type == 4) {
            String[] permission;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permission = new String[]{
                        Permission.CAMERA,
                        Permission.RECORD_AUDIO,
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE
                };
            } else {
                permission = new String[]{
                        Permission.CAMERA,
                        Permission.RECORD_AUDIO,
                        Permission.READ_EXTERNAL_STORAGE
                };
            }

            if (!XXPermissions.isGranted(context, permission)) {
                String[] finalPermission = permission;
                PermissionTipDialog.show(getBaseContext(), R.string.Toast_SystemServicePermission_CameraPhotoMics, null, () -> {
                    XXPermissions.with(context).permission(finalPermission).request(this::onCameraPermissionResult);
                });
            } else {
                // The recorded video comes back through onActivityResult, where the request-code-1
                // branch reads its filePath extra.
                CameraActivity.start(this);
            }
        }
    }

    /**
     * 权限赋予后回调
     */
    public void onImagePermissionResult(List<String> permissions, boolean all) {
        // Opens the picker only when every requested permission was granted; a partial grant does
        // nothing.
        if (all) {
            openImagePicker();
        }

    }

    /**
     * 启动相机&录音赋予后回调
     */
    public void onCameraPermissionResult(List<String> permissions, boolean all) {
        if (all) {
            CameraActivity.start(this);
        }
    }

    private void openImagePicker() {
        // In-picker capture is offered only while the camera permission is held; captured photos
        // go through the FileProvider authority packageName.fileprovider, one image per pick,
        // returned under request code 10001.
        boolean enable = XXPermissions.isGranted(context, Permission.CAMERA);
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .capture(enable)
                .captureStrategy(new CaptureStrategy(false, getPackageName() + ".fileprovider"))
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(new MatisseImageEngine())
                .forResult(10001);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001: {
                    // One image is allowed per pick, so only the first path is used; it goes in
                    // two from the end, ahead of the add-image slot and the video entry or slot,
                    // so [slot,vslot] becomes [img,slot,vslot].
                    String url = Matisse.obtainPathResult(data).get(0);
                    FeedbackMediaEntry entry = new FeedbackMediaEntry();
                    entry.setType(1);
                    entry.setUrl(url);
                    photoAdapter.addData(photoAdapter.getData().size() - 2, entry);
                    imageCount++;

                    // Below three images the slot is refreshed so its position-based label shows
                    // the new count; at three the slot sits at index 3 and is removed, so
                    // [img,img,img,slot,vslot] becomes [img,img,img,vslot].
                    if (imageCount < 3) {
                        photoAdapter.notifyItemChanged(photoAdapter.getData().size() - 2);
                    } else {
                        photoAdapter.removeAt(3);
                    }

                    break;
                }
                case 1: {
                    // The video goes in before the last entry, the add-video slot, which is then
                    // removed: [slot,vslot] becomes [slot,video,vslot] and then [slot,video].
                    String videoPath = data.getStringExtra("filePath");
                    FeedbackMediaEntry entry = new FeedbackMediaEntry();
                    entry.setType(2);
                    entry.setUrl(videoPath);
                    photoAdapter.addData(photoAdapter.getData().size() - 1, entry);
                    photoAdapter.removeAt(photoAdapter.getData().size() - 1);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        final String content = etFeedbackContent.getText().toString();
        final String phone = pelPhone.getEditText().getText().toString();

        // Content is required; the contact field may be empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getString(R.string.feedback_content_not_empty));
            return;
        }

        showLoadingDialog();

        // Compression and uploads block, so they run on an IO thread; the DTO comes back to the
        // main thread for submission, and any exception on the way lands in the error consumer,
        // which shows operate_failed and closes the loading dialog.
        addDisposable(Flowable.just(photoAdapter.getData())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<FeedbackMediaEntry>, FeedbackDTO>() {
                    @Override
                    public FeedbackDTO apply(@NonNull List<FeedbackMediaEntry> list) throws Exception {
                        FeedbackDTO dto = new FeedbackDTO();
                        List<String> list1 = new ArrayList<>();
                        String videoPath = null;
                        // Picks out the image paths and the video path; slots carry no URL and are
                        // skipped.
                        for (FeedbackMediaEntry entry : list) {
                            if (entry.getType() == 1) {
                                list1.add(entry.getUrl());
                            }

                            if (entry.getType() == 2) {
                                videoPath = entry.getUrl();
                            }
                        }

                        if (!list1.isEmpty()) {
                            List<String> images = new ArrayList<>();
                            // Compresses the images synchronously on this IO thread before
                            // uploading them.
                            List<File> fileList = Luban.with(FeedbackActivity.this).load(list1).get();
                            if (fileList != null && !fileList.isEmpty()) {
                                for (File file : fileList) {
                                    // Each file gets its own upload URL from the view model and is
                                    // then uploaded; an image whose response isn't successful is
                                    // left out while the rest are still sent.
                                    BaseHttpResult<GenUploadUrlBean> uploadResult = viewModel.fetchUploadUrl(file.getName());
                                    Response response = uploadFile(uploadResult, file.getName(), file);
                                    if (response.isSuccessful()) {
                                        images.add(uploadResult.getData().getUrl());
                                    }
                                }
                            }
                            // Set, even if empty, whenever at least one image was attached.
                            dto.setImages(images);
                        }

                        if (videoPath != null) {
                            List<String> videos = new ArrayList<>();
                            File file1 = new File(videoPath);
                            BaseHttpResult<GenUploadUrlBean> uploadResult = viewModel.fetchUploadUrl(file1.getName());
                            // The same fetch-then-upload step for the single video.
                            Response response2 = uploadFile(uploadResult, videoPath, file1);
                            if (response2.isSuccessful()) {
                                videos.add(uploadResult.getData().getUrl());
                            }
                            dto.setVideos(videos);
                        }

                        dto.setContact(phone);
                        dto.setContent(content);
                        dto.setAppVersion(AppInfoUtils.getVersionCode(FeedbackActivity.this));
                        dto.setAppVersionName(AppInfoUtils.getVersionName(FeedbackActivity.this));
                        // os is sent as the fixed value 1, type repeats the intent's feedback
                        // type, and model is null when the caller passed no model extra.
                        dto.setOs(1);
                        dto.setType(feedbackType);
                        dto.setModel(deviceModel);

                        return dto;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedbackDTO>() {
                    @Override
                    public void accept(FeedbackDTO dto) throws Exception {
                        // The outcome reaches the observer registered in observeViewModel.
                        viewModel.submitFeedback(dto);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(getString(R.string.operate_failed));
                        dismissLoadingDialog();
                    }
                })
        );


    }

    /**
     * Uploads only when the URL request succeeded with data; otherwise it returns null without
     * sending anything.
     */
    public Response uploadFile(BaseHttpResult<GenUploadUrlBean> result, String fileName, File file) throws Exception {
        Response response = null;

        if (result.isSuccess() && result.getData() != null) {
            response = UploadUtils.uploadFile(result.getData().getUploadUrl(), fileName, file);
        }

        return response;
    }

    private void showLoadingDialog() {
        // Creates a new dialog on each call; dismissLoadingDialog clears the reference so it isn't
        // dismissed twice.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
