package core;

/**
 * Base of the app's own exceptions; carries a message only.
 */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
