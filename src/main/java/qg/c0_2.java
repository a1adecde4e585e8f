/*
 * Holds its only instance in a; the private constructor prevents any others.
 */
package qg;

public final class c0_2 {
    public static final c0_2 a = new c0_2();

    private c0_2() {
    }
}
