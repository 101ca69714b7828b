/*
 * Declares Retrofit POST endpoints under one cloud path, each in the Java shape of a Kotlin
 * suspend function: the trailing Continuation receives the HttpResult-wrapped reply, and the
 * Object return is either that result or the coroutine suspension marker. Four calls send a string
 * map as the JSON body.
 */
package com.mivaro.smartlife.camera.service;

import android.dreame.module.data.network.HttpResult;

import com.mivaro.smartlife.camera.bean.LoginExternalData;
import com.mivaro.smartlife.camera.bean.FenrofenCodeBean;
import com.google.gson.JsonObject;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CameraApi {

    @POST("/smart-app/fenrofen-cloud/redirectAndLogin")
    @Nullable
    Object getLoginExternalData(@Body @NotNull Map<String,String> userId, @NotNull Continuation<? super HttpResult<LoginExternalData>> continuation);

    @POST("/smart-app/fenrofen-cloud/bindCode")
    @Nullable
    Object bindCode(@Body @NotNull Map<String,String> bindCodeBean, @NotNull Continuation<? super HttpResult<Boolean>> continuation);

    @POST("/smart-app/fenrofen-cloud/findUnUsedCode")
    @Nullable
    Object findUnUsedCode(@Body @NotNull Map<String,String> userId, @NotNull Continuation<? super HttpResult<FenrofenCodeBean>> continuation);

    @POST("/smart-app/fenrofen-cloud/findUnUsedCodePermit")
    @Nullable
    Object findUnUsedCodePermit(@Body @NotNull Map<String,String> userId, @NotNull Continuation<? super HttpResult<Integer>> continuation);

    /**
     * Unlike the other calls, the body here is a prebuilt Gson JsonObject, so it is not limited to
     * string-to-string pairs.
     */
    @POST("/smart-app/fenrofen-cloud/bindDevice")
    @Nullable
    Object bindDevice(@Body @NotNull JsonObject bindCodeBean, @NotNull Continuation<? super HttpResult<Boolean>> continuation);
}
