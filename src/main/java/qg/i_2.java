/*
 * Unchecked RuntimeException subclass with only the implicit no-argument constructor.
 */
package qg;

public final class i_2 extends RuntimeException {
}
