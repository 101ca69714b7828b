package com.mivaro.smartlife.ui2.login

/** How a third-party sign-in ended, as [BaseThirdPartyLoginActivity.onAuthError] reports it. */
enum class AuthErrorCode {
    /**
     * The default onAuthError shows nothing for this or CODE_CANCEL.
     */
    CODE_AUTH_SUCCESS,
    CODE_CANCEL,
    CODE_UNINSTALLED,
    CODE_ERROR,
    CODE_OTHER
}
