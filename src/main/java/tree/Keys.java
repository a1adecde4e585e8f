/*
 * Holds the Mapper interface and its identity mapper, which hands each key back unchanged.
 */
package tree;

/**
 * Key mappers for PersistentTreeMap.buildFrom.
 */
public final class Keys {

    public interface Mapper<A, B> {
        B map(A key);
    }

    private Keys() {
    }

    public static <A> Mapper<A, A> identity() {
        return key -> key;
    }
}
