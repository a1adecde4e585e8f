/*
 * Two static factories that forward their initializer, and optionally a mode, to o_2 and return
 * its Lazy.
 */
package qg;

import kotlin.jvm.functions.Function0;

public final class LazyKt extends p_2 {
    public static Lazy lazy(Function0 initializer) {
        return o_2.a(initializer);
    }

    public static Lazy lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        return o_2.b(mode, initializer);
    }
}
