// Stand-in for GSYVideoPlayer's sample callback (obfuscated as g.b in the code; gsyVideoPlayer-java,
// not served here). StandardGSYVideoPlayer calls G when it enters full screen and i when it leaves.
package com.shuyu.gsyvideoplayer.g;

public abstract class b {
    public void G(String url, Object... objects) {
    }

    public void i(String url, Object... objects) {
    }
}
