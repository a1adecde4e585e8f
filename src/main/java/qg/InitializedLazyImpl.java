/*
 * A Lazy whose value is fixed at construction; getValue returns it directly, with no initializer
 * involved.
 */
package qg;

import java.io.Serializable;

public final class InitializedLazyImpl<T> implements Lazy<T>, Serializable {
    private final T value;

    public InitializedLazyImpl(T value) {
        this.value = value;
    }

    @Override // qg.Lazy
    public T getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // A null value prints as "null".
        return String.valueOf(getValue());
    }
}
