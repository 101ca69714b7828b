/*
 * Asks the server for one device's details and exposes the reply as LiveData. The loading flag is
 * handed to the SingleSourceLiveData that carries the reply.
 */
package android.dreame.module.rn.viewmodel;

import android.content.Context;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.factory.TypeFactory;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.net.AuthService;
import android.dreame.module.net.SingleSourceLiveData;
import android.dreame.module.util.SignUtil;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The fresh details of the device whose plug-in opens (the same request as the device pages'). */
public class DeviceViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final SingleSourceLiveData<BaseHttpResult<DeviceListBean.Device>> deviceResult = new SingleSourceLiveData<>(loading);

    /**
     * Observers get a read-only view; only fetchDevice changes what it carries.
     */
    public LiveData<BaseHttpResult<DeviceListBean.Device>> getDeviceResult() {
        return deviceResult;
    }

    /** Asks for the device in the language of {@code context}. */
    public void fetchDevice(String deviceId, Context context) {
        // The body is the JSON of "did" and "lang", run through SignUtil.sign and sent as
        // application/json. For did "123" the JSON holds "did":"123" and the context's language.
        Map<String, Serializable> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("lang", DeviceTokenProvider.getLanguage(context));
        AuthService service = TypeFactory.INSTANCE.create(AuthService.class);
        // Each call sets a new request as the reply data's source.
        deviceResult.setSource(service.getDeviceInfo(RequestBody.create(MediaType.parse("application/json"), SignUtil.sign(new Gson().toJson(map)))));
    }
}
