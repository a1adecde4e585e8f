package tree;

import java.util.Comparator;

/**
 * An immutable node of a left-leaning red-black tree. insert and remove return a new subtree and
 * share the untouched nodes with the old one.
 */
public interface Node<K, V> {

    enum Color {RED, BLACK}

    /** Called once per entry, in ascending key order. */
    interface Visitor<K, V> {
        void visit(K key, V value);
    }

    boolean isEmpty();

    boolean isRed();

    K getKey();

    V getValue();

    Node<K, V> left();

    Node<K, V> right();

    Node<K, V> min();

    Node<K, V> max();

    int size();

    void visit(Visitor<K, V> visitor);

    Node<K, V> insert(K key, V value, Comparator<K> comparator);

    Node<K, V> remove(K key, Comparator<K> comparator);

    /** Each null argument keeps this node's own key, value, color or child. */
    Node<K, V> copy(K key, V value, Color color, Node<K, V> left, Node<K, V> right);
}
