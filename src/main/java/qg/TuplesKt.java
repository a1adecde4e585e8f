/*
 * to() wraps its two arguments in a new kotlin.Pair.
 */
package qg;

import kotlin.Pair;

public final class TuplesKt {
    public static final <A, B> Pair<A, B> to(A first, B second){
        return new Pair<>(first, second);
    }

}
