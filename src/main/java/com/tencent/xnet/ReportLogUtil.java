/*
 * Builds device and app data for the native P2P layer and posts per-request status events as JSON
 * to a reporting endpoint. getUserId supplies a random identifier that is generated once and kept
 * in shared preferences, and it goes into every payload. reportUserList pairs events by request
 * id: a "start" event records a start time, later events carry that time, and an "end" event
 * forgets it.
 */
package com.tencent.xnet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class ReportLogUtil {
    private static final String TAG = ReportLogUtil.class.getName();
    private static ReportLogUtil INSTANCE;
    /**
     * Start time in milliseconds per request id, written on "start" and removed after an "end"
     * event has been posted.
     */
    private   HashMap<String, Long> mUniReqStartTime = new HashMap<String, Long>();

    private ReportLogUtil() {
    }

    /**
     * When the stored value is empty, a random UUID is saved with apply(), so later calls return
     * the same string.
     */
    public static String getUserId(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
        String userId = preferences.getString("str_user_id", "");
        Log.d(TAG, "userId: " + userId);
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("str_user_id", userId);
            editor.apply();
        }
        return userId;
    }

    public static ReportLogUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ReportLogUtil();
        }
        return INSTANCE;
    }

    /**
     * Returns a JSON object with the user id, native library version, a fixed platform number,
     * device brand, model and ABI, and the package name.
     */
    public static String getContentMap(Context context){
        Map<String, Object> cMap = new HashMap<>();
        cMap.put("str_user_id", getUserId(context));
        cMap.put("version", XP2P.getVersion());
        cMap.put("platform", 2);
        cMap.put("brand", Build.BRAND);
        cMap.put("model", Build.MODEL);
        cMap.put("abi", Build.CPU_ABI);
        cMap.put("str_package_name", context.getApplicationInfo().packageName);
        String jsonString = mapToJsonString(cMap);
        return jsonString;
    }

    /**
     * Always returns a JSON object with the single fixed entry punch_cost.
     */
    public static String getDetailMap(Context context){
        Map<String, Object> dMap = new HashMap<>();
        dMap.put("punch_cost", 510);
        String jsonString = mapToJsonString(dMap);
        return jsonString;
    }

    public static String mapToJsonString(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }

    public static void doTick(Context ctx, String deviceId,byte[] data, long totalSize,long intervalSize, String dataChannel,String tag,String id) {
        //SDK 开发者可以通过这里的接口来获取 P2P 服务的打点日志信息,并对这些信息进行处理,将其上报到服务端进行分析
    }

    /**
     * Each call starts its own thread. Events whose id has no recorded start are dropped, so
     * "start" must come first. For example, start, data and end events for id "a" all carry the
     * start's time, and a later "data" for "a" is skipped. The response code is only printed. If
     * the request throws, the removal is skipped and the entry for that id stays.
     */
    public void reportUserList(Context ctx, String deviceId,byte[] data, long totalSize,long intervalSize, String dataChannel,String tag,String id, String productId, String deviceName){
        new Thread(() -> {
            try {
                //P2P 服务的请求响应信息上报到业务服务器
                if (tag.equals("start")) {
                    mUniReqStartTime.put(id, System.currentTimeMillis());
                }
                if (!mUniReqStartTime.containsKey(id)) {
                    return;
                }
                long startTime = mUniReqStartTime.get(id);
                Map<String, Object> params = new HashMap<>();
                params.put("Action", "P2PReport");
                params.put("System", "android");
                params.put("Platform", "app");
                params.put("Status", tag);
                params.put("DataAction", dataChannel);
                params.put("StartTime", startTime);
                params.put("Time", System.currentTimeMillis());
                // Uuid and UserId both carry the same stored identifier.
                params.put("Uuid", getUserId(ctx));
                params.put("UniqueId", id);
                params.put("UserId", getUserId(ctx));
                params.put("Channel", 0);
                params.put("ProductId", productId);
                params.put("DeviceName", deviceName);
                // Only the interval byte count is sent; data, totalSize and deviceId are not part
                // of the payload.
                params.put("ByteCount", intervalSize);
                // 创建 JSONObject 对象并将 params 转换为 JSON
                JSONObject jsonObject = new JSONObject(params);

                // 创建 URL 对象，并打开连接
                URL url = new URL("https://applog.iotcloud.tencentiotcloud.com/api/xp2p_ops/applog");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);

                // 发送 JSON 数据
                OutputStream os = connection.getOutputStream();
                byte[] input = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
                os.write(input, 0, input.length);
                os.close();

                // 获取响应码
                int responseCode = connection.getResponseCode();
                System.out.println("====onReportData... reportUserList Response Code: " + responseCode + "params: " + params.toString());

                connection.disconnect();

                if (tag.equals("end")) {
                    mUniReqStartTime.remove(id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
