package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.galvofen.models.responsemodels.ProviderDataResponse;
import com.galvofen.models.responsemodels.RequestCountResponse;
import com.galvofen.models.singleton.CurrentOrder;
import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.core.LegalUrls;
import app.core.SessionManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private volatile Headers lastHeaders;
    private HttpServer server;
    private String root;

    /** Paths under /bad answer 503; any other answers a successful body. */
    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            lastHeaders = exchange.getRequestHeaders();
            byte[] body = "{\"success\":true,\"request_count\":3}".getBytes(StandardCharsets.UTF_8);
            boolean bad = exchange.getRequestURI().getPath().startsWith("/bad");
            exchange.sendResponseHeaders(bad ? 503 : 200, bad ? -1 : body.length);
            if (!bad) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort();
        new ApiClient().setBaseUrl(root + "/v3/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Headers send() throws Exception {
        ApiClient.getClient().create(ApiService.class).getRequestCount(new HashMap<>()).execute();
        return lastHeaders;
    }

    @Test
    public void everyRequestCarriesTheCommonValues_followingLanguageAndSignIn() throws Exception {
        SessionManager session = SessionManager.getInstance(context);
        session.setLanguageIndex(0);
        session.setLanguageCode("");
        session.clearSession();

        Headers headers = send();
        assertEquals("0", headers.getFirst("lang"));
        assertEquals("", headers.getFirst("lang_code"));
        assertEquals("", headers.getFirst("providerid"));
        assertEquals("", headers.getFirst("token"));
        assertEquals("android", headers.getFirst("app_code"));
        assertEquals("5.5.37", headers.getFirst("app_version"));

        session.setLanguageIndex(2);
        session.setLanguageCode("ar");
        ResponseParser.getInstance().init(context);
        ResponseParser.getInstance().handleProviderData(Response.success(new Gson().fromJson(
                "{success:true, provider:{_id:'p1', server_token:'t1'}}", ProviderDataResponse.class)));
        headers = send();
        assertEquals("2", headers.getFirst("lang"));
        assertEquals("ar", headers.getFirst("lang_code"));
        assertEquals("p1", headers.getFirst("providerid"));
        assertEquals("t1", headers.getFirst("token"));

        session.clearSession();
        headers = send();
        assertEquals("", headers.getFirst("providerid"));
        assertEquals("", headers.getFirst("token"));
        assertEquals("ar", headers.getFirst("lang_code"));
    }

    /** Enqueues through RetryCallback, calling again on each retry, and waits for the outcome. */
    private void callWithRetry(AtomicReference<Response<RequestCountResponse>> ok, AtomicReference<Throwable> failed)
            throws InterruptedException {
        sendWithRetry(ok, failed);
        awaitOutcome(ok, failed);
    }

    private void awaitOutcome(AtomicReference<Response<RequestCountResponse>> ok, AtomicReference<Throwable> failed)
            throws InterruptedException {
        for (int i = 0; i < 500 && ok.get() == null && failed.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private void sendWithRetry(AtomicReference<Response<RequestCountResponse>> ok, AtomicReference<Throwable> failed) {
        Callback<RequestCountResponse> delegate = new Callback<RequestCountResponse>() {
            @Override
            public void onResponse(Call<RequestCountResponse> call, Response<RequestCountResponse> response) {
                ok.set(response);
            }

            @Override
            public void onFailure(Call<RequestCountResponse> call, Throwable t) {
                failed.set(t);
            }
        };
        Runnable[] call = new Runnable[1];
        call[0] = () -> new RetryCallback<>(ApiClient.getClient().create(ApiService.class)
                .getRequestCount(new HashMap<>()), context, delegate, () -> call[0].run()).enqueue();
        call[0].run();
    }

    @Test
    public void aFailedCallMovesThroughTheDomainsUntilOneAnswers() throws Exception {
        CurrentOrder.getInstance().setDomainList(Arrays.asList(root + "/bad2", root + "/good/"));
        LegalUrls.domainIndex = 0;
        new ApiClient().setBaseUrl(root + "/bad/v3/");
        AtomicReference<Response<RequestCountResponse>> ok = new AtomicReference<>();
        AtomicReference<Throwable> failed = new AtomicReference<>();

        callWithRetry(ok, failed);

        assertNull(failed.get());
        assertEquals(200, ok.get().code());
        assertEquals(Arrays.asList("/bad/v3/api/provider/get_request_count",
                "/bad2/v3/api/provider/get_request_count", "/good/v3/api/provider/get_request_count"), paths);
        assertEquals(root + "/good/v3/", SessionManager.getInstance(context).getBaseUrl());
        assertEquals(0, LegalUrls.domainIndex);
    }

    @Test
    public void twoCallsFailingTogetherBothMoveToTheSameNextDomain() throws Exception {
        CurrentOrder.getInstance().setDomainList(Arrays.asList(root + "/good", root + "/bad2"));
        LegalUrls.domainIndex = 0;
        new ApiClient().setBaseUrl(root + "/bad/v3/");
        AtomicReference<Response<RequestCountResponse>> firstOk = new AtomicReference<>();
        AtomicReference<Throwable> firstFailed = new AtomicReference<>();
        sendWithRetry(firstOk, firstFailed);
        AtomicReference<Response<RequestCountResponse>> ok = new AtomicReference<>();
        AtomicReference<Throwable> failed = new AtomicReference<>();

        callWithRetry(ok, failed);
        awaitOutcome(firstOk, firstFailed);

        assertNull(firstFailed.get());
        assertNull(failed.get());
        assertEquals(200, firstOk.get().code());
        assertEquals(200, ok.get().code());
        assertEquals(Arrays.asList("/bad/v3/api/provider/get_request_count", "/bad/v3/api/provider/get_request_count",
                "/good/v3/api/provider/get_request_count", "/good/v3/api/provider/get_request_count"), paths);
    }

    @Test
    public void whenEveryDomainFailsTheCallerIsToldOnce() throws Exception {
        CurrentOrder.getInstance().setDomainList(Arrays.asList(root + "/bad2"));
        LegalUrls.domainIndex = 0;
        new ApiClient().setBaseUrl(root + "/bad/v3/");
        AtomicReference<Response<RequestCountResponse>> ok = new AtomicReference<>();
        AtomicReference<Throwable> failed = new AtomicReference<>();

        callWithRetry(ok, failed);

        assertNull(ok.get());
        assertTrue(failed.get().getMessage().contains("after retrying"));
        assertEquals(2, paths.size());
    }
}
