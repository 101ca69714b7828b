/*
 * Declares what a camera backend must provide: setup from an SDKConfig, login state and
 * login/logout, release, device listing, parameters and status, sharing and share cancelling,
 * renaming, deletion, sleep mode and share-message handling, plus Bluetooth scanning, connecting
 * and adding. Most operations answer asynchronously through a Continuation, while initialize,
 * isLogin, release and the two scan methods answer directly. Device calls are keyed by a device id
 * string, Bluetooth connection by a MAC string and Bluetooth adding by serial number and product
 * id.
 */
package com.mivaro.smartlife.camera;

import android.dreame.module.data.entry.DeviceModel;

import com.mivaro.smartlife.camera.bean.SDKConfig;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each method taking a Continuation follows the Kotlin suspend convention: it returns either the
 * result itself or the coroutine suspension marker, in which case the value arrives later through
 * the continuation, so a Java caller has to check for that marker before using the returned
 * Object. The sleepMode argument is the int type of a SleepMode constant, not the enum itself.
 * bindingCode is the only parameter allowed to be null. The scan methods return their outcome as a
 * string-keyed map instead of suspending.
 */
public interface CameraBridge {

    /**
     * 初始化SDK
     */
    void initialize(@NotNull SDKConfig config);

    /**
     * 是否登录
     */
    boolean isLogin();

    /**
     * 登录SDK
     */
    @Nullable
    Object loginSDK(@NotNull Continuation<? super Boolean> completion);

    /**
     * 退出登录
     */
    @Nullable
    Object logoutSDK(@NotNull Continuation<? super Boolean> completion);

    /**
     * 释放
     */
    void release();

    /**
     * 设备列表
     */
    @Nullable
    Object getDeviceList(@NotNull Continuation<? super List<DeviceModel>> completion);

    /**
     * 设备参数
     */
    @Nullable
    Object getDeviceParams(@NotNull String deviceId,
                           @NotNull Continuation<? super Map<String, ? extends Object>> completion);


    /**
     * 设备状态
     */
    @Nullable
    Object getDeviceStatus(@NotNull String deviceId,
                           @NotNull Continuation<? super Integer> completion);

    /**
     * 分享设备
     */
    @Nullable
    Object shareDevice(@NotNull String deviceId,
                       @NotNull String accountId,
                       @NotNull Continuation<? super Boolean> completion);

    /**
     * 取消分享
     */
    @Nullable
    Object cancelShareDevice(@NotNull String deviceId,
                             @NotNull String accountId,
                             @NotNull Continuation<? super Boolean> completion);



    /**
     * 修改设备名称
     */
    @Nullable
    Object renameDevice(@NotNull String deviceId,
                        @NotNull String name,
                        @NotNull Continuation<? super Boolean> completion);

    /**
     * 删除设备
     */
    @Nullable
    Object deleteDevice(@NotNull String deviceId,
                        @NotNull Continuation<? super Boolean> completion);


    /**
     * 睡眠模式
     *
     * @param deviceId  设备id
     * @param sleepMode {@link com.mivaro.smartlife.camera.enums.SleepMode}
     */
    @Nullable
    Object setCameraSleepMode(@NotNull String deviceId,
                              int sleepMode,
                              @NotNull Continuation<? super Boolean> completion);



    /**
     * 消息分享接收
     */
    @Nullable
    Object dealShareMessage(int i,
                            @NotNull String messageId,
                            @NotNull Continuation<? super Boolean> completion);

    /**
     * 开始蓝牙扫描
     */
    @NotNull Map<String, Object> startBluetoothScan();

    /**
     * 停止蓝牙扫描
     */
    @NotNull Map<String, Object> stopBluetoothScan();

    /**
     * 连接蓝牙设备
     */
    @Nullable
    Object connectBluetoothDevice(@NotNull String mac,
                                  @NotNull Continuation<? super Map<String, ? extends Object>> completion);

    /**
     * 添加蓝牙设备
     *
     * @param deviceSn    设备sn码
     * @param productId   产品id
     * @param deviceName  设备名称
     * @param bindingCode 绑定码
     */
    @Nullable
    Object addBluetoothDevice(@NotNull String deviceSn,
                              @NotNull String productId,
                              @NotNull String deviceName,
                              @Nullable String bindingCode,
                              @NotNull Continuation<? super Map<String, ? extends Object>> completion);
}
