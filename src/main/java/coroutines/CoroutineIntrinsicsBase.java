/*
 * Returns the CoroutineState.COROUTINE_SUSPENDED constant as a plain Object.
 */
package coroutines;

class CoroutineIntrinsicsBase extends CoroutineIntrinsics {
   public static Object getCOROUTINE_SUSPENDED() {
      return CoroutineState.COROUTINE_SUSPENDED;
   }
}
