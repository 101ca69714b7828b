/*
 * Chooses at class load which executor runs tasks. If android.os.Build can be loaded, tasks are
 * posted to the main looper; otherwise every call creates a new cached thread pool.
 */
package quanotor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorProvider {
    private static final ExecutorProvider instance;

    static {
        instance = createInstance();
    }

    private static ExecutorProvider createInstance() {
        try {
            Class.forName("android.os.Build");
            return new MainThreadExecutorProvider();
        } catch (ClassNotFoundException e) {
            return new ExecutorProvider();
        }
    }

    public static ExecutorProvider getInstance() {
        return instance;
    }

    public Executor getExecutor() {
        // A new pool is created on every call, so execute never reuses threads between tasks.
        return Executors.newCachedThreadPool();
    }

    public void execute(Runnable task) {
        getExecutor().execute(task);
    }

    public static class MainThreadExecutorProvider extends ExecutorProvider {

        @Override
        public Executor getExecutor() {
            return new MainThreadExecutor();
        }

        public static class MainThreadExecutor implements Executor {

            /**
             * Each getExecutor call builds a new executor and Handler, and all of them post to the
             * main thread.
             */
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        }
    }
}
