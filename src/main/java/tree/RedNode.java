/*
 * A tree node whose only own behaviour is always reporting itself red.
 */
package tree;

public final class RedNode<K, V> extends MutableNode<K, V> {
    public RedNode(K key, V value, Node<K, V> left, Node<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public boolean isRed() {
        return true;
    }
}
