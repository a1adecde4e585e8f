/*
 * Unchecked RuntimeException subclass that can be created with or without a message.
 */
package qg;

public final class d0_2 extends RuntimeException {
    public d0_2() {
    }

    public d0_2(String message) {
        super(message);
    }
}
