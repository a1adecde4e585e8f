package app.network;

/**
 * Told by RetryCallback when the base url has moved to the next domain: the caller makes its call
 * again.
 */
public interface RetryListener {
    void onRetry();
}
