/*
 * Exposes static entry points that pass their arguments unchanged to the same-named static methods
 * of CoroutineIntrinsics and return those methods' results.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CoroutineIntrinsicsKt extends CoroutineIntrinsicsBase {
   public static Continuation createCoroutineUnintercepted(Function2 block, Object receiver, Continuation completion) {
      return CoroutineIntrinsics.createCoroutineUnintercepted(block, receiver, completion);
   }

   public static Continuation intercepted(Continuation continuation) {
      return CoroutineIntrinsics.intercepted(continuation);
   }

   public static Object startCoroutineUninterceptedOrReturn(Function3 block, Object receiver, Object param, Continuation completion) {
      return CoroutineIntrinsics.startCoroutineUninterceptedOrReturn(block, receiver, param, completion);
   }

   /**
    * Goes through CoroutineIntrinsicsBase, which returns the CoroutineState.COROUTINE_SUSPENDED
    * constant, so both classes hand out the same object.
    */
   public static Object getCOROUTINE_SUSPENDED() {
      return CoroutineIntrinsicsBase.getCOROUTINE_SUSPENDED();
   }
}
