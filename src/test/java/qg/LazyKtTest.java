/*
 * Checks the lazy helpers: an initializer runs only on the first getValue, and its result, even
 * null, is kept for later reads. It also checks that to builds a Pair in argument order.
 */
package qg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import kotlin.Pair;

public class LazyKtTest {

    @Test
    public void lazyRunsItsInitializerOnceInEveryMode() {
        // A one-slot array lets the lambdas count calls, because captured locals must be
        // effectively final.
        int[] calls = new int[1];
        Lazy<?> plain = LazyKt.lazy(() -> "v" + ++calls[0]);
        assertEquals(0, calls[0]);
        assertEquals("v1", plain.getValue());
        assertEquals("v1", plain.getValue());
        Lazy<?> none = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            calls[0]++;
            return null;
        });
        assertNull(none.getValue());
        assertNull(none.getValue());
        assertEquals(2, calls[0]);
    }

    @Test
    public void toPairsFirstThenSecond() {
        Pair<String, Integer> pair = TuplesKt.to("a", 1);
        assertEquals("a", pair.getFirst());
        assertEquals(Integer.valueOf(1), pair.getSecond());
    }
}
