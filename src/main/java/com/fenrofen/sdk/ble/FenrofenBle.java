/*
 * Wraps the FastBle BleManager singleton in static calls for scanning, connecting, MTU,
 * notifications and writes. init must run before write or enableNotify: it configures the manager
 * and creates bleScheduler, the single-thread scheduler those two run their BLE work on.
 * Multi-packet writes go out one packet at a time with retries, and notify setup is retried once.
 * Both report through FenrofenBleOpCallback on the Android main thread. Incoming notification data
 * passes through a FenrofenBleTransProtocol.Parser before it reaches the caller.
 */
package com.fenrofen.sdk.ble;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.scan.BleScanRuleConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

class FenrofenBle {
    /**
     * Created by the first init and reused by later init calls. Its single thread runs the queued
     * BLE operations one after another.
     */
    private static Scheduler bleScheduler;

    public static void init(Application context) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().setAutoConnect(false)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().init(context);                  //初始化
        BleManager.getInstance().setConnectOverTime(20000); //设置连接超时时间
        BleManager.getInstance().setReConnectCount(10);   //设置重连次数
        // Library logging is turned on only for debuggable builds.
        boolean debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        BleManager.getInstance().enableLog(debug);
        if (bleScheduler == null) {
            bleScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
        }
    }

    /**
     * Calls BleManager.destroy rather than clearing one cache, and disconnect calls it after every
     * disconnect.
     */
    public static void clearAllCache() {
        BleManager.getInstance().destroy();
    }

    public static void cancelScan() {
        if (BleManager.getInstance().getScanSate() != BleScanState.STATE_IDLE) {
            BleManager.getInstance().cancelScan();
        }
    }

    public static void disableBluetooth() {
        BleManager.getInstance().disableBluetooth();
    }

    public static void enableBLe() {
        BleManager.getInstance().enableBluetooth();
    }

    /**
     * Replaces the manager's global scan rule, so this timeout also applies to later scans until
     * another rule is installed, as scanConnect does.
     */
    public static void scan(long scanTimeOut, BleScanCallback callback) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().setAutoConnect(false).setScanTimeOut(scanTimeOut).build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scan(callback);
    }

    /**
     * Stops any running scan first, then installs a name-filtered rule with autoConnect on and
     * lets the manager scan and connect in one call.
     */
    public static void scanConnect(String ssid, BleScanAndConnectCallback callback) {
        //cancel before scan
        cancelScan();
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(true, ssid)   // 只扫描指定广播名的设备
                .setAutoConnect(true)      // 连接时的autoConnect参数，可选，默认false
                .build();

        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scanAndConnect(callback);
    }

    public static void connect(String bleMac, BleGattCallback callback) {
        BleManager.getInstance().connect(bleMac, callback);
    }

    public static void disconnect(BleDevice device) {
        BleManager.getInstance().disconnect(device);
        FenrofenBle.clearAllCache();
    }

    public static void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        BleManager.getInstance().setMtu(device, mtu, callback);
    }

    public static void enableNotify(BleDevice bleDevice, String serviceUuid, String characterUuid, final BleNotifyCallback callback) {
        // Defaults protocolType to 0 for the parser.
        enableNotify(bleDevice, serviceUuid, characterUuid, 0, callback);
    }

    public static void enableNotify(BleDevice bleDevice, final String serviceUuid, final String characterUuid, final int protocolType, final BleNotifyCallback callback) {
        // A new parser is created for each call and captured by the callback below, so every
        // notification for this subscription goes through the same parser.
        final FenrofenBleTransProtocol.Parser parser = new FenrofenBleTransProtocol.Parser(protocolType);

        final InnerRxNotifyCallback notifyCallback = new InnerRxNotifyCallback() {
            @Override
            public void onCharacteristicChanged(byte[] data) {
                byte[] res = parser.parseData(data);
                // The caller receives only non-null parser results; chunks for which the parser
                // returns null are dropped here.
                if (res != null) {
                    callback.onCharacteristicChanged(res);
                }
            }
        };

        // Notify setup runs on bleScheduler and is retried once on failure. The outcome is turned
        // back into calls on the BleNotifyCallback the caller passed.
        doRetryWhenError(new TaskCallback1() {
            @Override
            public void doTask(ObservableEmitter<Object> observableEmitter) {
                // The emitter is attached before notify starts, because InnerRxNotifyCallback
                // reports setup success or failure through it.
                notifyCallback.setEmitter(observableEmitter);
                BleManager.getInstance().notify(bleDevice, serviceUuid, characterUuid, notifyCallback);
            }
        }, new FenrofenBleOpCallback() {
            @Override
            public void onFail(int errCode, String msg) {
                // The failure message is wrapped in an OtherException because BleNotifyCallback
                // expects a BleException.
                callback.onNotifyFailure(new OtherException(msg));
            }

            @Override
            public void onSuccess() {
                callback.onNotifySuccess();
            }
        });
    }

    public static void disableNotify(BleDevice bleDevice, String serviceUuid, String characterUuid) {
        BleManager.getInstance().stopNotify(bleDevice, serviceUuid, characterUuid);
    }

    public static boolean isBlueEnable() {
        return BleManager.getInstance().isBlueEnable();
    }

    @Nullable
    public static Disposable write(BleDevice bleDevice, final String serviceUuid, final String characterUuid, BlePacket bp, FenrofenBleOpCallback callback) {
        if (bp == null || bp.getDataList() == null || bp.getDataList().isEmpty()) {
            callback.onFail(-1, "write data empty");
            return null;
        }
        List<byte[]> list = bp.getDataList();

        // One write callback is shared by all packets. setEmitter swaps in each packet's emitter,
        // which works because packets are written strictly one after another.
        final InnerRxWriteCallback writeCallback = new InnerRxWriteCallback();

        TaskCallback task = (observableEmitter, bytes) -> {
            writeCallback.setEmitter(observableEmitter);
            BleLog.log("write===:" + Arrays.toString(bytes));
            BleManager.getInstance().write(bleDevice, serviceUuid, characterUuid, bytes, false, writeCallback);
        };

        return writeWithRetry(list, task, callback);
    }

    /**
     * Each packet becomes an Observable that completes only when its BleWriteCallback fires.
     * concat subscribes to the next packet only after the previous one completes, so packets go
     * out in list order with one write outstanding. Each packet is wrapped in RetryWithDelay(1,
     * 1000). An error that still escapes makes retry(1) resubscribe the whole chain from the first
     * packet. Example: with three packets, such an error on packet two restarts at packet one, and
     * a second such error ends in one onFail.
     */
    private static Disposable writeWithRetry(List<byte[]> writeList, final TaskCallback task, final FenrofenBleOpCallback callback) {
        return Observable.just(writeList)
                .concatMap(writes -> {
                    // write packet half fail,resend all packet
                    List<Observable<byte[]>> list = new ArrayList<>();
                    for (final byte[] b : writes) {
                        list.add(Observable.<byte[]>create(emitter -> task.doTask(emitter, b))
                                .retryWhen(new RetryWithDelay(1, 1000)));
                    }
                    return Observable.concat(list).subscribeOn(bleScheduler);  //对集合进行遍历，操作
                })
                .collect((Callable<ArrayList<byte[]>>)ArrayList::new, (BiConsumer<ArrayList<byte[]>, byte[]>)ArrayList::add).retry(1)  //collect 操作符用来收集所有的数据并将其转换为指定的一个数据，然后发射这个数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ArrayList<byte[]>>)bytes -> {
                    BleLog.log("write: all ok! ");
                    callback.onSuccess();
                }, (Consumer<Throwable>)throwable -> {
                    BleLog.log("write: ERROR. " + throwable.getMessage());
                    callback.onFail(-1, throwable.getMessage());
                });
    }

    /**
     * Runs the task on bleScheduler and resubscribes once if it signals an error, so the task can
     * run twice. It calls onSuccess for each value emitted and onFail(-1, message) for a final
     * error, both on the main thread.
     */
    private static Disposable doRetryWhenError(TaskCallback1 taskCallback, FenrofenBleOpCallback callback) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> observableEmitter) throws Exception {
                taskCallback.doTask(observableEmitter);
            }
        }).retry(1).subscribeOn(bleScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object s) throws Exception {
                callback.onSuccess();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFail(-1, throwable.getMessage());
            }
        });
    }

    /**
     * Bridges FastBle's notify setup callbacks to an Rx emitter. setEmitter must be called before
     * the manager reports, or these methods read a null emitter. Only setup success or failure
     * goes through the emitter; onCharacteristicChanged is left to the subclass.
     */
    public abstract static class InnerRxNotifyCallback extends BleNotifyCallback {
        private ObservableEmitter<Object> emitter;
        /**
         * Fixed marker object emitted on success, because Rx emitters do not accept null values.
         */
        private final Object signal = new Object();

        public void setEmitter(ObservableEmitter<Object> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            // Reports nothing once the subscriber has disposed the stream.
            if (!emitter.isDisposed()) {
                emitter.onError(new Throwable(exception.getDescription()));
                emitter.onComplete();
            }
        }

        @Override
        public void onNotifySuccess() {
            if (!emitter.isDisposed()) {
                emitter.onNext(signal);
                emitter.onComplete();
            }
        }
    }

    public static class InnerRxWriteCallback extends BleWriteCallback {
        private ObservableEmitter<byte[]> emitter;

        public void setEmitter(ObservableEmitter<byte[]> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onWriteFailure(BleException exception) {
            if (!emitter.isDisposed()) {
                emitter.onError(new Throwable(exception.getDescription()));
                emitter.onComplete();
            }
        }

        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
            if (!emitter.isDisposed()) {
                emitter.onNext(justWrite);
                emitter.onComplete();
            }
        }
    }

    /**
     * doTask must end the emitter with onNext and onComplete, or with onError. Otherwise the write
     * chain never moves on to the next packet.
     */
    public interface TaskCallback {
        void doTask(ObservableEmitter<byte[]> emitter, byte[] justWrite);
    }

    /**
     * Like TaskCallback, but for a single operation with no payload; doRetryWhenError uses it.
     */
    public interface TaskCallback1 {
        void doTask(ObservableEmitter<Object> emitter);
    }
}
