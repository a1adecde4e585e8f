package wg;

/**
 * Builds an enum's entries list from its values() array (kotlin.enums.EnumEntriesKt).
 */
public final class b_2 {
    private b_2() {
    }

    public static <E extends Enum<E>> a_2<E> a(E[] entries) {
        return new a_2<>(entries);
    }
}
