/*
 * Provides static helpers that the camera SDK calls from many places. They build the JSON
 * connection string CameraPlayer uses to reach a device, and wrap device parameter get, set and
 * sync requests in a common envelope. They also sign HTTP and IoT-hub requests with HMAC-SHA1
 * headers, AES-encrypt request parameters, decrypt downloaded pictures, build TLS socket
 * factories, download certificate files into the app's external files directory, and translate
 * between device-side values and UI positions. The class keeps no mutable state of its own. It
 * reads FenrofenSmartSdk.partnerId, values stored through MMKVUtil under keys suffixed with a
 * device serial number, and the FenrofenSdk, FenrofenUser and UserRequestManager singletons, so
 * those must be ready before the methods that use them run. getConnectString depends on the order
 * of its puts, because later sections overwrite keys written by earlier ones.
 */
package com.fenrofen.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.fenrofen.sdk.FenrofenSdk;
import com.fenrofen.sdk.FenrofenSmartSdk;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.R;
import com.fenrofen.sdk.UserRequestManager;
import com.fenrofen.sdk.VideoInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.MscInfo;
import com.fenrofen.sdk.bean.NonCoreInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.bean.VoiceEncodeType;
import com.fenrofen.sdk.callback.IDownloadFileCallback;
import com.fenrofen.sdk.common.ServerUrlUtils;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.dormelin.ppsplayer.CameraPlayer;
import com.dormelin.utils.FenrofenFFmpeg;
import com.dormelin.utils.FenrofenMediaUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkUtils {
    /**
     * Log tag shared by the methods that log through Logger or Log.
     */
    private static String TAG = "SdkUtils";

    /**
     * Packs the supported playback speeds into a bitmask whose bit i is set when
     * CameraPlayer.NATIVE_SPEED_SUPPORT_INFO[i] appears in modes. For example, if modes holds
     * exactly the table entries at indexes 0 and 2, the result is 1 | 4 = 5. A null array yields
     * 0.
     */
    private static int toNativeSpeed(double[] modes) {
        if (modes == null) {
            return 0;
        }

        final double[] NATIVE_SPEEDS = CameraPlayer.NATIVE_SPEED_SUPPORT_INFO;

        // A device that reports only normal speed is sent 0 instead of the single bit for 1.0, so
        // "no special speeds" and "only 1.0" look the same to the player.
        if (modes.length == 1 && modes[0] == 1.0) {
            return 0;
        } else {
            int nativeValue = 0;

            // The set removes duplicate speeds and makes each table lookup constant time. Matching
            // uses Double.equals, so a reported speed must equal a table entry exactly to set its
            // bit.
            Set<Double> speedSet = new HashSet<>();
            for (double mMode : modes) {
                speedSet.add(mMode);
            }

            // The bit position is the table index, so reordering NATIVE_SPEED_SUPPORT_INFO changes
            // the meaning of every bit the player receives.
            for (int i = 0; i < NATIVE_SPEEDS.length; i++) {
                if (speedSet.contains(NATIVE_SPEEDS[i])) {
                    nativeValue |= 1 << i;
                }
            }

            return nativeValue;
        }
    }

    /**
     * 生成指定长度的随机数
     */
    public static String createRandom(boolean isSpecificCharSet, int length) {
        // The flag picks one of two character sets, and each character is drawn independently with
        // Math.random().
        final String specificCharSet = "";
        final String notSpecificCharSet = "";

        boolean randomAgain = true;
        String randomString = "";
        String charSet = isSpecificCharSet ? specificCharSet : notSpecificCharSet;
        // Math.random() is in [0, 1), so floor(random * charSetLength) always lands in [0,
        // charSetLength - 1] and charAt never reads past the end.
        int charSetLength = charSet.length();
        // repeat until the result contains at least two digits
        while (randomAgain) {
            int digitSize = 0;
            // Both the digit count and the string are reset at the start of each attempt, so a
            // rejected attempt leaves nothing behind in the next one.
            randomString = "";
            for (int index = 0; index < length; index++) {
                double random = Math.random();
                int randomIndex = (int) Math.floor(random * charSetLength);
                char charAt = charSet.charAt(randomIndex);
                if ('0' <= charAt && charAt <= '9') {
                    digitSize++;
                }
                randomString += charSet.charAt(randomIndex);

            }
            if (digitSize >= 2) {
                randomAgain = false;
            }
        }
        return randomString;
    }

    /**
     * Normalises a device identifier that may arrive as a URL or as a "prefix//value" string and
     * returns only the identifier part. Input that matches neither shape is returned unchanged,
     * and a null uuid throws a NullPointerException on the first startsWith.
     */
    public static String dealUUiD(String uuid) {
        if (uuid.startsWith("http")) {
            if (uuid.contains("")) {
                uuid = uuid.substring(uuid.indexOf("") + 3);
            } else {
                // In this branch the scheme is stripped first, so the host becomes split[0] and
                // the identifier is the first path segment after it.
                boolean https = uuid.startsWith("https://");
                String replace = uuid;
                if (https) {
                    replace = replace.replaceFirst("https://", "");
                } else {
                    replace = replace.replaceFirst("http://", "");
                }
                String[] split = replace.split("/");
                if (split.length > 1) {
                    String uuid1 = split[1];
                    int index = uuid1.indexOf("?");
                    if (index > 0) {
                        uuid1 = uuid1.substring(0, uuid1.indexOf("?"));
                    }
                    uuid = uuid1;
                } else {
                    uuid = "";
                }
            }
        } else {
            // Takes the text after the first "//" and drops its first four characters. For
            // example, "xx//abcdEFGH" yields "EFGH". A remainder of four characters or fewer, or
            // nothing after the separator, yields an empty result.
            if (uuid.contains("//")) {
                String[] split = uuid.split("//");
                if (split.length > 1 && split[1].length() > 4) {
                    uuid = split[1].substring(4);
                } else {
                    uuid = "";
                }
            }
        }
        return uuid;
    }

    public static boolean dealUUiDisNew(String uuid) {
        boolean isNew;
        if (uuid.startsWith("http")) {
            if (uuid.contains("")) {
                isNew = true;
            } else {
                isNew = false;
            }
        } else {
            if (uuid.contains("")) {
                isNew = false;
            } else {
                isNew = true;
            }
        }
        return isNew;
    }

    public static boolean dealUUiDisMatchNew(String uuid) {
        // The identifier is normalised through dealUUiD before matching, so URL and prefixed forms
        // are checked by their bare identifier.
        String mUUid = dealUUiD(uuid);
        Pattern r = Pattern.compile("");
        java.util.regex.Matcher m = r.matcher(mUUid);
        // matches() requires the whole identifier to fit the pattern, not just a substring of it.
        boolean isKeyEnough = m.matches();
        return isKeyEnough;
    }

    /**
     * Decrypts a picture whose first 1024 bytes are AES-encrypted with a 16-character key taken
     * from the device identifier. The rest of the data is copied through unchanged. The identifier
     * must have at least four characters, or getChars throws.
     */
    private static byte[] decodeImg(byte[] data, String deviceUuId) {
        // only the first 1024 bytes are encrypted
        final int head = 1024;
        String pswd = deviceUuId;
        String key = "";
        int length = pswd.length();
        // The key is the characters from index 4 on, fitted to 16. An identifier of 14 characters
        // such as "ABCD1234567890" gives "1234567890" padded with six '0' to "1234567890000000".
        // One of 20 or more characters uses characters 4 through 19.
        if (20 > length) {
            char[] pswdChars = new char[16];
            pswd.getChars(4, length, pswdChars, 0);
            Arrays.fill(pswdChars, length - 4, 16, '0');
            key = new String(pswdChars);
        } else {
            key = pswd.substring(4, 20);
        }

        byte[] bs = null;
        // Short data is decrypted whole. Longer data decrypts only the 1024-byte head, and a null
        // head result makes the method return null.
        if (data.length <= head) {
            bs = AesHelper.decrypt(key, data);
        } else {
            byte[] temp = AesHelper.decrypt(key, data, 0, head);
            if (temp != null) {
                int length1 = data.length - head;
                // The output length is the decrypted head length plus the untouched tail. Padding
                // removed during decryption can make the output shorter than the input.
                bs = new byte[length1 + (temp.length)];
                System.arraycopy(temp, 0, bs, 0, temp.length);
                System.arraycopy(data, head, bs, temp.length, length1);
            }

        }
        return bs;
    }

    /**
     * Encrypts param with AES/CBC/PKCS5Padding and returns it as single-line Base64. The same
     * 16-character string serves as both key and IV, and it is derived from appKey, partnerId and
     * timestamp, so decodeParam needs identical values to reverse it. A null partnerId is
     * concatenated as the text "null".
     */
    public static String encodeParam(String param, String appKey, long timestamp) {
        Logger.i("encodeParam", "param=" + param + " api=" + appKey + FenrofenSmartSdk.partnerId + "" + timestamp);
        String data = appKey + FenrofenSmartSdk.partnerId + "" + timestamp;

        // Base64 of n bytes has 4 * ceil(n / 3) characters, so the concatenated data must be at
        // least 10 bytes long for substring(0, 16) to succeed. With 9 bytes only 12 characters
        // plus a newline exist, and the StringIndexOutOfBoundsException is thrown outside the try
        // block.
        String iv = Base64.encodeToString(data.getBytes(), Base64.DEFAULT).substring(0, 16);
        Logger.i("encodeParam", "key=" + iv);

        try {

            // The 16 Base64 characters are ASCII, so they give 16 bytes. That size selects AES-128
            // and also fits the 16-byte IV CBC requires.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(iv.getBytes(StandardCharsets.UTF_8), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);

            byte[] doFinal = cipher.doFinal(param.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the ciphertext on one line, so it can be placed in a request without
            // embedded newlines.
            byte[] encrypted = Base64.encode(doFinal, Base64.NO_WRAP);
            String result = new String(encrypted, StandardCharsets.UTF_8);
            Logger.i("encodeParam", "result=" + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("encodeParam", e.getMessage());
        }
        // Null is returned when cipher setup or encryption throws. Callers must treat null as
        // failure rather than as empty ciphertext.
        return null;
    }

    /**
     * Reverses encodeParam using the same key and IV derivation. If appKey, partnerId or timestamp
     * differ from the values used to encrypt, doFinal usually fails on padding and the method
     * returns null.
     */
    public static String decodeParam(String result, String appKey, long timestamp) {
        Logger.i("decodeParam", "encrypted=" + result + " api=" + appKey);
        String data = appKey + FenrofenSmartSdk.partnerId + "" + timestamp;
        String iv = Base64.encodeToString(data.getBytes(), Base64.DEFAULT).substring(0, 16);
        Logger.i("decodeParam", "key=" + iv);

        // Base64 decoding runs before the try block, so malformed input throws
        // IllegalArgumentException to the caller instead of returning null.
        byte[] encrypted1 = Base64.decode(result.getBytes(), Base64.NO_PADDING);
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(iv.getBytes(StandardCharsets.UTF_8), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);

            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, StandardCharsets.UTF_8);
            Logger.i("decodeParam", "param=" + originalString);
            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("decodeParam", e.getMessage());
        }
        return null;
    }

    /**
     * Ensures a file named "awsiot" exists in the external files directory. It downloads the file
     * through FenrofenUser when the file is absent and relays progress, success and error to the
     * optional callback.
     */
    public static void downloadAWSKeyStore(Context context, String awsUrl, IDownloadFileCallback callback) {
        File filesDir = context.getExternalFilesDir("");
        // Without external storage the method returns at once and the callback is never invoked,
        // so a caller waiting on it will not hear back.
        if (filesDir == null) return;
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        File crtFile = new File(filesDir, "awsiot");
        // Only the existence of the file is checked. A file already on disk is reused as is,
        // without checking its size or contents.
        boolean exists = crtFile.exists();
        if (!exists) {
            Logger.i("tag", "" + awsUrl);
            // The anonymous callback checks callback for null before each forward, so passing null
            // simply discards the download events.
            FenrofenUser.getInstance().downloadFile(awsUrl, filesDir.getAbsolutePath(), "awsiot", new IDownloadFileCallback() {
                @Override
                public void downloadProgress(long totalSize, long currentDownloadSize, float progress, long speed) {
                    if (callback != null) {
                        callback.downloadProgress(totalSize, currentDownloadSize, progress, speed);
                    }
                }

                @Override
                public void onSuccess(File object) {
                    Logger.i("tag", "");
                    if (callback != null) {
                        callback.onSuccess(object);
                    }
                }

                @Override
                public void onError(int code, String error) {
                    if (callback != null) {
                        callback.onError(code, error);
                    }
                }
            });
        } else {
            // When the file is cached, onSuccess runs synchronously on the caller's thread before
            // this method returns. When it is downloaded, onSuccess runs later from the download
            // callback.
            Logger.i("tag", "");
            if (callback != null) {
                callback.onSuccess(crtFile);
            }
        }

    }

    /**
     * Downloads a certificate file into the external files directory if it is not already there,
     * without any callback. Download outcomes are only logged.
     */
    public static void downloadCrt(Context context, String httpUrls) {
        if (TextUtils.isEmpty(httpUrls)) {
            return;
        }
        // Only the first comma-separated URL is used. For example, "a,b" downloads from "a" and
        // ignores "b".
        String[] urls = httpUrls.split(",");
        if (urls == null || urls.length < 1) {
            return;
        }
        String awsUrl = urls[0];
        File filesDir = context.getExternalFilesDir("");
        if (filesDir == null) return;
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        File crtFile = new File(filesDir, "");
        boolean exists = crtFile.exists();
        if (!exists) {
            Logger.i("tag", "");
            // Fire-and-forget: progress and errors are dropped, so a caller cannot tell from this
            // method whether the file arrived.
            FenrofenUser.getInstance().downloadFile(awsUrl, filesDir.getAbsolutePath(), "", new IDownloadFileCallback() {
                @Override
                public void downloadProgress(long totalSize, long currentDownloadSize, float progress, long speed) {

                }

                @Override
                public void onSuccess(File object) {
                    Logger.i("tag", "");
                }

                @Override
                public void onError(int code, String error) {

                }
            });
        } else {
            Logger.i("tag", "");
        }
    }

    /**
     * Reads the FENROFEN_APPKEY manifest meta-data through the FenrofenSdk context. The method is
     * synchronized on the class, and it returns null when the package lookup fails.
     */
    public static synchronized String getAppkey() {
        String appkey;
        Context context = FenrofenSdk.getInstance().getContext();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // ApplicationInfo.metaData is null when the manifest declares no meta-data, so the app
            // must declare this entry.
            appkey = appInfo.metaData.getString("FENROFEN_APPKEY");
            return appkey;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same lookup as getAppkey for the FENROFEN_SECRET meta-data entry, with the same null return
     * on lookup failure.
     */
    public static synchronized String getAppSecret() {
        String appsecret;
        Context context = FenrofenSdk.getInstance().getContext();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appsecret = appInfo.metaData.getString("FENROFEN_SECRET");
            return appsecret;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds an "accessKeyId:signature" header from an HMAC-SHA1 over five newline-separated
     * lines. The timestamp line comes from getGmtTime at call time, not from the date parameter.
     */
    public static String getAuthorization(String postContent, String accessKeyId, String accessKeySecret, String canonicalizedResource, String date) {
        String header;
        String stringToSign = "";
        // md5_32 digests the request body. getPostAuthorization uses Md5.encrypt here instead, so
        // the two methods are not interchangeable.
        String content = Md5.getInstance().md5_32(postContent);
        // The line order is body digest, content type, GMT time, accessKeySecret, resource. The
        // verifier must rebuild exactly this order and content type.
        stringToSign = stringToSign
                + content + "\n"
                + "application/json" + "\n"
                + getGmtTime() + "\n"
                + accessKeySecret + "\n"
                + canonicalizedResource;
        String signature;
        try {
            // The date parameter is the HMAC key, not a line of the signed text.
            signature = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(stringToSign, date));
        } catch (Exception e) {
            // If signing throws, the header becomes the access key id followed by ":" with no
            // signature.
            signature = "";
            e.printStackTrace();
        }
        //get authorization header
        header = accessKeyId + ":" + signature;
        return header;
    }

    /**
     * Same signing scheme as getAuthorization, but the body is digested with Md5.encrypt and the
     * signed content type includes ";charset=utf-8".
     */
    public static String getPostAuthorization(String postContent, String accessKeyId, String accessKeySecret, String canonicalizedResource, String date) {
        String header;
        String stringToSign = "";
        String content = Md5.getInstance().encrypt(postContent);
        stringToSign = stringToSign
                + content + "\n"
                + "application/json;charset=utf-8" + "\n"
                + getGmtTime() + "\n"
                + accessKeySecret + "\n"
                + canonicalizedResource;
        String signature;
        try {
            signature = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(stringToSign, date));
        } catch (Exception e) {
            signature = "";
            e.printStackTrace();
        }
        //get authorization header
        header = accessKeyId + ":" + signature;
        return header;
    }

    /**
     * Signs the expiry time from getTimeOut, accessKeySecret and the resource, each on its own
     * line, with the Date parameter as the HMAC key. On failure the method returns an empty
     * signature instead of throwing.
     */
    public static String getSignature(String accessKeySecret, String canonicalizedResource, String Date) {
        String stringToSign;
        String signature;
        // getTimeOut reads the clock again on each call, so a caller that sends the expiry
        // separately must read it close enough to match this one.
        stringToSign = "" + getTimeOut() + "\n"
                + accessKeySecret + "\n"
                + canonicalizedResource;
        try {
            signature = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(stringToSign, Date));
        } catch (Exception e) {
            signature = "";
            e.printStackTrace();
        }
        return signature;
    }

    /**
     * Returns the Unix time in seconds 60 seconds from now, as a decimal string.
     */
    public static String getTimeOut() {
        // For a clock reading of 1,000,000 ms the sum is 1,060,000 ms, which becomes "1060" after
        // the division by 1000.
        long millis = System.currentTimeMillis() + (60 * 1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // The Calendar and Date round trip does not change the milliseconds. Integer division then
        // truncates to whole seconds.
        String timeout = new Date(calendar.getTimeInMillis()).getTime() / 1000 + "";
        Log.i(TAG, "====getTimeOut:" + timeout);
        return timeout;
    }

    /**
     * With no explicit password, getConnectString falls back to the password stored in MMKVUtil
     * whenever the device's password flag is set.
     */
    public static String getConnectString(CameraInfo cameraInfo) {
        return getConnectString(cameraInfo, null);
    }

    /**
     * Assembles the JSON connection string for CameraPlayer in sections: factory-9 fields, uuid,
     * credentials, factory, mode, stream table, and finally the iotType 3 section. JSONObject.put
     * replaces existing keys, so later sections override earlier ones.
     */
    public static String getConnectString(CameraInfo cameraInfo, String password) {
        // AUTH_ON is defined as the dynamic mode, so a protected device is sent auth 1 and an open
        // one auth 0.
        final int AUTH_OPEN = 0;
        final int AUTH_DYNAMIC = 1;
        final int AUTH_ON = AUTH_DYNAMIC;

        int authMode;
        int netMode = 5;
        JSONObject jSon = new JSONObject();

        // Factory 9 devices get retry, port, delay and licence fields here. Their factory key is
        // written again below, with the same value unless devTypeID is 1.
        if (cameraInfo.getFactory() == 9) {
            // Each put has its own try block, so one failed key does not stop the remaining keys
            // from being written.
            try {
                jSon.put("trytimes", 3);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                jSon.put("udpport", 12305);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                jSon.put("did", cameraInfo.getDeviceUUID());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                jSon.put("initstring", TextUtils.isEmpty(cameraInfo.getInitstring()) ? "" : cameraInfo.getInitstring());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }

            try {
                jSon.put("factory", cameraInfo.getFactory());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                jSon.put("delaysec", 5);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                jSon.put("licenceid", cameraInfo.getSnNum());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }

            try {
                jSon.put("protocolv", cameraInfo.getP2p());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
        } else {
            // devTypeID 1 connects by the NVR's UUID, and every other type uses the device UUID.
            if (cameraInfo.getDevTypeID() == 1) {
                try {
                    jSon.put("uuid", cameraInfo.getNvrUUID());
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                }
            } else {
                try {
                    jSon.put("uuid", cameraInfo.getDeviceUUID());
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
        }

        try {
            // The username is fixed. Only the password varies per device.
            jSon.put("username", "admin");
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        try {
            // The flag stored under the serial number decides the mode. When it equals 1, the
            // password is the user password followed by the host key. Otherwise it is the host key
            // alone.
            if (MMKVUtil.getIntData(MMKVUtil.DEVICE_VIDEO_PASSWORD_IS_SET + cameraInfo.getSnNum()) == 1) {
                authMode = AUTH_ON;
                jSon.put("auth", authMode);
                if (!TextUtils.isEmpty(password)) {
                    // An explicit password wins over the stored one. For example, "abc" with host
                    // key "K9" is sent as "abcK9".
                    jSon.put("password", password + cameraInfo.getHostKey());
                } else {
                    jSon.put("password", MMKVUtil.getData(MMKVUtil.DEVICE_VIDEO_PASSWORD + cameraInfo.getSnNum()) + cameraInfo.getHostKey());
                }
            } else {
                authMode = AUTH_OPEN;
                jSon.put("auth", authMode);
                jSon.put("password", cameraInfo.getHostKey());
            }
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        // This overwrites any factory written in the factory-9 section. devTypeID 1 always becomes
        // factory 3.
        if (cameraInfo.getDevTypeID() == 1) {
            try {
                jSon.put("factory", 3);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
        } else {
            try {
                jSon.put("factory", cameraInfo.getFactory());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        try {
            // The network mode is always 5 at this point, and no later section changes it.
            jSon.put("mode", netMode);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }

        // A non-empty stream bitrate description is reformatted by getFormatBps2 and embedded as a
        // string, not as a nested object.
        if (!TextUtils.isEmpty(cameraInfo.getBps2())) {
            try {
                String json = cameraInfo.getBps2();
                BaseJSONObject jsonObject = getFormatBps2(json, FenrofenDeviceUtil.isSupportAdaptiveStream(cameraInfo));
                jSon.put("", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // IoT type 3 devices override uuid with the formatted serial and factory with 10, and add
        // their own connection options after the general fields.
        if (cameraInfo.getIotType() == 3) {
            try {
                // formatSn turns a 9-character serial into a 16-character padded one, and drops
                // the first four characters of any other serial.
                jSon.put("uuid", formatSn(cameraInfo.getSnNum()));
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }

            try {
                jSon.put("authmode", "");
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                jSon.put("trytimes", 3);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                jSon.put("udpport", 12305);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                jSon.put("did", cameraInfo.getDeviceUUID());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }

            try {
                jSon.put("initstring", !TextUtils.isEmpty(cameraInfo.getInitstring()) ? cameraInfo.getInitstring() : "");
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                // Factory 10 is the final value for IoT type 3 devices, whatever the earlier
                // sections wrote.
                jSon.put("factory", 10);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                jSon.put("delaysec", 5);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                // The licence id is padded to 20 characters when the serial has 9 characters, and
                // passed unchanged otherwise.
                jSon.put("licenceid", formatLicenceId(cameraInfo.getSnNum()));
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }

            try {
                jSon.put("protocolv", cameraInfo.getP2p());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            // The low-power check comes first, so a device that is both low-power and an NVR
            // reports type 2. A device that is neither gets no devicetype key.
            if (FenrofenDeviceUtil.isLowPowerDevice(cameraInfo)) {
                try {
                    jSon.put("devicetype", 2);
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                }
            } else {
                if (FenrofenDeviceUtil.isNvr(cameraInfo)) {
                    try {
                        jSon.put("devicetype", 3);
                    } catch (JSONException e) {
                        Logger.e(TAG, e.getMessage());
                    }
                }
            }

            if (cameraInfo.getDevTypeID() == 15) {
                try {
                    jSon.put("live_sync", "");
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }

            // Only devTypeID 15 sends 0, and every other type sends 1.
            int offlineReturnImmediately = cameraInfo.getDevTypeID() == 15 ? 0 : 1;
            try {
                jSon.put("offline_return_immediately", offlineReturnImmediately);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }

            // AOV devices get video-driven playback sync, regenerated timestamps and
            // low-frame-rate handling without audio. They also get speed_mode 1 further below.
            if (FenrofenDeviceUtil.isAOV(cameraInfo)) {
                try {
                    jSon.put("playback_sync", "video");
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                }
                try {
                    jSon.put("playback_regenpts", true);
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                }
                try {
                    jSon.put("no_audio_lowfps", true);
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }

            // The multi-stream flag depends only on msc being non-empty, before any parsing, so it
            // is set even when msc fails to parse below.
            if (!TextUtils.isEmpty(cameraInfo.getMsc())) {
                try {
                    jSon.put("multi_stream", true);
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }

            VoiceEncodeType defaultVoiceEncType = FenrofenDeviceUtil.getDefaultVoiceEncType(cameraInfo);
            if (defaultVoiceEncType != VoiceEncodeType.DEFAULT) {
                try {
                    jSon.put("voice_enc", defaultVoiceEncType.mrPlayerValue);
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }

            // The extra flag is added once, at the first entry whose id differs from the first
            // entry's id. If every entry shares one id, the flag stays absent. Parse errors,
            // including a null first entry, are swallowed by the catch.
            String msc = cameraInfo.getMsc();
            if (!TextUtils.isEmpty(msc)) {
                try {
                    BaseJSONArray mscArray = new BaseJSONArray(msc);
                    String firstVid = mscArray.optJSONObject(0).optString("");
                    for (int j = 0; j < mscArray.length(); j++) {
                        BaseJSONObject baseJSONObject = mscArray.optJSONObject(j);
                        String vid = baseJSONObject.optString("");
                        if (!vid.equals(firstVid)) {
                            try {
                                jSon.put("", "nocheck");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                } catch (Exception ignored) {
                }
                // The per-stream bitrate array is built from FenrofenDeviceUtil.getMscInfo, and
                // the key is omitted when that list is empty.
                ArrayList<MscInfo> mscInfo = FenrofenDeviceUtil.getMscInfo(cameraInfo);
                if (!mscInfo.isEmpty()) {
                    BaseJSONArray jsonArray = new BaseJSONArray();
                    for (int i = 0; i < mscInfo.size(); i++) {
                        MscInfo vidInfo = mscInfo.get(i);
                        BaseJSONObject object = new BaseJSONObject();
                        object.put("", vidInfo.getVId());
                        // Each stream's table goes through getFormatBps2 with the same
                        // adaptive-stream setting as the top-level table.
                        object.put("", getFormatBps2(vidInfo.getBps2(), FenrofenDeviceUtil.isSupportAdaptiveStream(cameraInfo)));
                        jsonArray.put(object);
                    }
                    try {
                        jSon.put("multi_bps2", jsonArray.toString());
                    } catch (JSONException ignored) {
                    }
                }
            }

            try {
                // IoT type 3 devices always send false here, and this key is never written for
                // other devices.
                jSon.put("pause_reset_speed", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The speed bitmask is computed even when it will not be sent. It defaults to 0 when
            // the device reports no speed list.
            double[] modes = FenrofenDeviceUtil.getSupportPlaybackSpeed(cameraInfo);
            int speedSupport = 0;
            if (modes != null) {
                speedSupport = toNativeSpeed(modes);
            }
            int pbe = cameraInfo.getPbe();
            // speed_support and speed_strategy are written together, and only when pbe is
            // non-zero. With pbe 0 neither key is sent, even if speeds are known.
            if (pbe != 0) {
                try {
                    jSon.put("speed_support", speedSupport);
                    jSon.put("speed_strategy", pbe);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (FenrofenDeviceUtil.isAOV(cameraInfo)) {
                try {
                    jSon.put("speed_mode", 1);
                } catch (JSONException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
        }

        // The whole connection JSON, hostKey-based password included, is written to the log before
        // it is returned.
        Logger.i(TAG, "--->getConnectString: " + jSon.toString());
        return jSon.toString();
    }

    /**
     * Converts a bitrate table keyed "0" to "4" into an object keyed "100" to "104", where each
     * entry holds an fps value and a bitrate value. When adaptive is set, one more zeroed entry is
     * added under the adaptive stream id.
     */
    private static BaseJSONObject getFormatBps2(String json, boolean adaptiveStream) {
        BaseJSONObject object = new BaseJSONObject();
        try {
            BaseJSONObject jsonObject = new BaseJSONObject(json);
            // Keys outside 0 to 4 are ignored, and missing keys produce no output entry.
            for (int k = 0; k < 5; k++) {
                if (jsonObject.has(k + "")) {
                    int fps = 0;
                    int bitrate = 0;
                    String data = jsonObject.optString(k + "");
                    if (!TextUtils.isEmpty(data)) {
                        // When a value splits into fewer than two parts, the entry is still
                        // written, with fps and bitrate both 0.
                        String[] values = data.split("");
                        if (values.length >= 2) {
                            fps = Integer.parseInt(values[0]);
                            // Only the digits before "@" count as the bitrate. A non-numeric part
                            // throws NumberFormatException, which this method's JSONException
                            // handler does not catch.
                            bitrate = Integer.parseInt(values[1].split("@")[0]);
                        }
                    }
                    BaseJSONObject dataObj = new BaseJSONObject();
                    dataObj.put("", fps);
                    dataObj.put("", bitrate);

                    // Input key "2" becomes output key "102".
                    object.put((k + 100) + "", dataObj);
                }
            }
            // The adaptive entry always carries zeros, so the player receives the stream id with
            // no fixed rate.
            if (adaptiveStream) {
                BaseJSONObject dataObj = new BaseJSONObject();
                dataObj.put("", 0);
                dataObj.put("", 0);
                object.put(FenrofenDeviceUtil.getAdaptiveStreamId() + "", dataObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On invalid JSON the object built so far is returned, which is empty if the input failed
        // to parse at the start.
        return object;
    }

    /**
     * 获取GMT时间
     */
    public static String getGmtTime() {
        // Formats the current time in GMT for the signatures built by getAuthorization and
        // getPostAuthorization.
        String gmtTime = "";
        Calendar cd = Calendar.getInstance();
        // Locale.US keeps day and month names in English whatever the device language. The pattern
        // has no space after the comma and an unpadded day, which verifiers must reproduce
        // exactly.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE,d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        gmtTime = sdf.format(cd.getTime());

        return gmtTime;
    }

    /**
     * 处理获取到的加密图片
     */
    public static Object[] handleEncodedImage(String url, byte[] picData, String licenceId, Set<String> keyStrings) {
        // Returns an array of the picture bytes at index 0 and a Boolean success flag at index 1.
        // By default it returns the original bytes and true, which covers URLs that mark no
        // encryption.
        Object[] returnData = new Object[2];
        returnData[0] = picData;
        returnData[1] = true;

        // indexOf(...) > 0 means a marker at position 0 of the URL is not counted as a match.
        boolean jpgx4o = url.indexOf("") > 0;
        boolean jpgx3 = url.indexOf("") > 0;
        boolean jpgx2 = url.indexOf("") > 0;
        // The markers are tested in a fixed order, so a URL carrying several markers takes the
        // first branch it matches.
        if (jpgx4o) {
            // This scheme decrypts with the licence id, and the flag is set to true whatever
            // decodeImg returns, null included.
            returnData[0] = decodeImg(picData, licenceId);
            returnData[1] = true;
        } else if (jpgx2) {
            returnData[1] = false;
            try {
                int firstIndex = url.indexOf(".jpg");
                String firstString = url.substring(0, firstIndex + 4);
                int lastIndex = firstString.lastIndexOf("/");
                String encodeTypeName = firstString.substring(lastIndex + 1);

                // An empty set is replaced with a new one, while a non-empty caller set is
                // modified in place by the add below.
                if (keyStrings.isEmpty()) {
                    keyStrings = new HashSet<>();
                }
                // The user password stored for this licence id is added as one more candidate,
                // after the caller's keys.
                String keyStr = MMKVUtil.getData(MMKVUtil.DEVICE_VIDEO_PASSWORD + licenceId);
                if (!TextUtils.isEmpty(keyStr)) {
                    keyStrings.add(keyStr);
                }
                // finalReturnData is the same array as returnData, so the loop's flag writes are
                // what the method returns.
                Object[] finalReturnData = returnData;
                // try every known key until one decodes the picture
                for (String keys : keyStrings) {
                    if (TextUtils.isEmpty(keys)) continue;
                    // decodePic returns 0 on success. The loop stops at the first key that
                    // succeeds, and returnData[0] keeps referring to picData.
                    int decPicRes = FenrofenMediaUtil.decodePic(encodeTypeName, keys, picData);
                    finalReturnData[1] = decPicRes == 0;
                    if ((boolean) finalReturnData[1]) {
                        break;
                    }
                }
                if (!(boolean) finalReturnData[1]) {
                    Logger.e(TAG, "jpgx2 --- v1 ... ERR! key err!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "" + e.getMessage());
            }
        } else if (jpgx3) {
            // This scheme has a single candidate key, the formatted licence id. An empty licence
            // id skips decoding and leaves the flag false.
            returnData[1] = false;
            try {
                int firstIndex = url.indexOf(".jpg");
                String firstString = url.substring(0, firstIndex + 4);
                int lastIndex = firstString.lastIndexOf("/");
                String encodeTypeName = firstString.substring(lastIndex + 1);

                String formattedId = formatLicenceId(licenceId);
                if (!TextUtils.isEmpty(formattedId)) {
                    int decPicRes = FenrofenMediaUtil.decodePic(encodeTypeName, formattedId, picData);
                    returnData[1] = decPicRes == 0;
                }
                if (!(boolean) returnData[1]) {
                    Logger.e(TAG, "jpgx3 --- v2 ... ERR! key err!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "" + e.getMessage());
            }
        }
        // Exceptions in the jpgx2 and jpgx3 branches are logged and leave the flag false, so
        // callers see failure rather than an exception.
        return returnData;
    }

    /**
     * Wraps a list of parameter names in the get request envelope with code 100001.
     */
    public static String getParamsJson(List<String> paramsKey, int channel) {
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("code", 100001);
        jsonObject.put("action", "get");
        jsonObject.put("name", "");
        // Channel 0 or below leaves the key out, which is how the single-argument overload targets
        // the default channel.
        if (channel > 0) {
            jsonObject.put("channel", channel);
        }

        BaseJSONArray paramsArray = new BaseJSONArray();
        // A null or empty list omits the names array entirely rather than sending an empty one.
        if (paramsKey != null && paramsKey.size() > 0) {
            for (String key : paramsKey) {
                paramsArray.put(key);
            }
            jsonObject.put("", paramsArray);
        }
        return jsonObject.toString();
    }

    /**
     * Same as the channel form with channel 0, so no channel key is written.
     */
    public static String getParamsJson(List<String> paramsKey) {
        return getParamsJson(paramsKey, 0);
    }

    /**
     * Builds the same get envelope as getParamsJson but never writes a channel.
     */
    public static String getParamsJsonDp(List<String> paramsKey) {
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("code", 100001);
        jsonObject.put("action", "get");
        jsonObject.put("name", "");

        BaseJSONArray paramsArray = new BaseJSONArray();
        if (paramsKey != null && paramsKey.size() > 0) {
            for (String key : paramsKey) {
                paramsArray.put(key);
            }
            jsonObject.put("", paramsArray);
        }
        return jsonObject.toString();
    }

    /**
     * Wraps the parameter object in the set envelope, adding a channel only when it is above 0.
     */
    public static String setParamsJson(BaseJSONObject params, int channel) {
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("code", 100001);
        jsonObject.put("action", "set");
        jsonObject.put("name", "");
        if (channel > 0) {
            jsonObject.put("channel", channel);
        }
        jsonObject.put("", params);
        return jsonObject.toString();
    }

    public static String setParamsJson(BaseJSONObject params) {
        return setParamsJson(params, 0);
    }

    /**
     * Writes only the name and the parameters, with no code or action field, unlike setParamsJson.
     */
    public static String setParamsJsonDp(BaseJSONObject params) {
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("name", "");
        jsonObject.put("", params);
        return jsonObject.toString();
    }

    /**
     * Returns true only when jsonStr parses as a JSON array with at least one element. Non-array
     * or invalid text returns false after printing the stack trace.
     */
    public static boolean supportArrayCapability(String jsonStr) {
        boolean hasVal = false;
        try {
            BaseJSONArray jsonArray = new BaseJSONArray(jsonStr);
            hasVal = jsonArray.length() > 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hasVal;
    }

    /**
     * Looks for a running process whose name equals processName exactly.
     */
    public static boolean isAppAlive(Context context, String processName) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processInfos
                = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is reported as not running.
        if (processInfos == null) {
            //Cannot get
            return false;
        }
        for (int i = 0; i < processInfos.size(); i++) {
            if (processInfos.get(i).processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a value in [min, max] by reducing a non-negative random int modulo the range size.
     * For example, min 100000 and max 999999 give a range of 900000, so results run from 100000 to
     * 999999, the six-digit nonce used by getOKHttpHeader.
     */
    public static int nextInt(final int min, final int max) {
        Random random = new Random();
        int temp = Math.abs(random.nextInt());
        int result = temp % (max - min + 1) + min;
        return result;
    }

    public static class miTM implements TrustManager, X509TrustManager {

        public boolean isServerTrusted(X509Certificate[] certs) {
            return true;
        }

        public boolean isClientTrusted(X509Certificate[] certs) {
            return true;
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }
    }

    /**
     * Returns the SSL socket factory of a freshly initialised context, or null if creating it
     * throws.
     */
    public static SocketFactory getIgnoredFactory() {
        SocketFactory factory = null;
        try {
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // Passing null for key managers, trust managers and randomness makes SSLContext use
            // the platform defaults for each of them.
            sslContext.init(null, null, null);
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            factory = sslSocketFactory;
        } catch (Exception e) {
        }
        return factory;
    }

    /**
     * Builds a TLS socket factory whose trust managers come from a key store loaded from the
     * bundled raw resource R.raw.key.
     */
    public static javax.net.SocketFactory getTlsFactory(Context context) {
        SocketFactory factory = null;
        try {
            KeyStore trustStore = KeyStore.getInstance("");
            try {
                // IO and certificate errors while loading are logged, and construction then
                // continues with the same key store object.
                trustStore.load(context.getResources().openRawResource(R.raw.key), "123456".toCharArray());
            } catch (IOException e) {
                e.printStackTrace();
                Logger.e(context.getClass().getName(), e.getMessage());
            } catch (CertificateException e) {
                e.printStackTrace();
                Logger.e(context.getClass().getName(), e.getMessage());
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("");
            tmf.init(trustStore);
            final TrustManager[] trustMangers = tmf.getTrustManagers();
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            try {
                sslContext.init(null, trustMangers, null);
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            // KeyStoreException and NoSuchAlgorithmException leave factory null. A
            // KeyManagementException is printed and the factory is still taken from the context.
            factory = sslContext.getSocketFactory();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return factory;
    }

    /**
     * Builds a socket factory that trusts only a CA certificate stored in the external files
     * directory. When that file is absent it uses the platform default factory.
     */
    public static javax.net.SocketFactory getIotFactory(Context context) {
        File filesDir = context.getExternalFilesDir("");
        File caCertFileDir = new File(filesDir, "");
        boolean exists = caCertFileDir.exists();
        // The fallback uses SSLContext.getDefault(), so connections still run with platform trust
        // when the certificate has not been downloaded yet.
        if (!exists) {
            Logger.i("tag", "");
            try {
                return SSLContext.getDefault().getSocketFactory();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }
        }
        SocketFactory factory = null;
        InputStream caCertIS = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("");
            caCertIS = new FileInputStream(caCertFileDir);
            X509Certificate ca = (X509Certificate) cf.generateCertificate(caCertIS);
            // A new in-memory key store holds only the loaded CA under the alias "ca-certificate".
            // Trust managers built from it accept only chains that lead to that certificate.
            KeyStore keyStore = KeyStore.getInstance("");
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca-certificate", ca);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("");
            tmf.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("");
            // An explicit SecureRandom is supplied, while key managers are null, so no client
            // certificate is offered.
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            factory = sslContext.getSocketFactory();
            Logger.i("tag", "");
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            Logger.i("tag", "--->" + e.getMessage());
            Logger.i("tag", "--->" + e.toString());
            Logger.i("tag", "--->" + e.getLocalizedMessage());
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // Any failure while reading the certificate or building the context returns null rather
        // than the default factory.
        return factory;
    }

    /**
     * Wraps user parameters in the envelope with action "sync", used for pushing user-level
     * settings.
     */
    public static String setUserParamsJson(BaseJSONObject params) {
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("code", 100001);
        jsonObject.put("action", "sync");
        jsonObject.put("name", "");
        jsonObject.put("", params);
        return jsonObject.toString();
    }

    /**
     * Builds the get envelope for user parameters, with no channel field.
     */
    public static String getUserParamsJson(BaseJSONObject params) {
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("code", 100001);
        jsonObject.put("action", "get");
        jsonObject.put("", params);
        jsonObject.put("name", "");
        return jsonObject.toString();
    }

    /**
     * Treats the large and xlarge screen size buckets as tablets. Normal and small screens return
     * false.
     */
    public static boolean isPad(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        int screenSize = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Formats a serial number for connecting. A 9-character serial gets seven zeros in front, for
     * 16 characters. Any other serial loses its first four characters, and one shorter than four
     * characters throws StringIndexOutOfBoundsException.
     */
    public static String formatSn(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return "";
        }
        // For example, "123456789" becomes "0000000123456789", while "ABCD12345678" becomes
        // "12345678".
        if (sn.length() == 9) {
            return "0000000" + sn;
        }
        return sn.substring(4);
    }

    /**
     * Pads a 9-character licence id with eleven zeros to 20 characters, so "123456789" becomes
     * "00000000000123456789". Other ids are returned unchanged, and an empty id yields an empty
     * result.
     */
    public static String formatLicenceId(String licenceId) {
        if (TextUtils.isEmpty(licenceId)) {
            return "";
        }
        if (licenceId.length() == 9) {
            return "00000000000" + licenceId;
        }
        return licenceId;
    }

    /**
     * Builds IoT-hub request headers carrying the product key, device name and a millisecond
     * timestamp. It adds an HMAC-SHA1 signature keyed by deviceSecret over a string formatted from
     * the same three values.
     */
    public static HashMap<String, String> getIothubHeads(String productKey, String deviceName, String deviceSecret) {
        HashMap<String, String> headMaps = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        // 请求时间戳, 以毫秒为单位
        String timeStampStr = String.valueOf(timeStamp);
        headMaps.put("X-Ca-ProductKey", productKey);
        headMaps.put("X-Ca-DeviceName", deviceName);
        headMaps.put("X-Ca-Timestamp", timeStampStr);
        // The timestamp string is the same one placed in X-Ca-Timestamp, so the server can rebuild
        // the signed text from the headers.
        String convertString = String.format("", productKey, deviceName, timeStampStr);
        String signature;
        try {
            signature = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(convertString, deviceSecret));
            headMaps.put("", signature);
        } catch (Exception e) {
            // On signing failure the signature header is still present, so the request goes out
            // unsigned instead of being dropped.
            headMaps.put("", "");
            Logger.e(TAG, e.getMessage());
        }

        return headMaps;
    }

    /**
     * 获取时差 秒为单位
     */
    public static int getOffset() {
        // Uses the default zone's raw offset, so the result is the standard offset and daylight
        // saving is not added.
        int zoneOffset = (TimeZone.getDefault()).getRawOffset();//获取时区的毫秒差
        Date date = new Date();//得到Date对象，内部其实是一个long，即1970年1月1日UTC 00:00到该对象之间的毫秒数的编码
        Calendar cal = Calendar.getInstance();//获取Calendar实例
        cal.setTime(date);//将cal的各个域做相应的计算
        int dstOffset = cal.get(Calendar.DST_OFFSET);
        // For a zone at UTC+8 the raw offset is 28,800,000 ms, which becomes 28800 seconds.
        int offset = zoneOffset / 1000;
        return offset;
    }

    /**
     * Builds a dot-separated token from a header object and the params object, each encoded with
     * BaseUtils.encode. It appends an HMAC-SHA1 signature over those first two parts, keyed by
     * appSecret.
     */
    public static HashMap<String, String> getOKHttpHeaderParams(Map<String, String> params, String appSecret) {
        HashMap<String, String> headMaps = new HashMap<>();
        String signature;
        String headerStr;
        //head
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("", "");
        headerParams.put("", "");
        BaseJSONObject object = new BaseJSONObject();
        // The JSON text follows HashMap iteration order, and the signature covers that exact text,
        // so the token itself must be verified rather than rebuilt.
        for (Map.Entry<String, String> entry : headerParams.entrySet()) {
            object.put(entry.getKey(), entry.getValue());
        }
        //payload
        BaseJSONObject paramsJson = new BaseJSONObject();
        // Every request parameter is copied into the payload as a string value.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            paramsJson.put(entry.getKey(), entry.getValue());
        }
        // The signed input is header part "." payload part, and the token appends "." plus the
        // signature. An empty signature after a failure still leaves a trailing dot.
        headerStr = BaseUtils.encode(object.toString().getBytes()) + "." + BaseUtils.encode(paramsJson.toString().getBytes());
        //signature
        try {
            signature = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(headerStr, appSecret));

        } catch (Exception e) {
            signature = "";
            Logger.e(TAG, e.getMessage());
        }
        String jsonWebToken = headerStr + "." + signature;
        headMaps.put("", jsonWebToken);
        headMaps.put("phoneType", FenrofenUser.getInstance().getPhoneType());
        return headMaps;
    }

    /**
     * Builds signed headers for a request to the given URL after ServerUrlUtils.getRealUrl
     * normalises it. The signed text joins the URL, the user token, the millisecond timestamp and
     * a six-digit nonce.
     */
    public static HashMap<String, String> getOKHttpHeader(String url) {
        url = ServerUrlUtils.getRealUrl(url);
        String USERTOKEN = "";
        String APPSECRET = "";

        HashMap<String, String> headMaps = new HashMap<>();

        // nextInt(100000, 999999) gives a six-digit nonce, which changes the signature on each
        // call even within the same millisecond.
        long nonce = nextInt(100000, 999999);
        long current_milli_time = System.currentTimeMillis();
        // When logged in, the user token serves both as a header value and as the HMAC key.
        // Otherwise both keep their initial values.
        if (UserRequestManager.getInstance().isLogin()) {
            USERTOKEN = UserRequestManager.getInstance().getUserInfo().getUserToken();
            APPSECRET = USERTOKEN;
        }

        String stringToSign = "";
        // The timestamp and nonce inside the signed text are the same values later put in the
        // headers, so the server can rebuild the string.
        stringToSign = stringToSign
                + url
                + ""
                + USERTOKEN
                + "|X-Ca-Timestamp=" + current_milli_time
                + "|X-Ca-Nonce=" + nonce;
        String signature;
        try {
            // Headers are added only after signing succeeds. A signing failure returns an empty
            // map, so the request is sent with no signature headers.
            signature = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(stringToSign, APPSECRET));
            headMaps.put("X-Ca-Timestamp", current_milli_time + "");
            headMaps.put("", USERTOKEN);
            headMaps.put("X-Ca-Nonce", nonce + "");
            headMaps.put("", signature);

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

        return headMaps;
    }

    /**
     * Returns the manifest versionName, or "2.0.0" if the package lookup fails. It can be null
     * when the manifest sets no versionName.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "2.0.0";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns the int versionCode as a decimal string, or an empty string when the package lookup
     * fails.
     */
    public static String getAppVersionCode(Context context) {
        String versionCode = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * A null context returns "google". Otherwise the APP_STORE_CHANNEL meta-data value is
     * returned.
     */
    public static String getAppStoreChannel(Context ctx) {
        String channel = "";
        if (ctx == null) {
            return "google";
        }

        ApplicationInfo appInfo = null;
        try {
            appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, e.getMessage());
        }
        if (appInfo != null) {
            // When the key is absent the result is null rather than an empty string, and a
            // manifest without meta-data gives a null metaData bundle.
            channel = appInfo.metaData.getString("APP_STORE_CHANNEL");
        }

        return channel;
    }

    /**
     * Returns true for any argument, null included.
     */
    public static boolean needCacheAct(NonCoreInfo coreInfo) {
        return true;
    }

    /**
     * Returns the first bean in list order whose isDisplay() is true, or null if none is displayed
     * or the bean is null. The list itself must not be null.
     */
    public static NonCoreInfo.NonCoreBean.ActBean getPriorityActBean(NonCoreInfo.NonCoreBean nonCoreBean) {
        if (nonCoreBean == null) {
            return null;
        }
        List<NonCoreInfo.NonCoreBean.ActBean> actCodeActivityList = nonCoreBean.getActCodeActivityList();
        if (actCodeActivityList.size() > 0) {
            for (NonCoreInfo.NonCoreBean.ActBean actBean : actCodeActivityList) {
                if (actBean.isDisplay()) {
                    return actBean;
                }
            }
        }
        return null;
    }


    /**
     * Returns the sorted camera tags parsed from the device's msc array.
     */
    public static int[] getMultiCameraTags(CameraInfo cameraInfo) {
        String msc = cameraInfo.getMsc();
        // A device with no msc that supports the private video format is treated as having a
        // single camera with tag 0.
        if (TextUtils.isEmpty(msc) && FenrofenDeviceUtil.isSupportVideoPrivateFormat(cameraInfo)) {
            return new int[]{0};
        }
        int[] tagItem = null;
        try {
            // When msc is empty and that shortcut does not apply, parsing throws and the method
            // returns null. Callers must handle a null array.
            BaseJSONArray mscArray = new BaseJSONArray(msc);
            int size = mscArray.length();
            tagItem = new int[size];
            for (int j = 0; j < size; j++) {
                BaseJSONObject baseJSONObject = mscArray.optJSONObject(j);
                int tag = baseJSONObject.optInt("");
                tagItem[j] = tag;
            }
            // Sorting puts tags in ascending order whatever order the device listed them in. An
            // exception part-way through skips the sort and leaves zeros in the unfilled slots.
            Arrays.sort(tagItem);
        } catch (Exception ignored) {
        }
        return tagItem;
    }

    public static String getA() {
        return BaseUtils.getDecodeString("");
    }

    public static String getB() {
        return BaseUtils.getDecodeString("");
    }

    /**
     * Checks up to 40 running services for a class name equal to serviceName.
     */
    public static boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Services beyond the first 40 returned are not examined, so a running service may be
        // reported as absent.
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(40);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    /**
     * Maps the current configuration's language to the code the server expects. The first matching
     * branch wins, and a language matched by no branch is returned exactly as Locale.getLanguage()
     * gives it.
     */
    public static String getLangType(Context context) {
        String lanugage = "";
        Locale locale = context.getResources().getConfiguration().locale;
        lanugage = locale.getLanguage();
        // Partner "51" takes a separate two-way mapping and skips every other branch.
        if (FenrofenSmartSdk.partnerId != null && FenrofenSmartSdk.partnerId.equals("51")) {
            if (lanugage.startsWith("")) {
                lanugage = "";
            } else {
                lanugage = "";
            }
        } else if (lanugage.startsWith("") && (locale.getCountry().equals("") || locale.getCountry().equals(""))) {
            lanugage = "";
            // Within the country-specific branch, partner "39" replaces the code chosen just
            // above.
            if (FenrofenSmartSdk.partnerId != null && FenrofenSmartSdk.partnerId.equals("39")) {
                lanugage = "";
            }
        } else if (lanugage.equalsIgnoreCase("")) {
            lanugage = "";
        } else if (lanugage.startsWith("")) {
            lanugage = "";
        } else if (lanugage.startsWith("")) {
            lanugage = "";
        } else if (lanugage.startsWith("")) {
            lanugage = "";
        } else if (lanugage.startsWith("")) {
            lanugage = "";
        } else if (lanugage.startsWith("")) {
            lanugage = "";
        } else if (lanugage.startsWith("")) {
            lanugage = "";
        } else if (lanugage.startsWith("")) {
            lanugage = "";
        } else if (lanugage.equals("")) {
            lanugage = "";
        } else if (lanugage.equals("")) {
            lanugage = "";
        } else if (lanugage.startsWith("")) {
            lanugage = "";
        } else if (lanugage.startsWith("")) {
            lanugage = "";
        } else if (lanugage.startsWith("")) {
            lanugage = "";
        }
        return lanugage;
    }

    /**
     * Writes a fresh M3U8 playlist for the given videos at originPath and returns that path. The
     * path is returned even if writing failed, because IO errors are only printed.
     */
    public static String getM3U8Path(List<VideoInfo> videoInfos, String originPath) {
        Logger.i(TAG, "generate M3U8 path:" + originPath);
        File m3u8File = new File(originPath);
        // Deleting first means the append below starts from an empty file, so the playlist is
        // always rewritten, never extended.
        if (m3u8File.exists()) {
            m3u8File.delete();
        }
        try {
            if (!m3u8File.exists()) {
                m3u8File.getParentFile().mkdirs();
                m3u8File.createNewFile();
            }
            String content = CloudPlaybackUtil.generateM3U8Content(videoInfos);
            // getBytes() uses the platform default charset for the playlist text.
            FileOutputStream fos = new FileOutputStream(m3u8File, true);
            fos.write(content.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The return value is just the input path, so it tells the caller nothing about success.
        return originPath;
    }

    /**
     * Runs FFmpeg to convert the playlist at originM3U8Path into an MP4 at mp4path and returns
     * FFmpeg's result, where 0 means success.
     */
    public static int downloadMp4FromM3U8(String originM3U8Path, String mp4path, String password) {


        File mp4File = new File(mp4path);
        if (mp4File.exists()) {
            mp4File.delete();
        }
        Logger.i(TAG, "generate mp4 path:" + mp4path);
        ArrayList<String> list = new ArrayList<>();
        list.add("");
        // The decryption option and its password are inserted only when a password is given, ahead
        // of the input arguments.
        if (!TextUtils.isEmpty(password)) {
            list.add("-dec");
            list.add(password);
        }
        list.add("");
        list.add(originM3U8Path);
        list.add("");
        // "copy" makes FFmpeg remux the streams without re-encoding.
        list.add("copy");
        list.add("");
        list.add(mp4path);

        String[] strings = new String[list.size()];
        // The argument count passed is the list size, matching the array FFmpeg receives.
        int result = FenrofenFFmpeg.ffmpegCmd(list.size(), list.toArray(strings));
        Logger.i(TAG, "strings1=" + Arrays.toString(strings));
        Logger.i(TAG, "download mp4 result:" + result);

        // On success the playlist is deleted. On failure any partial MP4 is deleted, so only a
        // complete output file remains.
        if (result == 0) {
            new File(originM3U8Path).delete();
        } else {
            File deleteMp4File = new File(mp4path);
            if (deleteMp4File.exists()) {
                deleteMp4File.delete();
            }
        }
        return result;
    }

    /**
     * Maps a picker position to a lighting duration in seconds. Positions 0 to 5 give 10 to 60 in
     * steps of 10, and positions 6 to 11 give 300 to 1800 in steps of 300. Position 0 and any
     * unknown position give 10.
     */
    public static int PositionToLightingDuration(int position) {
        int duration = 10;
        switch (position) {
            case 1:
                duration = 20;
                break;
            case 2:
                duration = 30;
                break;
            case 3:
                duration = 40;
                break;
            case 4:
                duration = 50;
                break;
            case 5:
                duration = 60;
                break;
            case 6:
                duration = 300;
                break;
            case 7:
                duration = 600;
                break;
            case 8:
                duration = 900;
                break;
            case 9:
                duration = 1200;
                break;
            case 10:
                duration = 1500;
                break;
            case 11:
                duration = 1800;
                break;
        }
        return duration;
    }

    /**
     * Inverse of PositionToLightingDuration. Any duration not in the table, such as 45, selects
     * position 0, the 10-second entry.
     */
    public static int lightingDurationToPosition(int lightingDuration) {
        int selPosition = 0;
        switch (lightingDuration) {
            case 10:
                selPosition = 0;
                break;
            case 20:
                selPosition = 1;
                break;
            case 30:
                selPosition = 2;
                break;
            case 40:
                selPosition = 3;
                break;
            case 50:
                selPosition = 4;
                break;
            case 60:
                selPosition = 5;
                break;
            case 300:
                selPosition = 6;
                break;
            case 600:
                selPosition = 7;
                break;
            case 900:
                selPosition = 8;
                break;
            case 1200:
                selPosition = 9;
                break;
            case 1500:
                selPosition = 10;
                break;
            case 1800:
                selPosition = 11;
                break;
        }
        return selPosition;
    }

    /**
     * Maps the device sleep mode text to an index: "on" to 1, "time" to 2, "geographic" to 3, and
     * "off" or anything else to 0. A null value throws, because a switch on a String dereferences
     * it.
     */
    public static int p2pToSleepMode(String value) {
        int sleepMode;
        switch (value) {
            case "on":
                sleepMode = 1;
                break;
            case "time":
                sleepMode = 2;
                break;
            case "geographic":
                sleepMode = 3;
                break;
            case "off":
            default:
                sleepMode = 0;
                break;
        }
        return sleepMode;
    }

    /**
     * Maps a sleep mode index back to device text, with 3 and any unknown index sharing one
     * branch.
     */
    public static String sleepModeToP2p(int sleepMode) {
        String value;
        switch (sleepMode) {
            case 0:
                value = "";
                break;
            case 1:
                value = "";
                break;
            case 2:
                value = "";
                break;
            case 3:
            default:
                value = "";
                break;
        }
        return value;
    }

    /**
     * "wire" maps to 1, "both" to 2, and "battery" or any other text to 0.
     */
    public static int p2pToPowerType(String value) {
        int type;
        switch (value) {
            case "wire":
                type = 1;
                break;
            case "both":
                type = 2;
                break;
            case "battery":
            default:
                type = 0;
                break;
        }
        return type;
    }

    /**
     * "charging" maps to 1, "charged" to 2, and "discharging" or any other text to 0.
     */
    public static int p2pToChargeStatus(String value) {
        int status;
        switch (value) {
            case "charging":
                status = 1;
                break;
            case "charged":
                status = 2;
                break;
            case "discharging":
            default:
                status = 0;
                break;
        }
        return status;
    }

    /**
     * Device PIR levels 1 to 3 become UI levels 0 to 2, one lower. Any other device value becomes
     * the middle level 1.
     */
    public static int p2pToPirSensitivity(int value) {
        int sensitivity;
        switch (value) {
            case 1:
                sensitivity = 0;
                break;
            case 3:
                sensitivity = 2;
                break;
            case 2:
                sensitivity = 1;
                break;
            default:
                sensitivity = 1;
                break;
        }
        return sensitivity;
    }

    /**
     * Inverse of p2pToPirSensitivity: UI levels 0 to 2 become device levels 1 to 3, and unknown
     * levels become 2, so the middle setting round-trips.
     */
    public static int pirSensitivityToP2p(int sensitivity) {
        int value;
        switch (sensitivity) {
            case 0:
                value = 1;
                break;
            case 2:
                value = 3;
                break;
            case 1:
                value = 2;
                break;
            default:
                value = 2;
                break;
        }
        return value;
    }

    /**
     * Device value 2 maps to UI 2, and 6 to UI 0. Every other value, including 4, maps to the
     * middle level 1.
     */
    public static int p2pToMotionSensitivity(int value) {
        int sensitivity;
        switch (value) {
            case 2:
                sensitivity = 2;
                break;
            case 6:
                sensitivity = 0;
                break;
            default:
                sensitivity = 1;
                break;
        }
        return sensitivity;
    }

    /**
     * Inverse mapping: UI 1 and unknown levels are sent as 4, so device values other than 2, 4 and
     * 6 come back as 4 after a round trip.
     */
    public static int motionSensitivityToP2p(int sensitivity) {
        int value;
        switch (sensitivity) {
            case 0:
                value = 6;
                break;
            case 2:
                value = 2;
                break;
            case 1:
            default:
                value = 4;
                break;
        }
        return value;
    }

    /**
     * Reverses the scale: device 0 is UI 2, device 2 is UI 0, and 1 or anything else is the middle
     * level 1.
     */
    public static int p2pToSoundSensitivity(int value) {
        int sensitivity;
        switch (value) {
            case 0:
                sensitivity = 2;
                break;
            case 2:
                sensitivity = 0;
                break;
            case 1:
            default:
                sensitivity = 1;
                break;
        }
        return sensitivity;
    }

    /**
     * Performs the same reversal as p2pToSoundSensitivity, so each function undoes the other for
     * 0, 1 and 2.
     */
    public static int soundSensitivityToP2p(int sensitivity) {
        int value;
        switch (sensitivity) {
            case 0:
                value = 2;
                break;
            case 2:
                value = 0;
                break;
            case 1:
            default:
                value = 1;
                break;
        }
        return value;
    }

    /**
     * Device 0 maps to 3, 2 to 2, and 3 to 1. Device 1 and unknown values map to 0.
     */
    public static int p2pToNetMode(int value) {
        int netMode;
        switch (value) {
            case 0:
                netMode = 3;
                break;
            case 2:
                netMode = 2;
                break;
            case 3:
                netMode = 1;
                break;
            case 1:
            default:
                netMode = 0;
                break;
        }
        return netMode;
    }


    /**
     * UI value 1 is sent as device value 3. Anything else is sent as 0.
     */
    public static int mirrorToP2p(int mirror) {
        int value;
        if (mirror == 1) {
            value = 3;
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Only device value 3 reads as mirrored, so values such as 1 or 2 report 0.
     */
    public static int p2pToMirror(int value) {
        int mirror;
        if (value == 3) {
            mirror = 1;
        } else {
            mirror = 0;
        }
        return mirror;
    }


    /**
     * Only device value 1 counts as on. Every other value, including 2, reads as off.
     */
    public static int p2pToLightStatus(int value) {
        int status;
        if (value == 1) {
            status = 1;
        } else {
            status = 0;
        }
        return status;
    }

    /**
     * UI 0 is sent as 2 and UI 1 as 1, and other values as 0. p2pToLightStatus(2) gives 0, so off
     * round-trips.
     */
    public static int lightStatusToP2p(int value) {
        int status;
        if (value == 0) {
            status = 2;
        } else if (value == 1) {
            status = 1;
        } else {
            status = 0;
        }
        return status;
    }

    /**
     * Durations 20, 40 and 60 map to positions 1, 2 and 3. Any other duration maps to position 0.
     */
    public static int lightDurationToPosition(int duration) {
        int position;
        switch (duration) {
            case 20:
                position = 1;
                break;
            case 40:
                position = 2;
                break;
            case 60:
                position = 3;
                break;
            default:
                position = 0;
        }
        return position;
    }

    /**
     * A zero-based variant of lightDurationToPosition. Because 20 and unknown durations both give
     * position 0, the caller cannot tell them apart.
     */
    public static int lightDurationToPosition2(int duration) {
        int position;
        switch (duration) {
            case 20:
                position = 0;
                break;
            case 40:
                position = 1;
                break;
            case 60:
                position = 2;
                break;
            default:
                position = 0;
        }
        return position;
    }

    /**
     * Inverse of lightDurationToPosition: positions 1 to 3 give 20, 40 and 60 seconds, and
     * position 0 or any other gives 0.
     */
    public static int positionToLightDuration(int position) {
        int duration;
        switch (position) {
            case 1:
                duration = 20;
                break;
            case 2:
                duration = 40;
                break;
            case 3:
                duration = 60;
                break;
            default:
                duration = 0;
        }
        return duration;
    }

    /**
     * Inverse of lightDurationToPosition2: positions 0 to 2 give 20, 40 and 60 seconds, and any
     * other position falls back to 20.
     */
    public static int positionToLightDuration2(int position) {
        int duration;
        switch (position) {
            case 0:
                duration = 20;
                break;
            case 1:
                duration = 40;
                break;
            case 2:
                duration = 60;
                break;
            default:
                duration = 20;
        }
        return duration;
    }

    /**
     * Treats an MQTT message as expired when the login time it carries is earlier than the current
     * user's login time. Invalid JSON, or no user login time, gives false.
     */
    public static boolean isExpiredMqttMessage(String message) {
        boolean expired = false;
        try {
            BaseJSONObject json = new BaseJSONObject(message);
            // Messages wrapped in a "msg" object are unwrapped so the login time is read from the
            // inner payload.
            if (json.has("msg")) {
                json = json.optBaseJSONObject("msg");
            }
            UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
            // A missing login field reads as 0, so such a message counts as expired whenever the
            // user has a login time.
            long msgLogin = json.optLong("", 0L);
            if (userInfo != null && userInfo.getLoginTime() != null) {
                // The stored login time is a string parsed with Long.valueOf. A non-numeric value
                // throws NumberFormatException, which the JSONException handler does not catch.
                expired = msgLogin < Long.valueOf(FenrofenUser.getInstance().getUserInfo().getLoginTime());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return expired;
    }

    /**
     * Converts a temperature reported in thousandths, so 23500 becomes 23.5.
     */
    public static double getTemperature(double temperature) {
        return (temperature / 1000.00);
    }

    /**
     * Device store type 0 maps to 1, and every other value maps to 0.
     */
    public static int p2pToStoreType(int storeType) {
        int type;
        switch (storeType) {
            case 0:
                type = 1;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

    /**
     * Applies the same mapping as p2pToStoreType, so 0 and 1 swap in both directions, and any
     * other input gives 0.
     */
    public static int storeTypeToP2p(int storeType) {
        int type;
        switch (storeType) {
            case 0:
                type = 1;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

}
