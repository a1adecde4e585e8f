/*
 * Non-final RuntimeException subclass with no members, so it can be subclassed.
 */
package qg;

public class r_2 extends RuntimeException {
}
