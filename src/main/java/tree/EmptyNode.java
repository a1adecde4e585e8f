/*
 * One untyped instance serves every key and value type; it holds no K or V, so instance() casts it
 * on each call. Its operations end the recursion in MutableNode: size 0 and no visits stop the
 * counts and walks, and insert grows the tree by one leaf.
 */
package tree;

import java.util.Comparator;

/**
 * The shared empty subtree: a black leaf whose children are itself.
 */
public final class EmptyNode<K, V> implements Node<K, V> {
    @SuppressWarnings("rawtypes")
    private static final EmptyNode INSTANCE = new EmptyNode();

    private EmptyNode() {
    }

    @SuppressWarnings("unchecked")
    public static <K, V> EmptyNode<K, V> instance() {
        return INSTANCE;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isRed() {
        return false;
    }

    @Override
    public K getKey() {
        return null;
    }

    @Override
    public V getValue() {
        return null;
    }

    @Override
    public Node<K, V> left() {
        return this;
    }

    @Override
    public Node<K, V> right() {
        return this;
    }

    @Override
    public Node<K, V> min() {
        return this;
    }

    @Override
    public Node<K, V> max() {
        return this;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public void visit(Visitor<K, V> visitor) {
    }

    @Override
    public Node<K, V> insert(K key, V value, Comparator<K> comparator) {
        // The new leaf is red, as each fresh node in a left-leaning red-black tree is. Its null
        // children become the empty node in MutableNode's constructor.
        return new RedNode<>(key, value, null, null);
    }

    @Override
    public Node<K, V> remove(K key, Comparator<K> comparator) {
        return this;
    }

    @Override
    public Node<K, V> copy(K key, V value, Color color, Node<K, V> left, Node<K, V> right) {
        // Returns itself even when a color flip asks for red, so an empty child always stays
        // black.
        return this;
    }
}
