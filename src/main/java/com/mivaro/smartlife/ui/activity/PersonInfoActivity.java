/*
 * Profile screen that shows the user's avatar and nickname and lets the user change each. Tapping
 * the avatar row asks for camera and storage permissions, opens a Matisse single-image picker,
 * crops the chosen image to a square with UCrop, and uploads the result through MineViewModel.
 * onActivityResult joins the picker and crop steps, and the cropOutputFile field carries the crop
 * target between them. A successful upload result refreshes the view and posts a MessageEvent with
 * code 274, and events with that code from any sender also refresh the view. Tapping the nickname
 * row opens SetNickNameActivity.
 */
package com.mivaro.smartlife.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.UserInfoBean;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.util.MatisseImageEngine;
import android.dreame.module.util.UrlUtils;
import android.dreame.module.util.permission.PermissionTipDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.viewmodel.MineViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonInfoActivity extends MVVMBaseActivity<MineViewModel> {

    // 选择图片
    public static final int REQUEST_CODE_PICK_IMAGE = 0x110;
    // 裁剪
    public static final int REQUEST_CODE_CROP = 0x111;

    /**
     * Extra keys: nickname and avatar are read in initData, and is_first is sent to
     * SetNickNameActivity.
     */
    public static final String EXTRA_IS_FIRST = "is_first";
    public static final String EXTRA_NICKNAME = "nickname";
    public static final String EXTRA_AVATAR = "avatar";

    private ImageView avatarView;
    private TextView nicknameView;

    private RelativeLayout avatarLayout;
    private RelativeLayout nicknameLayout;

    /**
     * Values shown by updateUserInfoView. They come from the launch extras, the upload result or a
     * code 274 event.
     */
    private String nickname;
    private String avatar;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        avatarView = findViewById(R.id.iv_avatar);
        nicknameView = findViewById(R.id.tv_nickname_show);
        avatarLayout = findViewById(R.id.rl_avatar);
        nicknameLayout = findViewById(R.id.rl_nickname);
        CommonTitleView titleView = findViewById(R.id.titleView);
        // Clicks on the avatar and nickname rows go to onClick below.
        ViewClickUtils.setOnClickListener(avatarLayout, 800, this);
        ViewClickUtils.setOnClickListener(nicknameLayout, 800, this);
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        updateUserInfoView();
    }

    @Override
    protected void initObserver() {
        // Code 0 means success: the returned name and avatar replace the local values and are
        // broadcast with code 274. Any other code shows the server message.
        viewModel.getUserInfoResult().observe(this, result -> {
            if (result.getCode() == 0) {
                ToastUtils.show(getString(R.string.operate_success));
                nickname = result.getData().getName();
                avatar = result.getData().getAvatar();
                updateUserInfoView();
                // 更新个人信息页面
                EventBus.getDefault().post(new MessageEvent<>(274, result.getData()));
            } else {
                ToastUtils.show(result.getMsg());
            }
        });
    }

    @Override
    public void initData() {
        nickname = getIntent().getStringExtra(EXTRA_NICKNAME);
        avatar = getIntent().getStringExtra(EXTRA_AVATAR);
    }

    /**
     * Receives the permission result. Only a full grant opens the picker; a partial grant does
     * nothing.
     */
    public void onPermissionGranted(List permissions, boolean all) {
        if (all) {
            pickImage();
        }
    }

    private void pickImage() {
        // Allows a single image of the listed still-image types. The picker also offers camera
        // capture, whose files go through the package-name.fileprovider authority. The result
        // comes back under REQUEST_CODE_PICK_IMAGE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.WEBP, MimeType.BMP, MimeType.JPEG, MimeType.PNG))
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, getPackageName() + ".fileprovider"))
                .theme(R.style.Matisse_Dracula)
                .countable(true)    // 显示选择的数量
                .maxSelectable(1)   // 最多选择一张
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(new MatisseImageEngine())
                .forResult(REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results for either request are ignored, so the previous avatar stays.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                List<String> result = Matisse.obtainPathResult(data);
                // Only the first path is used, since maxSelectable is 1.
                String imagePath = result.get(0);
                // The path must be non-empty and exist on disk before cropping; otherwise a
                // failure toast is shown.
                if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                    startCrop(imagePath);
                } else {
                    ToastUtils.show(getString(R.string.operate_failed));
                }
                break;
            case REQUEST_CODE_CROP:
                // cropOutputFile is the file UCrop wrote to. It is null if createImageFile failed.
                if (cropOutputFile != null) {
                    viewModel.uploadAvatar(cropOutputFile);
                }
                break;
        }
    }

    /**
     * Set by startCrop and read when the crop result arrives.
     */
    private File cropOutputFile;

    private void startCrop(String originPath) {
        // The source is passed as a Uri from UrlUtils, while the output is a plain file Uri to the
        // cache file created on the next line.
        Uri uri = UrlUtils.getUriForFile(this, new File(originPath));
        cropOutputFile = createImageFile();
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // Turning freestyle off, together with the 1:1 ratio below, keeps the crop box square. The
        // output is scaled to at most 300 by 300 pixels.
        options.setFreeStyleCropEnabled(false);
        options.setToolbarTitle("");
        options.setStatusBarColor(Color.parseColor("#1D282C"));
        options.setToolbarColor(Color.parseColor("#263237"));
        options.setToolbarWidgetColor(Color.parseColor("#FFFFFF"));
        startActivityForResult(UCrop.of(uri, Uri.fromFile(cropOutputFile))
                .withOptions(options)
                .withAspectRatio(1, 1)
                .withMaxResultSize(300, 300) //图像的大小上限
                .getIntent(this), REQUEST_CODE_CROP);
    }

    /**
     * 创建图片file
     */
    private File createImageFile() {
        // Names look like JPEG_<yyyyMMdd_HHmmss>_ plus digits that createTempFile adds, with .jpg
        // at the end. Two crops in the same second therefore still get separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // If getExternalCacheDir returns null, createTempFile falls back to the system temp
        // directory.
        File storageDir = getExternalCacheDir();
        File file = null;
        try {
            file = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            // On IOException the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return file;
    }

    private void requestCameraPermission() {
        String[] PERMISSIONS;
        // Below Android 10 the write storage permission is also requested; from Android 10 on,
        // only camera and read are requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PERMISSIONS = new String[]{Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE};
        } else {
            PERMISSIONS = new String[]{Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE};
        }
        // If all permissions are already granted, the picker opens at once. Otherwise a tip dialog
        // is shown first, and its confirm action starts the system request, whose result goes to
        // onPermissionGranted.
        if (!XXPermissions.isGranted(context, PERMISSIONS)) {
            PermissionTipDialog.show(getBaseContext(), R.string.Toast_SystemServicePermission_CameraPhoto, null, () -> {
                XXPermissions.with(context)
                        .permission(PERMISSIONS)
                        .request(this::onPermissionGranted);
            });
        } else {
            pickImage();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_avatar:
                requestCameraPermission();
                break;
            case R.id.rl_nickname:
                // is_first is true when the current nickname is null or empty.
                startActivity(new Intent(this, SetNickNameActivity.class)
                        .putExtra(EXTRA_NICKNAME, nickname)
                        .putExtra(EXTRA_IS_FIRST, TextUtils.isEmpty(nickname)));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The event data is cast to UserInfoBean, so any sender of code 274 must attach one.
        if (event.getCode() == 274) {
            UserInfoBean userInfo = (UserInfoBean) event.getData();
            nickname = userInfo.getName();
            avatar = userInfo.getAvatar();
            updateUserInfoView();
        }
    }

    /**
     * A null or empty avatar URL shows the bundled default drawable instead of loading the URL.
     */
    private void updateUserInfoView() {
        nicknameView.setText(nickname);
        if (TextUtils.isEmpty(avatar)) {
            ImageLoader.getInstance().loadResource(context, R.drawable.icon_avatar_default, avatarView);
        } else {
            ImageLoader.getInstance().load(context, avatar, avatarView);
        }
    }
}
