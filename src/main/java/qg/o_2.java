package qg;

import kotlin.jvm.functions.Function0;

/**
 * The lazy factories behind LazyKt: a is lazy(initializer), b is lazy(mode, initializer). The
 * initializer runs on the first getValue only and is then dropped.
 */
class o_2 {
    public static <T> Lazy<T> a(Function0<? extends T> initializer) {
        return new SynchronizedLazy<>(initializer, true);
    }

    /** NONE takes no lock; SYNCHRONIZED and PUBLICATION both run the initializer under one. */
    public static <T> Lazy<T> b(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return new SynchronizedLazy<>(initializer, mode != LazyThreadSafetyMode.NONE);
    }

    private static final class SynchronizedLazy<T> implements Lazy<T> {
        private Function0<? extends T> initializer;
        private volatile Object value = c0_2.a;
        private final boolean locked;

        SynchronizedLazy(Function0<? extends T> initializer, boolean locked) {
            this.initializer = initializer;
            this.locked = locked;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T getValue() {
            if (value == c0_2.a) {
                if (!locked) {
                    return initialize();
                }
                synchronized (this) {
                    if (value == c0_2.a) {
                        return initialize();
                    }
                }
            }
            return (T) value;
        }

        private T initialize() {
            T result = initializer.invoke();
            value = result;
            initializer = null;
            return result;
        }

        @Override
        public String toString() {
            return value == c0_2.a ? "Lazy value not initialized yet." : String.valueOf(value);
        }
    }
}
