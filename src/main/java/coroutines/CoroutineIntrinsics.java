package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The JVM part of the intrinsics facade: starting suspend blocks given as Kotlin function objects.
 */
class CoroutineIntrinsics {

   /** A coroutine that runs block(receiver) on its first resume and then resumes completion. */
   @SuppressWarnings("unchecked")
   public static Continuation createCoroutineUnintercepted(Function2 block, Object receiver, Continuation completion) {
      return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
   }

   /** The continuation wrapped by its context's interceptor, or itself when there is none. */
   @SuppressWarnings("unchecked")
   public static Continuation intercepted(Continuation continuation) {
      return IntrinsicsKt.intercepted(continuation);
   }

   /**
    * Runs block(receiver, param) at once in this thread: returns its result, or
    * getCOROUTINE_SUSPENDED() when it suspended and will resume completion later.
    */
   @SuppressWarnings("unchecked")
   public static Object startCoroutineUninterceptedOrReturn(Function3 block, Object receiver, Object param, Continuation completion) {
      return block.invoke(receiver, param, completion);
   }
}
