package app.core;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The one socket to the server (socket url from ApiConstants): location updates go out on it and
 * new orders come in.
 */
public class SocketManager {

    public static final String UPDATE_LOCATION_EVENT = "update_location";

    private static SocketManager instance;
    private final Socket socket;

    private SocketManager() {
        try {
            socket = IO.socket(ApiConstants.socketUrl);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    public Socket getSocket() {
        return socket;
    }

    public void connect() {
        if (!socket.connected()) {
            socket.connect();
        }
    }

    public void disconnect() {
        socket.disconnect();
    }

    public boolean isConnected() {
        return socket.connected();
    }
}
