package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.AsyncTask;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

public class ConnectivityChecker {

    public interface ConnectivityCallback {
        void onResult(boolean isConnected);
    }

    /**
     * Reports on the main thread after a TCP connect to the server's host and port either completes
     * or fails within 1500 ms. Any exception, including a timeout, counts as not connected.
     */
    @SuppressLint("StaticFieldLeak")
    public void checkInternetAccess(ConnectivityCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    // Attempt a connection to the server the settings name
                    URI server = URI.create(ApiConstants.rootUrl);
                    int port = server.getPort() != -1 ? server.getPort() : ("https".equals(server.getScheme()) ? 443 : 80);
                    Socket socket = new Socket();
                    socket.connect(new InetSocketAddress(server.getHost(), port), 1500); // 1.5 sec timeout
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
     * True when the active network offers internet access, on any transport. With no active
     * network the capabilities are null, which gives false.
     */
    public boolean hasActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
