/*
 * Single-method contract: getValue returns the held value.
 */
package qg;

public interface Lazy<T> {
    T getValue();
}
