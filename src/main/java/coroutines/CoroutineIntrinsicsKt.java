package coroutines;

import ch.p_2;
import ch.q_2;

/**
 * Static facade. Each method passes its arguments unchanged and in the same order, adding no
 * checks of its own.
 */
public final class CoroutineIntrinsicsKt extends CoroutineIntrinsicsBase {
   public static ug.d_2 createCoroutineUnintercepted(p_2 block, Object receiver, ug.d_2 completion) {
      return CoroutineIntrinsics.createCoroutineUnintercepted(block, receiver, completion);
   }

   public static ug.d_2 intercepted(ug.d_2 continuation) {
      return CoroutineIntrinsics.intercepted(continuation);
   }

   public static Object startCoroutineUninterceptedOrReturn(q_2 block, Object receiver, Object param, ug.d_2 completion) {
      return CoroutineIntrinsics.startCoroutineUninterceptedOrReturn(block, receiver, param, completion);
   }

   /**
    * Resolves through CoroutineIntrinsicsBase, which returns CoroutineState.COROUTINE_SUSPENDED.
    */
   public static Object getCOROUTINE_SUSPENDED() {
      return CoroutineIntrinsicsBase.getCOROUTINE_SUSPENDED();
   }
}
