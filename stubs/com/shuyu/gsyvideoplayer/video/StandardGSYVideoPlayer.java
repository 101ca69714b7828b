// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (gsyVideoPlayer-java, not served here): no
// decoder; it holds the url, the thumb, a back and a full-screen button, and the play state that
// the screens drive, and calls the callback on entering full screen.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final FrameLayout thumbContainer;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private String url;
    private boolean looping;
    private boolean playing;
    private boolean showFullAnimation;
    private GSYSampleCallBack videoAllCallBack;
    private GSYVideoProgressListener progressListener;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        backButton = new ImageView(context);
        backButton.setBackgroundColor(0x80FFFFFF);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setBackgroundColor(0x80FFFFFF);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        playing = false;
        return true;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * The listener is stored but never called, so no progress is ever reported, unlike the
     * library, which reports it during playback.
     */
    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        this.progressListener = listener;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void startPlayLogic() {
        playing = url != null;
        thumbContainer.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    public boolean isInPlayingState() {
        return playing;
    }

    public void onVideoPause() {
        playing = false;
    }

    public void onVideoResume() {
        playing = url != null;
    }

    /**
     * Returns this same view and changes no layout, unlike the library, which builds a second
     * player that fills the window and returns it; onQuitFullscreen is never called here.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterFullscreen(url, this);
        }
        return this;
    }

    public void release() {
        playing = false;
    }
}
