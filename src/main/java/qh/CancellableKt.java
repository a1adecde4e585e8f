/*
 * Starts coroutines so that their first step passes through the interceptor and supports
 * cancellation. startCoroutineCancellable builds the coroutine from a receiver block, while c
 * resumes a continuation that already exists. Both resume with Unit through resumeCancellableWith.
 * If building, intercepting or resuming throws, a resumes the completion with a failed Result and
 * then rethrows the exception to the caller.
 */
package qh;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import qg.Result;

public final class CancellableKt {
    /**
     * Always ends by throwing: the explicit throw is caught and sent through rethrow, so the
     * caller sees the original exception after completion has received it.
     */
    private static final void a(Continuation<?> continuation, Throwable exception) {
        try {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.b(ResultKt.createFailure(exception)));
            throw exception;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final <R, T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Result.b(Unit.INSTANCE), onCancellation);
        } catch (Throwable exception) {
            a(completion, exception);
        }
    }

    /**
     * If mask has bit 4 set, onCancellation becomes null; for example, mask 4 drops the callback,
     * while mask 0 keeps it.
     */
    public static void startCoroutineCancellable$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellable(block, receiver, completion, onCancellation);
    }

    public static final void c(Continuation<? super Unit> continuation, Continuation<?> completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Result.b(Unit.INSTANCE), null);
        } catch (Throwable exception) {
            a(completion, exception);
        }
    }

    // Throws any throwable without declaring it as checked.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is erased, so any Throwable passes through without being declared; the
        // return type lets callers write throw rethrow(x).
        throw (E) thrown;
    }
}
