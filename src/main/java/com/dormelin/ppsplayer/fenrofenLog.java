/*
 * Wraps a native logger, loaded from the mrplayer library, behind a single lazily created
 * instance. Every level method goes through print, which drops messages below the static
 * printlevel before calling native Print. For that reason setlevel updates both this Java field
 * and the native level. createlibrarylog does one-time setup: it makes an AndroidJNI directory
 * under the app's external files directory, sets the level to LEVEL_E and passes the path to the
 * native side. The encryption and buried-log methods go straight to native code.
 */
package com.dormelin.ppsplayer;

import android.util.Log;

import com.dormelin.DeviceSdkContext;
import com.dormelin.soloader.MrSoLoader;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Mearilog 打印相关
 *
 */
public class fenrofenLog {
    private static fenrofenLog instance;
    private static String Tag = "mrsdk-java";
    /**
     * Starts at 0 (LEVEL_V), so until setlevel is called every message passes the Java filter.
     */
    private static int printlevel;
    private boolean enableEnc = false;
    /**
     * Set to 1 at the start of the first createlibrarylog call, before any check, so later calls
     * do nothing even if that first call returned early.
     */
    public static int inited = 0;
    /**
     * verbose 打印
     */
    public static final int LEVEL_V = 0;
    /**
     *  Debug 打印
     */
    public static final int LEVEL_D = 1;
    /**
     *  Info 打印
     */
    public static final int LEVEL_I = 2;
    /**
     *  Warning 打印
     */
    public static final int LEVEL_W = 3;
    /**
     *  Error 打印
     */
    public static final int LEVEL_E = 4;

    static {
        MrSoLoader.load("mrplayer");
    }

    /**
     * 日志级别
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FenrofenLogLevel {}

    public static void createlibrarylog(){
        if (inited == 0 ){
            inited = 1;
            File file;
            String path;
            // When there is no external files directory, setup stops here with neither level nor
            // path set, and because inited is already 1 it is never retried.
            if (DeviceSdkContext.getInstance().getContext().getExternalFilesDir("") == null){
                return;
            }
            path = DeviceSdkContext.getInstance().getContext().getExternalFilesDir("").getAbsolutePath() + File.separator + "AndroidJNI/";
            file = new File(path);
            if(!file.exists()){
                file.mkdirs();
            }
            // A failed mkdirs is only logged; the level and path below are still set.
            if(!file.exists()){
                Log.e(Tag, "create log failed:"+ path);
            }
            fenrofenLog.getInstance().setlevel(LEVEL_E);
            fenrofenLog.getInstance().setLogPath(path);
        }
    }

    //open public
    public static fenrofenLog getInstance(){
        if (instance == null) {
            instance = new fenrofenLog();
        }
        return instance;
    }

    public void print(int level, String tag,String log)
    {
        // Example: after createlibrarylog, printlevel is 4, so d (level 1) is dropped and e (level
        // 4) passes through.
        if (level < printlevel)
        {
            return;
        }
        this.Print(level, tag, log);
    }

     //verbose 以便打印详细信息, 如接口函数入参, 出参等
    public void v(String tag,String log)
    {
        print(LEVEL_V, tag, log);
    }

    public native int Print(int level, String tag,String log);

    public void d(String tag,String log)
    {
        print(LEVEL_D, tag, log);
    }

    public void i(String tag,String log)
    {
        print(LEVEL_I, tag, log);
    }

    public void w(String tag,String log)
    {
        print(LEVEL_W, tag, log);
    }

    public void e(String tag,String log)
    {
        print(LEVEL_E, tag, log);
    }

     //设置log等级, 低于该等级的日志不打印
    public void setlevel(int level)
    {
        // Kept in Java so print can filter before calling into native code; the native level is
        // given the same value.
        printlevel = level;
        this.setLogLevel(level);
    }

    private native int setLogLevel(int level);

    public void setLogEncrypt(boolean enable)
    {
        // Stored so isEnableEnc can answer without a native call.
        enableEnc = enable;
        this.enableLogEncrypt(enable);
    }

    public boolean isEnableEnc()
    {
        return enableEnc;
    }

    //private 设置日志加密
    private native int enableLogEncrypt(boolean enable);

    // private 加密原始log
    private native byte[] encLog(byte[] log);

    public byte[] encryptedLog(byte[] log)
    {
        return encLog(log);
    }


    //设置日志路径
    public native int setLogPath(String logPath);

    //埋点接口
    public native int setBuriedLogSwitch(int buriedLogSwitch);

    //埋点接口
    public native int insertBuriedLog(String buriedLog);

    //获取支持的埋点能力
    public native String getSupportedBuriedLogCaps();

    private fenrofenLog()
    {

    }
}
