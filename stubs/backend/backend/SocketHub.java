/*
 * Bridges one JDK `HttpExchange` at a time into an Engine.IO server whose socket.io default
 * namespace answers `update_location` events and pushes orders. For each event, the first
 * argument's JSON text is parsed with Gson into a map and passed to `Backend.locationUpdate`; any
 * `RuntimeException` becomes `Backend.failure`'s map instead. The result is sent back only when
 * the last argument is an acknowledgement callback. `handle` buffers the whole request body and
 * builds the servlet request and response as dynamic proxies, which answer null, false or zero for
 * calls they do not handle. The response is written once: right after `handleRequest`, or later
 * when the server completes the async context of a held poll.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoServerOptions;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import jakarta.servlet.AsyncContext;
import jakarta.servlet.ReadListener;
import jakarta.servlet.ServletInputStream;
import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.WriteListener;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the backend's socket.io endpoint (path /socket.io/, Engine.IO v4 long-polling,
 * served by io.socket:socket.io-server). It takes the partner app's "update_location" events,
 * checks provider id and token, stores the position (and trip points) and acknowledges with
 * {success, error_code, status_phrase}; it sends new orders on the event name the app listens to.
 * The JDK HTTP exchange is handed to the Engine.IO server through small servlet adapters.
 */
final class SocketHub {
    final EngineIoServer engine = new EngineIoServer(EngineIoServerOptions.newFromDefault()
            .setCorsHandlingDisabled(true).setPingInterval(10000).setPingTimeout(8000));
    final SocketIoNamespace ns = new SocketIoServer(engine).namespace("/");

    SocketHub() {
        ns.on("connection", args -> {
            SocketIoSocket socket = (SocketIoSocket) args[0];
            socket.on("update_location", a -> {
                Map<String, Object> ack;
                try {
                    ack = Backend.locationUpdate(Backend.gson.fromJson(a[0].toString(), Map.class));
                } catch (RuntimeException e) {
                    ack = Backend.failure(e);
                }
                if (a.length > 1 && a[a.length - 1] instanceof SocketIoSocket.ReceivedByLocalAcknowledgementCallback)
                    ((SocketIoSocket.ReceivedByLocalAcknowledgementCallback) a[a.length - 1])
                            .sendAcknowledgement(json(ack));
            });
        });
    }

    /** The app listens on the provider's event name as it builds it: provider_id_<id>. */
    void sendNewOrder(String providerId, Map<String, Object> payload) {
        ns.broadcast((String) null, "provider_id_" + providerId,
                json(payload));
    }

    private static JSONObject json(Map<String, Object> m) {
        try {
            return new JSONObject(Backend.gson.toJson(m));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void stop() {
        engine.shutdown();
    }

    /** One HTTP exchange as the servlet request/response pair the Engine.IO server expects. */
    void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintWriter writer = new PrintWriter(out, true, StandardCharsets.UTF_8);
        Map<String, Object> attributes = new HashMap<>();
        int[] status = {200};
        boolean[] async = {false}, done = {false};
        String[] contentType = {"text/plain; charset=UTF-8"};
        Runnable finish = () -> {
            synchronized (done) {
                if (done[0]) return;
                done[0] = true;
            }
            writer.flush();
            try (OutputStream os = ex.getResponseBody()) {
                byte[] bytes = out.toByteArray();
                ex.getResponseHeaders().set("Content-Type", contentType[0]);
                ex.sendResponseHeaders(status[0], bytes.length == 0 ? -1 : bytes.length);
                os.write(bytes);
            } catch (IOException ignored) {
                // the client went away
            }
        };
        AsyncContext asyncContext = (AsyncContext) proxy(AsyncContext.class, (name, a) -> {
            if (name.equals("complete")) finish.run();
            return null;
        });
        ServletInputStream in = new ServletInputStream() {
            final ByteArrayInputStream data = new ByteArrayInputStream(body);
            public int read() { return data.read(); }
            public int read(byte[] b, int off, int len) { return data.read(b, off, Math.min(len, b.length - off)); }
            public boolean isFinished() { return data.available() == 0; }
            public boolean isReady() { return true; }
            public void setReadListener(ReadListener l) { }
        };
        ServletOutputStream os = new ServletOutputStream() {
            public void write(int b) { out.write(b); }
            public boolean isReady() { return true; }
            public void setWriteListener(WriteListener l) { }
        };
        HttpServletRequest request = (HttpServletRequest) proxy(HttpServletRequest.class, (name, a) -> {
            switch (name) {
                case "getQueryString": return ex.getRequestURI().getRawQuery();
                case "getMethod": return ex.getRequestMethod();
                case "getAttribute": return attributes.get((String) a[0]);
                case "setAttribute": attributes.put((String) a[0], a[1]); return null;
                case "getHeader": return ex.getRequestHeaders().getFirst((String) a[0]);
                case "getHeaderNames": return Collections.enumeration(ex.getRequestHeaders().keySet());
                case "getHeaders": return Collections.enumeration(ex.getRequestHeaders().getOrDefault((String) a[0], Collections.emptyList()));
                case "getContentLength": return body.length;
                case "getInputStream": return in;
                case "isAsyncSupported": return true;
                case "isAsyncStarted": return async[0];
                case "startAsync": async[0] = true; return asyncContext;
                case "getAsyncContext": return asyncContext;
                default: return null;
            }
        });
        HttpServletResponse response = (HttpServletResponse) proxy(HttpServletResponse.class, (name, a) -> {
            switch (name) {
                case "setStatus": status[0] = (Integer) a[0]; return null;
                case "setContentType": contentType[0] = (String) a[0]; return null;
                case "getWriter": return writer;
                case "getOutputStream": return os;
                default: return null;
            }
        });
        engine.handleRequest(request, response);
        if (!async[0]) finish.run();
    }

    interface Call { Object call(String name, Object[] args); }

    private static Object proxy(Class<?> type, Call call) {
        return Proxy.newProxyInstance(SocketHub.class.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class)
                return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(p) : type.getSimpleName();
            Object r = call.call(m.getName(), a == null ? new Object[0] : a);
            if (r == null && m.getReturnType() == boolean.class) return false;
            if (r == null && m.getReturnType() == int.class) return 0;
            if (r == null && m.getReturnType() == long.class) return 0L;
            return r;
        });
    }
}
