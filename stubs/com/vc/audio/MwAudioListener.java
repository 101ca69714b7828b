/* Stand-in for the "MwAudio" talk-back audio SDK (com.vc.audio, a native vendor library not served here). */
package com.vc.audio;

public interface MwAudioListener {
    void PPFailureError(int code, String msg);

    void PPSuccessHandler(String msg);
}
