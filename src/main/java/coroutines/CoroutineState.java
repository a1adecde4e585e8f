/*
 * Three coroutine states; entries is computed once from values().
 */
package coroutines;

public enum CoroutineState {
   COROUTINE_SUSPENDED,
   UNDECIDED,
   RESUMED;

   private static final wg.a_2 entries = wg.b_2.a(values());
}
