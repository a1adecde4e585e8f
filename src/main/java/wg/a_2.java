package wg;

import java.util.AbstractList;

/**
 * An enum's constants as a read-only list, in declaration order (kotlin.enums.EnumEntries, which
 * the kotlin-stdlib 1.6.21 on the class path does not have yet).
 */
public final class a_2<E extends Enum<E>> extends AbstractList<E> {
    private final E[] entries;

    a_2(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
