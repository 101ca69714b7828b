/*
 * Records a short video with the legacy Camera API, or takes a still, onto a single TextureView.
 * The screen then loops the recording on that same view until the user keeps or discards it. The
 * state field moves from INIT to PREVIEW once a camera preview starts, to RECORDING while
 * MediaRecorder runs, and to PLAYING once MediaPlayer starts. onStart and onStop use this state to
 * resume or pause the matching activity. The camera opens only when both the surface texture and
 * the permissions are ready, from whichever of onStart or onSurfaceTextureAvailable sees both. A
 * kept recording is returned to the caller as a file path under EXTRA_FILE_PATH.
 */
package android.dreame.module.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.dreame.module.R;
import android.dreame.module.base.BaseActivity;
import android.dreame.module.util.permission.PermissionTipDialog;
import android.dreame.module.view.CircleProgressButton;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class CameraActivity extends BaseActivity {


    public static final int REQUEST_CODE = 1;
    public static final String EXTRA_FILE_PATH = "filePath";
    /**
     * Used both as a facing value (compared with CameraInfo.facing) and as the id passed to
     * Camera.open. 0 is the back camera and 1 the front.
     */
    private static final int CAMERA_BACK = 0;

    private enum State {
        INIT,
        PREVIEW,
        RECORDING,
        PLAYING
    }

    private State state = State.INIT;

    private ImageView switchButton;
    private TextureView textureView;
    private CircleProgressButton recordButton;
    private TextView recordTip;
    private ImageView backButton;
    private Camera camera;
    private int cameraId;
    private MediaRecorder recorder;
    /**
     * Set by prepareRecorder and cleared on failure or discard. The OK button returns a result
     * only while this is non-empty.
     */
    private String videoPath;
    private LinearLayout playLayout;
    private ImageView cancelButton;
    private ImageView okButton;
    private MediaPlayer player;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // Callers get the recording back in onActivityResult under REQUEST_CODE, with the path in
        // EXTRA_FILE_PATH.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initViews() {
        textureView = (TextureView) findViewById(R.id.textureView);
        switchButton = (ImageView) findViewById(R.id.iv_switch);
        recordButton = (CircleProgressButton) findViewById(R.id.btn_record);
        recordTip = (TextView) findViewById(R.id.tv_record_tip);
        backButton = (ImageView) findViewById(R.id.iv_back);
        playLayout = (LinearLayout) findViewById(R.id.ll_play);
        cancelButton = (ImageView) findViewById(R.id.iv_cancel);
        okButton = (ImageView) findViewById(R.id.iv_ok);

        recordButton.setProcessSec(10);
        textureView.setSurfaceTextureListener(surfaceTextureListener);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(v -> {
            finish();
        });
        switchButton.setOnClickListener(v -> {
            switchCamera();
        });
        recordButton.setCallback(new CircleProgressButton.Callback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onCapture() {
                backButton.setVisibility(View.GONE);
                switchButton.setVisibility(View.GONE);
                playLayout.setVisibility(View.VISIBLE);
                // A tap shows the cancel and OK buttons right away. The still image never sets
                // videoPath, so OK after a capture finishes without a result.
                takePicture();
            }

            @Override
            public void onRecordStart() {
                // Drops any earlier path before prepareRecorder builds a new timestamped one.
                if (!TextUtils.isEmpty(videoPath)) {
                    videoPath = null;
                }
                backButton.setVisibility(View.GONE);
                switchButton.setVisibility(View.GONE);
                startRecording();
            }

            @Override
            public void onRecordFinish() {
                // The recorder must be stopped and released before playback starts, because
                // playback reuses the same surface texture.
                stopRecording();
                startPlayback();
            }
        });
        cancelButton.setOnClickListener((v) -> {
            playLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            stopPlayback();
            // Dropping the path means OK would return nothing until a new recording is made.
            videoPath = null;
            startPreview();
        });
        okButton.setOnClickListener((v) -> {
            if (!TextUtils.isEmpty(videoPath)) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_FILE_PATH, videoPath);
                // With no path, finish leaves the default canceled result.
                setResult(RESULT_OK, intent);
            }
            finish();
        });
    }

    private Handler handler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recording stops first, while the camera is still open, then preview, then the camera
        // itself. Each step checks for null, so it is harmless when that part never started.
        stopRecording();
        stopPreview();
        releaseCamera();
        stopPlayback();
    }

    @Override
    protected void onStart() {
        super.onStart();
        String[] permissions;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        // Without permissions, a tip dialog is shown first. The request goes to
        // CameraPermissionCallback once the user confirms it.
        if (!XXPermissions.isGranted(context, permissions)) {
            PermissionTipDialog.show(this, R.string.Toast_SystemServicePermission_CameraPhotoMics, null, () -> {
                // 申请权限
                XXPermissions.with(context)
                    .permission(permissions).request(new CameraPermissionCallback(this));
            });
        } else {
            // Opens the back camera here only when the texture has already arrived. Otherwise
            // onSurfaceTextureAvailable does it.
            if (state == State.INIT) {
                if (surfaceTexture != null) {
                    openCamera(CAMERA_BACK);
                    startPreview();
                }
            }
        }
        if (state == State.PREVIEW) {
            startPreview();
            return;
        }
        if (state == State.PLAYING) {
            startPlayback();
            return;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses only preview or playback. INIT and RECORDING need nothing stopped here.
        if (state == State.PREVIEW) {
            stopPreview();
            return;
        }
        if (state == State.PLAYING) {
            stopPlayback();
            return;
        }
    }

    SurfaceTexture surfaceTexture;
    private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Stored for startPreview, startPlayback and prepareRecorder. All of them draw on or
            // record from this one texture.
            CameraActivity.this.surfaceTexture = surface;
            String[] permissions;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            } else {
                permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};
            }
            if (XXPermissions.isGranted(context, permissions)) {
                openCamera(CAMERA_BACK);
                startPreview();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning false tells TextureView not to release the texture itself, so the stored
            // reference stays valid.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    public void switchCamera() {
        // Flips 0 to 1 or 1 to 0 before checking. When no camera has that facing, nothing is torn
        // down and the current camera keeps running.
        cameraId = cameraId == CAMERA_BACK ? 1 : CAMERA_BACK;
        if (hasCamera(cameraId)) {
            stopPreview();
            releaseCamera();
            openCamera(cameraId);
            startPreview();
        }
    }

    private void startPlayback() {
        if (TextUtils.isEmpty(videoPath)) return;
        // Preview must stop before playback, since both would draw onto the shared texture.
        stopPreview();
        playLayout.setVisibility(View.VISIBLE);
        Uri uri;
        // Android 7
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 on, file URIs are given through FileProvider with the authority
            // package name plus ".fileprovider". Older versions use a plain file URI.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(videoPath));
        } else {
            uri = Uri.fromFile(new File(videoPath));
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(this, uri);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setSurface(new Surface(surfaceTexture));
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    // The state becomes PLAYING only once the prepared callback has started
                    // playback, so a failed prepare leaves the earlier state.
                    state = State.PLAYING;
                }
            });
            player.setLooping(true);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the half-built player is released and nulled, so stopPlayback and
            // later calls see no player.
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    private boolean hasCamera(int id) {
        // Matches the requested value against each camera's facing, not its index. For example, 1
        // is found if any camera faces front, and zero cameras always gives false.
        int camerasNum = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        if (camerasNum == 0) {
            return false;
        }
        for (int i = 0; i < camerasNum; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (id == cameraInfo.facing) {
                return true;
            }
        }
        return false;
    }

    final void openCamera(int id) {
        if (hasCamera(id)) {
            // When no camera matches, camera, handler and cameraId are left unchanged.
            camera = Camera.open(id);
            // Each opened camera gets a fresh handler, so the focus loop always targets the
            // current camera.
            handler = new PreviewHandler(camera);
            cameraId = id;
        }
    }

    // 弱引用持有相机，每5秒重新自动对焦
    private static class PreviewHandler extends Handler {

        /**
         * A weak reference, so a delayed message cannot keep a released camera reachable. The loop
         * quietly stops once it is cleared.
         */
        private final WeakReference<Camera> cameraRef;

        public PreviewHandler(Camera camera) {
            cameraRef = new WeakReference<>(camera);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                if (cameraRef.get() != null)
                    cameraRef.get().autoFocus((success, camera) -> {
                        // Each completed focus schedules the next message 5 seconds later. This
                        // repeats until stopPreview clears the queue.
                        sendEmptyMessageDelayed(0, 5000);
                    });
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    final void startPreview() {
        if (camera != null) {
            try {
                // A rotation of 90 matches the portrait layout. prepareRecorder uses the same
                // angle for the back camera.
                camera.setDisplayOrientation(90);
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();
                camera.getParameters().setFlashMode("continuous-video");
                camera.getParameters().setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.autoFocus((success, camera1) -> {
                    // Starts the 5-second refocus loop in PreviewHandler after the first focus
                    // completes.
                    handler.sendEmptyMessageDelayed(0, 5000);
                });
                // Reached only when setPreviewTexture succeeds. On IOException the state stays as
                // before.
                state = State.PREVIEW;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Shown even when no camera is open, because the flag is outside the null check.
        switchButton.setVisibility(View.VISIBLE);
    }

    private void stopPreview() {
        if (handler != null) {
            // Cleared first so no queued refocus fires on a stopped preview. The camera stays open
            // for a later startPreview.
            handler.removeCallbacksAndMessages(null);
        }
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.cancelAutoFocus();
                camera.stopPreview();
                camera.setPreviewTexture(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void stopPlayback() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        // Only the JPEG callback is given. When it runs, the preview is stopped, which keeps the
        // captured frame on screen.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Log.i("CameraActivity", "onPictureTaken: ");
                // 成功停止预览
                stopPreview();
            }
        });
    }

    private void startRecording() {
        // Set before preparing, so even a failed start leaves RECORDING. onStop then pauses
        // nothing.
        state = State.RECORDING;
        recorder = new MediaRecorder();
        prepareRecorder();
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the path makes startPlayback return early and keeps OK from returning a
            // broken file.
            videoPath = null;
        }
    }

    private void stopRecording() {
        if (recorder != null) {
            try {
                // stop throws if no valid data was recorded. The finally block still releases and
                // nulls the recorder.
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                recorder.release();
                recorder = null;
            }
        }
    }

    private void prepareRecorder() {
        if (camera != null) {
            // The camera must be unlocked before MediaRecorder can take it over.
            camera.unlock();
            recorder.setCamera(this.camera);
        }
        // Sources have to be set before setProfile, which also sets the output format and
        // encoders.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // Picks the highest of 1080p, 720p and 480p that the device reports. If none is found, no
        // profile is set.
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P)) {
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_1080P));
        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_720P));
        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
        }
        // These calls override the profile's audio bit rate (22050 bps), its video bit rate
        // (4096000 bps, about 4 Mbps) and its channel count (mono).
        recorder.setAudioEncodingBitRate(22050);
        recorder.setVideoEncodingBitRate(4096000);
        recorder.setAudioChannels(1);
        if (cameraId != CAMERA_BACK) {
            // The front camera's output needs a 270° hint and the back camera's a 90° hint for the
            // file to play upright.
            recorder.setOrientationHint(270);
        } else {
            recorder.setOrientationHint(90);
        }
        // 最长录制60s
        recorder.setMaxDuration(60 * 1000);
        recorder.setPreviewDisplay(new Surface(surfaceTexture));
        String dirPath = getExternalCacheDir().getAbsolutePath() + File.separator + "video";
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".mp4";
        // The path is built as the external cache dir, then video, then the current milliseconds
        // plus .mp4, for example .../video/12345.mp4.
        videoPath = dirPath + File.separator + fileName;
        recorder.setOutputFile(videoPath);
    }

    @Override
    protected void setupExtras() {

    }

    @Override
    public void onClick(View v) {

    }

}
