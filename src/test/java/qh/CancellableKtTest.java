/*
 * Checks startCoroutineCancellable using a completion that records each resumeWith argument and
 * can throw from getContext. A returning block resumes the completion with its value. A throwing
 * block resumes it with a Result.Failure holding that same exception.
 */
package qh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CancellableKtTest {

    /**
     * A non-null contextFailure is thrown from every getContext call, while null gives the empty
     * context.
     */
    private static Continuation<Object> completion(List<Object> results, RuntimeException contextFailure) {
        return new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                if (contextFailure != null) {
                    throw contextFailure;
                }
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        };
    }

    @Test
    public void startsTheBlockAndResumesCompletionWithItsResult() {
        List<Object> results = new ArrayList<>();
        // resumeWith is expected to receive the plain value "go!", not a wrapper, whereas a
        // failure arrives as a Result.Failure.
        CancellableKt.startCoroutineCancellable((receiver, c) -> receiver + "!", "go", completion(results, null), null);
        assertEquals(1, results.size());
        assertEquals("go!", results.get(0));
    }

    @Test
    public void aFailureReachesTheCompletion() {
        List<Object> results = new ArrayList<>();
        IllegalStateException boom = new IllegalStateException("boom");
        CancellableKt.startCoroutineCancellable((receiver, c) -> {
            throw boom;
        }, "go", completion(results, null), null);
        assertSame(boom, ((Result.Failure) results.get(0)).exception);

        results.clear();
        // When getContext throws, that same exception must propagate out of the start call and
        // also reach the completion as a failure.
        try {
            CancellableKt.startCoroutineCancellable((receiver, c) -> "never", "go", completion(results, boom), null);
            fail();
        } catch (IllegalStateException e) {
            assertSame(boom, e);
        }
        assertSame(boom, ((Result.Failure) results.get(0)).exception);
    }
}
