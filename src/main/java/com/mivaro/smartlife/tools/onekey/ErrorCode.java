package com.mivaro.smartlife.tools.onekey;

import org.jetbrains.annotations.NotNull;

/**
 * Result codes for the one-key login flow: zero is success, negative values are failures, and
 * positive values are progress or click events rather than errors.
 */
public final class ErrorCode {
    /**
     * Single shared holder for the constants; the private constructor keeps any other instance
     * from being made.
     */
    @NotNull
    public static final ErrorCode INSTANCE = new ErrorCode();

    /** 请求成功 (Request succeeded)  */
    public static final int CODE_SUCCESS = 0;
    /** 请求失败 (Request failed)  */
    public static final int CODE_FAIL = -1;

    /** 启动授权页成功 (Startup authorization page successfully)  */
    public static final int CODE_START_AUTHPAGE_SUCCESS = 100;
    /** 环境检查成功 (Environment check succeeded)  */
    public static final int CODE_ERROR_ENV_CHECK_SUCCESS = 101;
    /** 请求唤起授权页失败 (Failed to request authorization page)  */
    public static final int CODE_ERROR_START_AUTHPAGE_FAIL = -100;
    /** 无移动网络 (No mobile network)  */
    public static final int CODE_ERROR_NO_MOBILE_NETWORK_FAIL = -101;
    /** 用户取消登录 (User cancelled login)  */
    public static final int CODE_ERROR_USER_CANCEL = -102;

    /** 点击协议栏 (Click protocol panel)  */
    public static final int CODE_CLICK_AGREEMENT_URL = 200;

    /** 点击隐私协议 (Click private agreement)  */
    public static final int CODE_CLICK_PRIVACY_URL = 201;

    private ErrorCode() {
    }
}
