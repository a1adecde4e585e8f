/*
 * A tree entry node whose isRed is always false; all of its state and logic live in MutableNode.
 */
package tree;

public final class BlackNode<K, V> extends MutableNode<K, V> {
    public BlackNode(K key, V value, Node<K, V> left, Node<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public boolean isRed() {
        return false;
    }
}
