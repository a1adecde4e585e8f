/*
 * NullPointerException subclass, with constructors both with and without a message.
 */
package qg;

public class KotlinNullPointerException extends NullPointerException {
    public KotlinNullPointerException() {
    }

    public KotlinNullPointerException(String message) {
        super(message);
    }
}
