package com.fenrofen.sdk;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.Announcement;
import com.fenrofen.sdk.bean.CloudCouponInfo;
import com.fenrofen.sdk.bean.CustomerInfo;
import com.fenrofen.sdk.bean.CustomerMessage;
import com.fenrofen.sdk.bean.DeviceJingleMsg;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICloudAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.ICloudGetShortVideoCallback;
import com.fenrofen.sdk.callback.ICloudGetVideoCallback;
import com.fenrofen.sdk.callback.ICloudHaveVideoDaysCallback;
import com.fenrofen.sdk.callback.ICloudPackageCallback;
import com.fenrofen.sdk.callback.ICloudServiceCallback;
import com.fenrofen.sdk.callback.ICloudServicePackageCallback;
import com.fenrofen.sdk.callback.ICloudShortVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.ICouponCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallbackNew;
import com.fenrofen.sdk.callback.IServicePackageCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.utils.CloudPlaybackUtil;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;

public class UserRequestManager {
    private String TAG = "UserRequestManager";

    private void onCloud1PackageInfo(ICloudPackageCallback callback, ResponseData rsp, int tag) {
        Logger.i(TAG, "--->getCloud1PackageInfo: ", rsp.getResult());
        // In every handler here, 1001 is the only result code treated as success. Every other code
        // goes to the error callback with the server's message.
        if (rsp.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getCloud1ServicePackageInfo(rsp.getJsonResult()));
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private static void onCloudAlarmMessageTimeForDate(ICloudAlarmMessageTimeCallback callback, ResponseData rsp, int tag) {
        Logger.i("tag", "--->getCloudAlarmMessageTimeForDate: " + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getAlarmEventList(rsp.getJsonResult()));
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private void onCloudCouponInfo(ICouponCallback callback, ResponseData rsp, int tag) {
        Logger.i(TAG, "--->getCloudCouponInfo: ", rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            List<CloudCouponInfo> list = JsonUtil.getCouponInfo(rsp.getJsonResult());
            // An empty coupon list leads to no callback at all, neither success nor error.
            if (list.size() > 0) {
                callback.onSuccess(list.get(0));
            }
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private static void onCloudHaveShortVideoDaysInMonth(ICloudHaveVideoDaysCallback callback, int year, int month, ResponseData rsp, int tag) {
        // This handler reads resultCode from the JSON body as the string "1001", unlike the
        // others, which use rsp.getResultCode(). A null body also takes the error path.
        if (rsp.getJsonResult() != null && rsp.getJsonResult().optString("resultCode").equals("1001")) {
            Logger.i("tag", "--->getCloudHaveShortVideoDaysInMonth: " + rsp.getJsonResult().optString("resultCode"));
            String daysBits = CloudPlaybackUtil.getFromBASE64(rsp.getJsonResult().optBaseJSONObject("result").optString("days"));
            ArrayList<Integer> days = new ArrayList<>();
            // Maps each flag position of the decoded string to its day number
            int[] dayOfBit = {7, 6, 5, 4, 3, 2, 1, 0, 15, 14, 13, 12, 11, 10, 9, 8, 23, 22, 21, 20, 19, 18, 17, 16, 31, 30,
                    29, 28, 27, 26, 25, 24};
            if (daysBits != null && daysBits.length() > 0) {
                int next;
                // Each decoded character is one day flag: "1" marks a day, and only the first 32
                // positions are read, because the lookup table has 32 entries. The table reverses
                // bit order within each group of eight, so position 0 maps to 7 and position 8
                // maps to 15.
                for (int i = 0; i < daysBits.length(); i = next) {
                    next = i + 1;
                    // Integer.parseInt throws on any character that is not a digit, so the decoded
                    // string must hold only digits. Any digit other than 1 counts as a day with no
                    // recording.
                    if (Integer.parseInt(daysBits.substring(i, next)) == 1 && i < 32) {
                        days.add(dayOfBit[i]);
                    }
                }
            }
            // The month label is built from the caller's year and month, zero-padded. For example,
            // 2023 and 4 give "2023/04". The AWS and Ali handlers take the label from the response
            // instead.
            callback.onSuccess(String.format(Locale.CHINA, "%d/%02d", year, month), days);
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private void onCloudHaveVideoDaysInMonthAWS(int cloudType, String deviceId, int year, int month, String videoKey, Object requestTag,
            ICloudHaveVideoDaysCallback callback, ArrayList prevDays, ResponseData rsp, int tag) {
        Logger.i("tag", "--->getCloudHaveVideoDaysInMonthAWS: " + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            String monthText = rsp.getJsonResult().optString("month", "");
            // optBaseJSONObject("vedioDays") is dereferenced directly, so a success response
            // without that object throws here.
            String daysBits = CloudPlaybackUtil.getFromBASE64(rsp.getJsonResult().optBaseJSONObject("vedioDays").optString("v"));
            ArrayList days = new ArrayList<>();
            // Maps each flag position of the decoded string to its day number
            int[] dayOfBit = {7, 6, 5, 4, 3, 2, 1, 0, 15, 14, 13, 12, 11, 10, 9, 8, 23, 22, 21, 20, 19, 18, 17, 16, 31, 30,
                    29, 28, 27, 26, 25, 24};
            if (daysBits != null && daysBits.length() > 0) {
                int next;
                for (int i = 0; i < daysBits.length(); i = next) {
                    next = i + 1;
                    if (Integer.parseInt(daysBits.substring(i, next)) == 1 && i < 32) {
                        days.add(dayOfBit[i]);
                    }
                }
            }
            // For cloud type 3 the days found here are passed into a second request rather than
            // delivered, so the callback fires once, after the follow-up request merges both sets.
            if (cloudType == 3) {
                requestCloudHaveVideoDays(3, days, deviceId, year, month, videoKey, requestTag, callback);
            } else {
                // Days carried over from an earlier request are appended after this response's
                // days. The list is not sorted or de-duplicated, so a day present in both
                // responses appears twice.
                if (prevDays != null) {
                    days.addAll(prevDays);
                }
                callback.onSuccess(monthText, days);
            }
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private static void onCloudHaveVideoDaysInMonthAli(ArrayList prevDays, ICloudHaveVideoDaysCallback callback, ResponseData rsp, int tag) {
        Logger.i("tag", "--->getCloudHaveVideoDaysInMonthAli: " + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            String monthText = rsp.getJsonResult().optString("month", "");
            String daysBits = CloudPlaybackUtil.getFromBASE64(rsp.getJsonResult().optBaseJSONObject("vedioDays").optString("v"));
            ArrayList days = new ArrayList<>();
            // Maps each flag position of the decoded string to its day number
            int[] dayOfBit = {7, 6, 5, 4, 3, 2, 1, 0, 15, 14, 13, 12, 11, 10, 9, 8, 23, 22, 21, 20, 19, 18, 17, 16, 31, 30,
                    29, 28, 27, 26, 25, 24};
            if (daysBits != null && daysBits.length() > 0) {
                int next;
                for (int i = 0; i < daysBits.length(); i = next) {
                    next = i + 1;
                    if (Integer.parseInt(daysBits.substring(i, next)) == 1 && i < 32) {
                        days.add(dayOfBit[i]);
                    }
                }
            }
            if (prevDays != null) {
                days.addAll(prevDays);
            }
            callback.onSuccess(monthText, days);
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private void onCloudServerPackageList(ICloudServicePackageCallback callback, ResponseData rsp, int tag) {
        Logger.i(TAG, "--->getCloudServerPackageList: ", rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getCloudServicePackageList(rsp.getJsonResult().optBaseJSONObject("result")));
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private static void onCloudServiceInfo(ICloudServiceCallback callback, ResponseData rsp, int tag) {
        if (rsp.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getCloudServiceInfo(rsp.getJsonResult()));
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private void onCloudStoragePackageInfo(IServicePackageCallback callback, ResponseData rsp, int tag) {
        Logger.i(TAG, "--->getCloudStoragePackageInfo: ", rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getServicePackageInfo(rsp.getJsonResult()));
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private void onCloudVideoAWS(ICloudGetVideoCallback callback, int cloudType, String deviceId, int channel, int year, int month,
            int day, String videoKey, Object requestTag, ResponseData rsp, int tag) {
        Logger.i("tag", "--->getCloudVideoAWS: " + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            String videoInfo = rsp.getJsonResult().optString("vedioInfo");
            // getString is used for startTime while the neighbouring fields use optString, so a
            // response without startTime fails here instead of defaulting to an empty string.
            String startTime = rsp.getJsonResult().getString("startTime");
            String endTime = rsp.getJsonResult().optString("endTime");
            // An empty video info string with cloud type 3 triggers a retry through
            // requestCloudVideo with type 3 instead of a result. Other cloud types report the
            // empty string as a success.
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo)) {
                callback.onSuccess(videoInfo, startTime, endTime);
            } else if (cloudType == 3) {
                requestCloudVideo(3, deviceId, channel, year, month, day, videoKey, requestTag, callback);
            } else {
                callback.onSuccess(videoInfo, startTime, endTime);
            }
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private static void onCloudVideoAli(ICloudGetVideoCallback callback, ResponseData rsp, int tag) {
        Logger.i("tag", "--->getCloudVideoAli: " + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            callback.onSuccess(rsp.getJsonResult().optString("vedioInfo"), rsp.getJsonResult().getString("startTime"),
                    rsp.getJsonResult().optString("endTime"));
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private void onCloudVideoTimeRecordInDayAWS(int cloudType, String deviceId, int year, int month, int day, String videoKey,
            Object requestTag, ICloudVideoTimeRecordCallback callback, ArrayList prevRecords, ResponseData rsp, int tag) {
        Logger.i("tag", "--->getCloudVideoTimeRecordInDayAWS: " + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            // Each response gets its own single-thread executor, so parsing runs off the calling
            // thread. The executor is never shut down in this method.
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
            ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);
            new GetVideoCloudDataTask(rsp.getJsonResult(), new ICloudVideoTimeRecordCallback() {
                @Override
                public void onSuccess(ArrayList<VideoTimeRecord> records) {
                    // Records from an earlier request are appended to the list the task produced,
                    // so this response's records come first.
                    if (prevRecords != null) {
                        records.addAll(prevRecords);
                    }
                    callback.onSuccess(records);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            }).executeOnExecutor(executor);
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private void onCloudVideoTimeRecordInDayAli(ArrayList prevRecords, ICloudVideoTimeRecordCallback callback, ResponseData rsp, int tag) {
        Logger.i("tag", "--->getCloudVideoTimeRecordInDayAli: " + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
            ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);
            new GetVideoCloudDataTask(rsp.getJsonResult(), new ICloudVideoTimeRecordCallback() {
                @Override
                public void onSuccess(ArrayList<VideoTimeRecord> records) {
                    if (prevRecords != null) {
                        records.addAll(prevRecords);
                    }
                    callback.onSuccess(records);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            }).executeOnExecutor(executor);
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private static void onCustomerServiceInfo(IBaseModelCallback callback, ResponseData rsp, int tag) {
        Logger.i("tag", "--->getCustomerServiceInfo: " + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            // The "result" object is deserialised into CustomerInfo with Gson. A missing "result"
            // makes the toString() call throw.
            callback.onSuccess(GsonUtil.fromJson(rsp.getJsonResult().optBaseJSONObject("result").toString(), CustomerInfo.class));
        } else {
            callback.onFailed(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private void onCustomerMsgList(IBaseModelCallback mCallback, ResponseData rsp, int type) {
        Logger.i(TAG, "--->getCustomerMsgList: " + rsp.getResultCode() + "--" + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            // The "result" array is deserialised as a list of CustomerMessage through a TypeToken,
            // so the generic element type survives Gson's type erasure.
            List<CustomerMessage> msgList = (List<CustomerMessage>) GsonUtil.fromJson(rsp.getJsonResult().optBaseJSONArray("result").toString(), new TypeToken<List<CustomerMessage>>(){});
            mCallback.onSuccess(msgList);
        } else {
            mCallback.onFailed(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private void onCustomerAdvert(IStringResultCallback callback, ResponseData rsp, int type) {
        Logger.i(TAG, "--->getCustomerAdvert: " + rsp.getResultCode() + "---" + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            // When the response lacks "result", neither onSuccess nor onError is called, and the
            // caller waits with no reply.
            if (rsp.getJsonResult().has("result")) {
                callback.onSuccess(rsp.getJsonResult().optBaseJSONObject("result").toString());
            }
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private void onCustomerAdvertChat(IStringResultCallback callback, ResponseData rsp, int type) {
        Logger.i(TAG, "--->getCustomerAdvertChat: " + rsp.getResultCode() + "---" + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            // As in onCustomerAdvert, a missing "result" leaves the callback uncalled.
            if (rsp.getJsonResult().has("result")) {
                callback.onSuccess(rsp.getJsonResult().optBaseJSONObject("result").toString());
            }
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private void onCustomerAdvertTransfer(IStringResultCallback callback, ResponseData rsp, int type) {
        Logger.i(TAG, "--->getCustomerAdvertTransfer: " + rsp.getResultCode() + "---" + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            // As in onCustomerAdvert, a missing "result" leaves the callback uncalled.
            if (rsp.getJsonResult().has("result")) {
                callback.onSuccess(rsp.getJsonResult().optBaseJSONObject("result").toString());
            }
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private void onCustomerAdvertNoInterest(IStringResultCallback callback, ResponseData rsp, int type) {
        Logger.i(TAG, "--->getCustomerAdvertNoInterest: " + rsp.getResultCode() + "---" + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            callback.onSuccess(rsp.getResult());
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private static void onCustomerServiceInfo2(IBaseModelCallback mCallback, ResponseData rsp, int tag) {
        Logger.i("tag", "--->getCustomerServiceInfo: " + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            mCallback.onSuccess(GsonUtil.fromJson(rsp.getJsonResult().optBaseJSONObject("result").toString(), CustomerInfo.class));
        } else {
            mCallback.onFailed(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private static void onCurrentAnnouncement(IBaseModelCallback callback, ResponseData rsp, int tag) {
        if (rsp.getResultCode() == 1001) {
            callback.onSuccess(GsonUtil.fromJson(rsp.getJsonResult().optBaseJSONObject("result").toString(), Announcement.class));
        } else {
            callback.onFailed(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private static void onConfigurations(IStringResultCallback comm, ResponseData rsp, int tag) {
        Logger.i("tag", "--->getConfigurations: " + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            // The whole raw response text is passed through, not only its "result" field.
            comm.onSuccess(rsp.getResult());
        } else {
            comm.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private void onCloudShortVideoTimeRecordInDay(int year, int month, int date, ICloudShortVideoTimeRecordCallback callback, ResponseData rsp, int tag) {
        Logger.i("tag", "--->getCloudShortVideoTimeRecordInDay: " + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
            ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);
            // The day label is zero-padded to "yyyy/MM/dd". For example, 2023, 4 and 9 give
            // "2023/04/09".
            new GetShortVideoCloudDataTask(String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, date), rsp.getJsonResult(), new ICloudShortVideoTimeRecordCallback() {
                @Override
                public void onSuccess(List<Long> dataStartTimeList, List<Long> dataEndTimeList) {
                    callback.onSuccess(dataStartTimeList, dataEndTimeList);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            }).executeOnExecutor(executor);
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private static void onCloudShortVideo(ICloudGetShortVideoCallback callback, int year, int month, int date, VideoTimeRecord record, ResponseData rsp, int tag) {
        Logger.i("tag", "--->getCloudShortVideo: " + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            BaseJSONArray array = rsp.getJsonResult().optBaseJSONObject("result").optBaseJSONArray("vedioInfo");
            ArrayList<VideoInfo> list = new ArrayList<>();
            // This loop assumes "result" and "vedioInfo" both exist. If either is missing, the
            // array is null and the call to length() throws.
            for (int i = 0;i<array.length();i++) {
                JSONObject obj = array.optJSONObject(i);
                String url = obj.optString("url");
                int duration = obj.optInt("duration");
                list.add(new VideoInfo(url, duration));
            }
            // The start and end labels combine the requested date with the record's hour, minute
            // and second. For example, 2023/04/09 with 7:05:30 gives "2023/04/09/07/05/30".
            callback.onSuccess(list,
                    String.format(Locale.CHINA,"%04d/%02d/%02d/%02d/%02d/%02d", year, month, date, record.StartHour, record.StartMinute, record.StartSecond),
                    String.format(Locale.CHINA,"%04d/%02d/%02d/%02d/%02d/%02d",year, month, date,record.EndHour, record.EndMinute, record.EndSecond));
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private static void onCloudSourceOssToken(IStringResultCallback callback, ResponseData rsp, int tag) {
        if (rsp.getResultCode() == 1001) {
            callback.onSuccess(rsp.getResult());
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private void onDeviceAbility(IStringResultCallback callback, ResponseData rsp, int tag) {
        Logger.i(TAG, "--->getDeviceAbility: " + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            // Only the "result" field is forwarded as a string. It is empty when that field is
            // absent.
            callback.onSuccess(rsp.getJsonResult().optString("result"));
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private static void onDeviceAlarmMessageTimeForDate2(IDeviceAlarmMessageTimeCallbackNew callback, ResponseData rsp, int tag) {
        Logger.i("tag", "--->getAlarmEvent2:" + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            // historyEventEnable falls back to 0 when the response does not include it.
            callback.onSuccess(JsonUtil.getAlarmEventList(rsp.getJsonResult()),rsp.getJsonResult().optLong("historyEventEnable", 0));
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private static void onDeviceAlarmMessageTimeForDate(IDeviceAlarmMessageTimeCallback callback, ResponseData rsp, int tag) {
        Logger.i("tag", "--->getAlarmEvent:" + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getAlarmEventList(rsp.getJsonResult()));
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private void onDeviceAllDayMsgList(IBaseModelCallback mCallback, ResponseData rsp, int type) {
        Logger.i(TAG, "--->getDeviceAllDayMsgList: " + rsp.getResultCode() + "--" + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            try {
                // The response is parsed three times over. A null body, or a missing "result",
                // yields null, which becomes an empty list below rather than an error.
                List<DeviceJingleMsg> msgList = JSON.parseObject(rsp.getResult()) != null ?
                        (JSON.parseObject(rsp.getResult()).getJSONObject("result") != null ?
                                JSON.parseArray(JSON.parseObject(rsp.getResult()).getJSONObject("result").getString("historyMessages"), DeviceJingleMsg.class)
                                : null)
                        : null;
                // Collections.emptyList() is immutable, so receivers must not add to the list they
                // get from this path.
                if (msgList == null) {
                    msgList = Collections.emptyList();
                } else if (!msgList.isEmpty()){
                    // Message times arrive as "yyyyMMddHHmmss" and are rewritten in place as
                    // "yyyy-MM-dd HH:mm:ss". For example, "20230409070530" becomes "2023-04-09
                    // 07:05:30".
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    for (DeviceJingleMsg msg : msgList) {
                        // A message whose time fails to parse keeps its original text and does not
                        // stop the others from being converted.
                        try {
                            msg.devLocalTime = format2.format(format1.parse(msg.devLocalTime));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                mCallback.onSuccess(msgList);
            } catch (Exception e) {
                e.printStackTrace();
                mCallback.onFailed(0, e.getMessage());
            }
        } else {
            mCallback.onFailed(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }

    private static void onDeviceFirmwareVersion(IStringResultCallback callback, ResponseData rsp, int tag) {
        Logger.i("tag", "--->getDeviceFirmwareVersion:" + rsp.getResult());
        if (rsp.getResultCode() == 1001) {
            callback.onSuccess(rsp.getResult());
        } else {
            callback.onError(rsp.getResultCode(), rsp.getErrorMessage());
        }
    }
}
