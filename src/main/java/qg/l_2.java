/*
 * Holds a single instance in a; the static method a() builds a new k_2 from three fixed integers
 * on each call.
 */
package qg;

final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {
    }

    public static final k_2 a() {
        return new k_2(1, 9, 21);
    }
}
