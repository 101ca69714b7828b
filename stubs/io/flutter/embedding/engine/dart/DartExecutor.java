/*
 * Stand-in for the Flutter embedding (io.flutter, not served here): only the members the app calls.
 */
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import com.mivaro.smartlife.standin.DartSide;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Runs the Dart side (here its stand-in, DartSide) and carries messages between it and the app.
 * As in Flutter, the platform side's handlers and the replies it receives run on the main thread.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> platformHandlers = new ConcurrentHashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean executing;

    public void executeDartEntrypoint(DartEntrypoint entrypoint, List<String> args) {
        if (executing) {
            return;
        }
        executing = true;
        DartSide.main(this, entrypoint.dartEntrypointFunctionName, args);
    }

    public boolean isExecutingDart() {
        return executing;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
        }
    }

    @Override
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    @Override
    public void sendToDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.Result reply = result == null ? null : new MainThreadResult(result);
        MethodChannel.MethodCallHandler handler = dartHandlers.get(channel);
        if (handler == null) {
            if (reply != null) {
                reply.notImplemented();
            }
            return;
        }
        // The Dart side's handler runs straight away on the caller's thread, not queued to a Dart
        // isolate as in Flutter; only the reply is posted to the main thread.
        handler.onMethodCall(call, reply != null ? reply : new MainThreadResult(null));
    }

    @Override
    public void sendToPlatform(String channel, MethodCall call, MethodChannel.Result result) {
        mainHandler.post(() -> {
            MethodChannel.MethodCallHandler handler = platformHandlers.get(channel);
            if (handler == null) {
                if (result != null) {
                    result.notImplemented();
                }
                return;
            }
            handler.onMethodCall(call, result);
        });
    }

    /** Hands a reply to the platform side on the main thread. */
    private final class MainThreadResult implements MethodChannel.Result {
        private final MethodChannel.Result target;

        MainThreadResult(MethodChannel.Result target) {
            this.target = target;
        }

        @Override
        public void success(Object value) {
            if (target != null) {
                mainHandler.post(() -> target.success(value));
            }
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            if (target != null) {
                mainHandler.post(() -> target.error(errorCode, errorMessage, errorDetails));
            }
        }

        @Override
        public void notImplemented() {
            if (target != null) {
                mainHandler.post(target::notImplemented);
            }
        }
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }
}
