/*
 * Buffers log text into one file on a dedicated background thread and periodically uploads the
 * newly appended part of that file over HTTP. Each public entry point except setParams,
 * setReportCloudLogEnable and reportLog only posts a message to LogHandler, so file creation,
 * writes, reads and timer-driven uploads all run in order on the one looper thread. start() clears
 * the log directory, opens a fresh timestamped file and begins a ten-second timer that posts
 * upload requests. stop() closes the writer, cancels the timer and queues a last upload that
 * resets the upload offset. The URL parameters and the enable flag are read at upload time, not at
 * start.
 */
package com.tencent.xnet;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

public class CoreLogger implements Handler.Callback {

  private static final String   TAG      = CoreLogger.class.getName();
  private static final int MSG_START = 4001;
  private static final int MSG_STOP  = 4002;
  private static final int MSG_REC_LOG_MSG  = 4003;
  private static final int MSG_REPORT_MSG  = 4004;
  private        final HandlerThread logThread;
  private        final LogHandler mLogHandler;
  private               String   mFileName;
  private               File     mFile;
  private               String   mVersion;
  private            String mAppUuid;
  private static String PATH_LOGCAT;
  private static CoreLogger INSTANCE = null;
  /**
   * Created anew by each start and cancelled by stop; its task only posts a message and never
   * touches the file.
   */
  public Timer reportTimer;
  /**
   * Byte offset in the log file up to which content has been uploaded; reset to 0 when a final
   * report succeeds or a new log file is started.
   */
  private volatile int totalReportSize = 0;
  /**
   * Bytes read in the current upload attempt; they are added to totalReportSize only when the
   * server answers 200.
   */
  private volatile int currentReportSize = 0;
  private FileOutputStream out = null;
  private RandomAccessFile in = null;
  private boolean mlogEnable = false;

  /**
   * The Context is used only here, to fix the log directory; the thread is started before
   * LogHandler is built so that its looper exists.
   */
  private CoreLogger(Context context) {
    init(context);
    logThread = new HandlerThread(TAG);
    logThread.start();
    mLogHandler = new LogHandler(logThread.getLooper(), this);
  }

  /**
   * Only the first caller's Context is used; later calls return the existing instance unchanged.
   */
  public static CoreLogger getInstance(Context context) {
    if (INSTANCE == null) {
      INSTANCE = new CoreLogger(context);
    }
    return INSTANCE;
  }

  public void init(Context context) {
    PATH_LOGCAT = context.getFilesDir().getAbsolutePath() + File.separator + "p2p_logs";
    File localFile = new File(PATH_LOGCAT);
    if (!localFile.exists()) {
      boolean mk = localFile.mkdirs();
      if (mk) {
        Log.e(TAG,"创建日志目录成功");
      } else {
        Log.e(TAG,"创建日志目录失败");
      }
    }
  }

  /**
   * Sends logData as a UTF-8 POST body. With delete=true the pending size is zeroed first and a
   * 200 response resets the offset to 0; otherwise a 200 adds currentReportSize to the offset. Any
   * other status or an exception leaves the offset where it was, so the same bytes are read again
   * on the next tick.
   */
  public void reportLog(String logData, boolean delete)  {
    if (delete) {
      currentReportSize = 0 ;
    }
    // Text shorter than two characters is not sent and the offset does not move, so those bytes
    // are part of the next read.
    if (logData.length() < 2) {
      return;
    }
    try {
      String url = String.format("https://rtlog.qvb.qcloud.com/upload/p2p.log?uuid=%s&version=%s&platform=iot-android&type=data", mAppUuid, mVersion);
      HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
      conn.setRequestMethod("POST");
      conn.setDoOutput(true);
      byte[]  postdata = logData.getBytes(StandardCharsets.UTF_8);
      OutputStream op = conn.getOutputStream();
      op.write(postdata);
      op.close();

      if (conn.getResponseCode() == 200) {
        if (delete) {
          totalReportSize = 0;
        } else {
          totalReportSize += currentReportSize;
        }
        Log.e(TAG, "reportLog Log reported successfully");
      } else {
        Log.e(TAG, "reportLog Failed to report log");
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.e(TAG,"reportLog" +  e.toString());
    }
  }

  /**
   * Reads everything between the uploaded offset and the current end of the file. For a 1500-byte
   * file with 1000 bytes uploaded, it seeks to 1000 and reads 500 bytes. With uploads disabled the
   * bytes are read but the offset stays, so the same range is read again later.
   */
  private void reportMsgInternal(boolean delete) {
    // Before the first start there is no reader, so upload requests are ignored.
    if (in == null) {
      return;
    }
    currentReportSize = (int) mFile.length() - totalReportSize ;
    byte[] logbytes = new byte[currentReportSize];
    try {
      in.seek(totalReportSize);
      in.read(logbytes);
      if (mlogEnable) {
        reportLog(new String(logbytes), delete);
      }
    } catch (IOException e)
    {
      e.printStackTrace();
      Log.e(TAG,"reportMsgInternal error" +  e.toString());
    }

  }

  /**
   * Runs on the Timer's thread and only hands an upload request with delete=false to the log
   * thread, which keeps file access on that thread.
   */
  public class ReportTask extends TimerTask {
    @Override
    public void run() {
      Log.i(TAG, "ReportTask run");
      mLogHandler.obtainMessage(MSG_REPORT_MSG, false).sendToTarget();
    }
  }

  /**
   * Runs on the log thread. Files from earlier sessions are removed before the new one is created,
   * and the offset is reset so reading starts at byte 0 of the new file.
   */
  private void startInternal() {
    //1.清理之前的日志
    deleteFolder( new File(PATH_LOGCAT));
    //2.创建当前日志文件
    mFileName = "log_"+getFileName()+".log";
    mFile = new File(PATH_LOGCAT, mFileName);
    totalReportSize = 0;
    //3.打开日志文件的读写流
    try
    {
       // The writer appends while a separate read-only handle serves uploads, so reading never
       // moves the write position.
       out = new FileOutputStream(mFile, true);
       in = new RandomAccessFile(mFile, "r");
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      Log.e(TAG,"创建日志文件的读和写的流成功" +  e.toString());
    }

    reportTimer = new Timer();
    // First upload request 10 s after start, then one every 10 s.
    reportTimer.schedule(new ReportTask(), 10 * 1000, 10  * 1000);
  }

  /**
   * Removes only regular files directly inside the folder; subfolders are left, and a path that is
   * not a directory is a no-op.
   */
  private void deleteFolder(File folder) {
    if (folder.isDirectory()) {
      Log.i(TAG, "folder.isDirectory  yes");
      File[] listFiles = folder.listFiles();
      if (listFiles != null) {
        for (File f : listFiles) {
          if (f.isFile()) {
            boolean result = f.delete();
            Log.i(TAG, "file is delete : " + result);
          }
        }
      }
    } else {
      Log.i(TAG, "folder.isDirectory  no");
    }
  }

  /**
   * Afterwards addLogInternal drops messages because out is null. The reader stays open, so the
   * final upload that stop() queues next can still read the file.
   */
  private void stopInternal() {
    if (out != null) {
      try {
        out.close();
      } catch (IOException e) {
        e.printStackTrace();
        Log.e(TAG,"addLogInternal out.close " +  e.toString());
      }
      out = null;
    }
    if (reportTimer != null) {
      reportTimer.cancel();
    }
  }

  public void start() {
    Log.i(TAG, "start");
    mLogHandler.obtainMessage(MSG_START).sendToTarget();
  }

  /**
   * The two messages are handled in order: writing stops first, then a final upload with
   * delete=true sends what remains.
   */
  public void stop() {
    Log.i(TAG, "stop");
    mLogHandler.obtainMessage(MSG_STOP).sendToTarget();
    mLogHandler.obtainMessage(MSG_REPORT_MSG, true).sendToTarget();
  }

  public void setParams(String appuuid, String version){
    mAppUuid = appuuid;
    mVersion = version;
  }

  /**
   * Callable from any thread; the text is written later on the log thread.
   */
  public void addLog( String msg1) {
    mLogHandler.obtainMessage(MSG_REC_LOG_MSG, msg1).sendToTarget();
  }

  /**
   * Empty strings and messages arriving before start or after stop are dropped. Bytes use the
   * platform default charset, and reportMsgInternal decodes them the same way before reportLog
   * re-encodes them as UTF-8.
   */
  private void addLogInternal( String msg1) {
    try {
      if (msg1.length() == 0)
      {
        return;
      }
      if (out != null)
      {
        out.write(msg1.getBytes());
      }
    } catch (IOException e) {
      e.printStackTrace();
      Log.e(TAG,"addLogInternal IOException " +  e.toString());
    }
  }
  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what)
    {
      case MSG_START:
        startInternal();
        break;
      case MSG_STOP:
        stopInternal();
        break;
      case MSG_REC_LOG_MSG:
        addLogInternal((String) msg.obj);
        break;
      case MSG_REPORT_MSG:
        reportMsgInternal((boolean) msg.obj);
        break;
      default:
        break;
    }
    return false;
  }

  private String getFileName() {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
    String d = format.format(new Date(System.currentTimeMillis()));
    return d;
  }

  public void setReportCloudLogEnable(boolean b) {
    mlogEnable = b;
  }

  public static class LogHandler extends Handler {
    public LogHandler(Looper looper, Callback callback) {
      super(looper, callback);
    }

    /**
     * Posts the runnable to this handler's looper and blocks the caller until it has run. Called
     * from the looper's own thread it would wait forever, because the posted task could never
     * start.
     */
    public void runAndWaitDone(final Runnable runnable) {
      final CountDownLatch countDownLatch = new CountDownLatch(1);
      post(new Runnable() {
        @Override
        public void run() {
          runnable.run();
          countDownLatch.countDown();
        }
      });
      try {
        countDownLatch.await();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
