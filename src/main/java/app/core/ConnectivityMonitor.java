/*
 * Registers one process-wide callback for the default network and forwards availability changes to
 * whichever screen last set the callback. Each report is posted to the main thread, since the
 * system calls it on another thread.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import com.galvofen.BaseActivity;

/**
 * Watches the default network for the whole app and tells the screen that set its callback, on
 * the main thread, when the connection comes or goes.
 */
public class ConnectivityMonitor extends ConnectivityManager.NetworkCallback {

    private static ConnectivityMonitor instance;
    private BaseActivity.ConnectivityCallback callback;
    private boolean registered;

    public static synchronized ConnectivityMonitor getInstance() {
        if (instance == null) {
            instance = new ConnectivityMonitor();
        }
        return instance;
    }

    public void register(Context context) {
        // Avoids registering the same callback twice, which the system rejects with an exception.
        if (registered) return;
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        manager.registerDefaultNetworkCallback(this);
        registered = true;
    }

    public void setCallback(BaseActivity.ConnectivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAvailable(Network network) {
        report(true);
    }

    @Override
    public void onLost(Network network) {
        report(false);
    }

    private void report(boolean connected) {
        // Read once, so the posted task reaches the screen that was set when the change happened,
        // even if setCallback runs before the task does.
        BaseActivity.ConnectivityCallback current = callback;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(() -> current.onConnectivityChanged(connected));
        }
    }
}
