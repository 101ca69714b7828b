/*
 * Plays one video URL as a pager page, in a looping player with its back and fullscreen buttons
 * hidden. The URL travels in the fragment arguments and is read again in onCreateView, so a
 * fragment rebuilt through the empty constructor still gets it. Playback follows the lifecycle: it
 * pauses in onPause, resumes or starts in onResume, and is released in onStop. ViewPager2 keeps
 * off-screen pages out of the resumed state, so swiping away pauses the video.
 */
package android.dreame.module.ui.preview;

import android.dreame.module.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoPreviewFragment extends Fragment {
    private static final String KEY_URL = "url";
    private String videoUrl;
    private StandardGSYVideoPlayer player;

    /**
     * The system rebuilds the fragment through this constructor; the URL comes back from the
     * arguments.
     */
    public VideoPreviewFragment() {
    }

    public VideoPreviewFragment(String url) {
        this.videoUrl = url;
        Bundle arguments = new Bundle();
        arguments.putString(KEY_URL, url);
        setArguments(arguments);
    }

    public static VideoPreviewFragment newInstance(String url) {
        return new VideoPreviewFragment(url);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_preview, container, false);
        // Taken from the arguments rather than the field, which is unset after the system rebuilds
        // the fragment.
        videoUrl = requireArguments().getString(KEY_URL);
        player = rootView.findViewById(R.id.gsy_vv);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.GONE);
        player.setLooping(true);
        player.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {

            }
        });
        // With no URL, the player is left without a source and the bare view is returned.
        if (TextUtils.isEmpty(videoUrl)) {
            return rootView;
        }
        player.setUp(videoUrl, true, null);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != player) {
            player.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != player) {
            // A player still in a playing state resumes; any other player, as on the first resume
            // after setUp, is started.
            if (player.isInPlayingState()) {
                player.onVideoResume();
            } else {
                player.startPlayLogic();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Frees the player's resources once the fragment stops; the field still points to the view
        // afterwards.
        if (null != player) {
            player.release();
        }
    }
}
