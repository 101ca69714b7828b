package com.mivaro.smartlife.standin;

/**
 * Stand-in for the Google and Facebook sign-in services, which are not rebuilt here (no served
 * package does their work without their servers): every sign-in reports the service unavailable.
 */
public final class SocialSignInStandIn {

    public interface Callback {
        void onUnavailable(String source);
    }

    private SocialSignInStandIn() {
    }

    public static void signIn(String source, Callback callback) {
        callback.onUnavailable(source);
    }
}
