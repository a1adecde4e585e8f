/*
 * Groups the executors the storage classes use, so disk work runs off the main thread and results
 * go back to the main looper through a Handler.
 */
package app.storage;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    private final Executor diskExecutor;
    private final Executor networkExecutor;
    private final Executor mainExecutor;

    public AppExecutors() {
        // The single-thread disk executor runs queued tasks one at a time in submission order; the
        // network pool has three threads.
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
                new MainThreadExecutor());
    }

    AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskExecutor = diskIO;
        this.networkExecutor = networkIO;
        this.mainExecutor = mainThread;
    }

    public Executor diskIO() {
        return diskExecutor;
    }

    public Executor mainThread() {
        return mainExecutor;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainThreadHandler.post(command);
        }
    }
}
