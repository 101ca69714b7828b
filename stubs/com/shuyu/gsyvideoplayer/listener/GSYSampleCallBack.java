// Stand-in for GSYVideoPlayer's sample callback (gsyVideoPlayer-java, not served here).
// StandardGSYVideoPlayer calls onEnterFullscreen when it enters full screen and onQuitFullscreen when it leaves.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Only these two methods are here; the library's class implements VideoAllCallBack with many more.
 */
public abstract class GSYSampleCallBack {
    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
