package app.core;

/**
 * Logging hooks; all methods are no-ops.
 */
public class Logger {

    /**
     * Any arguments, including null, are accepted. Nothing is written or thrown.
     */
    public static void log(String tag, String msg) {
    }

    public static void logThrowable(String tag, Throwable t) {
    }

    public static void logException(String tag, Exception ex) {
    }
}
