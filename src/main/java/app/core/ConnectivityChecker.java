package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.AsyncTask;

import java.net.InetSocketAddress;
import java.net.Socket;

public class ConnectivityChecker {

    public interface ConnectivityCallback {
        void onResult(boolean isConnected);
    }

    /**
     * Reports on the main thread after a TCP connect to port 53 either completes or fails within
     * 1500 ms. Any exception, including a timeout, counts as not connected.
     */
    @SuppressLint("StaticFieldLeak")
    public void checkInternetAccess(ConnectivityCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    // Attempt a connection to a public DNS server (Google DNS)
                    Socket socket = new Socket();
                    socket.connect(new InetSocketAddress("8.8.8.8", 53), 1500); // 1.5 sec timeout
                    socket.close();
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean result) {
                callback.onResult(result);
            }
        }.execute();
    }

    /**
     * True only when the active network's capabilities include a cellular transport. With no
     * active network the capabilities are null, which also gives false.
     */
    public boolean hasActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }
}
