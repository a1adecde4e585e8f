package app.network;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.galvofen.models.singleton.CurrentOrder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.core.ApiConstants;
import app.core.LegalUrls;
import app.core.SessionManager;

/**
 * Callback that retries a failed API call against the next domain of the domain list.
 */
public class RetryCallback<T> implements Callback<T> {
    /**
     * LegalUrls.domainIndex is static, so every callback shares one position in the domain list;
     * only a call sent at the current position moves it on.
     */
    private final Call<T> call;
    private final Callback<T> delegate;
    private RetryListener retryListener;
    private Context context;
    private Throwable lastError;
    /** Where the domain list stood when this call was sent. */
    private final int domainIndexAtSend = LegalUrls.domainIndex;

    /**
     * Unchecked casts: call and delegate must share the same T, or a ClassCastException appears
     * later in delegate code.
     */
    public RetryCallback(Call<?> call, Context context, Callback<?> delegate, RetryListener retryListener) {
        this.call = (Call<T>) call;
        this.delegate = (Callback<T>) delegate;
        this.retryListener = retryListener;
        this.context = context;
    }


    private void notifyRetry() {
        retryListener.onRetry();
    }

    /**
     * If another domain is left in the list, it sets the base url to that domain and notifies the retry
     * listener after a short delay; otherwise it reports the failure to the delegate.
     */
    private void retryNextDomain() {
        // With no domain list, the call fails at once without any retry.
        if (CurrentOrder.getInstance().getDomainList() != null) {
            Log.e("TAG_RETRYCOUNT", " =====>>>> " + LegalUrls.domainIndex + " =====>>>> " + CurrentOrder.getInstance().getDomainList().size());
            if (LegalUrls.domainIndex != domainIndexAtSend) {
                // Another call has moved on to the next domain since this one was sent: this one
                // is sent again there, without moving on once more.
                new Handler().postDelayed(this::notifyRetry, 500);
            } else if (LegalUrls.domainIndex < CurrentOrder.getInstance().getDomainList().size()) {

                String baseUrl = CurrentOrder.getInstance().getDomainList().get(LegalUrls.domainIndex);
                String rootUrl;
                // Normalizes the entry: "x" gives root "x/" and base "x/v3/"; "x/" gives the same
                // pair.
                if (!baseUrl.endsWith("/")) {
                    rootUrl = baseUrl + "/";
                    baseUrl = rootUrl + "v3/";
                } else {
                    rootUrl = baseUrl;
                    baseUrl = baseUrl + "v3/";
                }
                new ApiClient().setBaseUrl(baseUrl);
                ApiConstants.baseUrl = baseUrl;
                ApiConstants.rootUrl = rootUrl;

                // new Handler() needs a Looper on the calling thread.
                Handler handler = new Handler();
                // Advanced before the delayed retry, so the next failure moves on to the following
                // domain.
                LegalUrls.domainIndex++;
                handler.postDelayed(() -> {
                    notifyRetry();
                }, 500);
            } else {
                // The original Throwable is kept as the cause. domainIndex goes back to the start of
                // the list on this path.
                delegate.onFailure(call, new RuntimeException("Failed to get a successful response after retrying.", lastError));
                Log.e("TAG_RETRY_FAILURE", " =====>>>> " + LegalUrls.domainIndex + " =====>>>> " + CurrentOrder.getInstance().getDomainList().size());
                LegalUrls.domainIndex = 0;
            }
        } else {
            delegate.onFailure(call, new RuntimeException("Failed to get a successful response after retrying.", lastError));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        lastError = t;
        retryNextDomain();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Client errors (4xx) reach the delegate; other unsuccessful responses move on to the next domain instead.
        if (response.isSuccessful()) {
            delegate.onResponse(call, response);
            // remember the domain that answered successfully
            if (!ApiConstants.baseUrl.equalsIgnoreCase(SessionManager.getInstance(context).getBaseUrl())) {
                SessionManager.getInstance(context).setBaseUrl(ApiConstants.baseUrl);
                SessionManager.getInstance(context).setRootUrl(ApiConstants.rootUrl);
            }
            LegalUrls.domainIndex = 0;
        } else if (response.code() >= 400 && response.code() < 500) {
            delegate.onResponse(call, response);
        } else {
            retryNextDomain();
        }
    }

    public void enqueue() {
        call.enqueue(this);
    }
}
