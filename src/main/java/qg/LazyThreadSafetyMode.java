/*
 * Three thread-safety modes; the static field f is built from values().
 */
package qg;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    private static final wg.a_2 f = wg.b_2.a(values());
}
