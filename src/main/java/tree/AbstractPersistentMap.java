package tree;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

/**
 * A sorted map whose put and remove return a new map and leave this one as it was.
 */
public abstract class AbstractPersistentMap<K, V> implements Iterable<Map.Entry<K, V>> {

    public abstract boolean containsKey(K key);

    public abstract V get(K key);

    public abstract AbstractPersistentMap<K, V> put(K key, V value);

    public abstract AbstractPersistentMap<K, V> remove(K key);

    public abstract K firstKey();

    public abstract K lastKey();

    public abstract K lowerKey(K key);

    public abstract int size();

    public abstract boolean isEmpty();

    public abstract void visit(Node.Visitor<K, V> visitor);

    /** Entries in descending key order. */
    public abstract Iterator<Map.Entry<K, V>> entryIterator();

    public abstract Comparator<K> comparator();
}
