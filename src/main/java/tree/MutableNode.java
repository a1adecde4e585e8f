/*
 * Insert, remove and removeMin rebuild only the path from this node down to the key, as copies,
 * and call fixUp on each copy on the way back up. Subtrees off that path are shared with the old
 * tree, so the old root still describes the previous map. Rotations and color flips are made of
 * copy calls as well.
 */
package tree;

import java.util.Comparator;

/**
 * A node holding an entry. Only TreeBuilder changes one (setLeft, while it builds); every other
 * change makes new nodes, balanced as a left-leaning red-black tree.
 */
public abstract class MutableNode<K, V> implements Node<K, V> {
    private final K key;
    private final V value;
    private Node<K, V> left;
    private final Node<K, V> right;

    /** A null child stands for the empty node. */
    protected MutableNode(K key, V value, Node<K, V> left, Node<K, V> right) {
        this.key = key;
        this.value = value;
        // Null becomes the shared empty node, so no method below checks children for null.
        this.left = left == null ? EmptyNode.<K, V>instance() : left;
        this.right = right == null ? EmptyNode.<K, V>instance() : right;
    }

    void setLeft(Node<K, V> left) {
        this.left = left;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public Node<K, V> left() {
        return left;
    }

    @Override
    public Node<K, V> right() {
        return right;
    }

    @Override
    public Node<K, V> min() {
        return left.isEmpty() ? this : left.min();
    }

    @Override
    public Node<K, V> max() {
        return right.isEmpty() ? this : right.max();
    }

    @Override
    public int size() {
        return left.size() + 1 + right.size();
    }

    @Override
    public void visit(Visitor<K, V> visitor) {
        // Left, self, right: the visitor sees the keys in ascending comparator order.
        left.visit(visitor);
        visitor.visit(key, value);
        right.visit(visitor);
    }

    @Override
    public MutableNode<K, V> copy(K key, V value, Color color, Node<K, V> left, Node<K, V> right) {
        // A null argument keeps this node's own field, so copy can't set a null key or value; a
        // null color keeps this node's color.
        key = key == null ? this.key : key;
        value = value == null ? this.value : value;
        left = left == null ? this.left : left;
        right = right == null ? this.right : right;
        if (color == null ? isRed() : color == Color.RED) {
            return new RedNode<>(key, value, left, right);
        }
        return new BlackNode<>(key, value, left, right);
    }

    @Override
    public Node<K, V> insert(K k, V v, Comparator<K> comparator) {
        int result = comparator.compare(k, key);
        MutableNode<K, V> n;
        if (result < 0) {
            n = copy(null, null, null, left.insert(k, v, comparator), null);
        } else if (result == 0) {
            n = copy(k, v, null, null, null);
        } else {
            n = copy(null, null, null, null, right.insert(k, v, comparator));
        }
        // Example: inserting 2 under a black node 1 with no children gives 1 a red right child.
        // fixUp then rotates left, so 2 becomes the black top with 1 as its red left child.
        return n.fixUp();
    }

    /** The key must be present; PersistentTreeMap.remove checks that first. */
    @Override
    public Node<K, V> remove(K k, Comparator<K> comparator) {
        MutableNode<K, V> n = this;
        if (comparator.compare(k, key) < 0) {
            // Before descending left, this makes the left child or its left child red, so the node
            // finally removed is never a black leaf, which would shorten one path.
            if (!left.isRed() && !left.left().isRed()) {
                n = n.moveRedLeft();
            }
            n = n.copy(null, null, null, n.left.remove(k, comparator), null);
        } else {
            if (n.left.isRed()) {
                n = n.rotateRight();
            }
            // A matching node with no right child has, in this shape, no left child either, so it
            // becomes empty.
            if (n.right.isEmpty() && comparator.compare(k, n.key) == 0) {
                return EmptyNode.instance();
            }
            if (!n.right.isRed() && !n.right.left().isRed()) {
                n = n.moveRedRight();
            }
            if (comparator.compare(k, n.key) == 0) {
                Node<K, V> next = n.right.min();
                // An inner node holding the key takes the key and value of its successor, the
                // smallest in the right subtree, and removeMin drops that successor there.
                n = n.copy(next.getKey(), next.getValue(), null, null, ((MutableNode<K, V>) n.right).removeMin());
            } else {
                n = n.copy(null, null, null, null, n.right.remove(k, comparator));
            }
        }
        return n.fixUp();
    }

    private Node<K, V> removeMin() {
        // The leftmost node has no left child and so, in this shape, no right child either.
        if (left.isEmpty()) {
            return EmptyNode.instance();
        }
        MutableNode<K, V> n = this;
        if (!left.isRed() && !left.left().isRed()) {
            n = n.moveRedLeft();
        }
        n = n.copy(null, null, null, ((MutableNode<K, V>) n.left).removeMin(), null);
        return n.fixUp();
    }

    // Restores the left-leaning shape on the way up: no red right child, no two reds in a row.
    private MutableNode<K, V> fixUp() {
        MutableNode<K, V> n = this;
        if (n.right.isRed() && !n.left.isRed()) {
            n = n.rotateLeft();
        }
        if (n.left.isRed() && n.left.left().isRed()) {
            n = n.rotateRight();
        }
        // With two red children, the flip makes them black and this node red, handing the red link
        // up to the parent's fixUp.
        if (n.left.isRed() && n.right.isRed()) {
            n = n.flipColors();
        }
        return n;
    }

    private MutableNode<K, V> moveRedLeft() {
        // If the right child's left child is red, a rotation on each side borrows that node for
        // the left side, and the second flip undoes the extra red.
        MutableNode<K, V> n = flipColors();
        if (n.right.left().isRed()) {
            n = n.copy(null, null, null, null, ((MutableNode<K, V>) n.right).rotateRight());
            n = n.rotateLeft().flipColors();
        }
        return n;
    }

    private MutableNode<K, V> moveRedRight() {
        MutableNode<K, V> n = flipColors();
        if (n.left.left().isRed()) {
            n = n.rotateRight().flipColors();
        }
        return n;
    }

    private MutableNode<K, V> rotateLeft() {
        // The right child rises and takes this node's color. This node goes down as its red left
        // child and takes the right child's old left subtree.
        Node<K, V> newLeft = copy(null, null, Color.RED, null, right.left());
        return (MutableNode<K, V>) right.copy(null, null, color(), newLeft, null);
    }

    private MutableNode<K, V> rotateRight() {
        Node<K, V> newRight = copy(null, null, Color.RED, left.right(), null);
        return (MutableNode<K, V>) left.copy(null, null, color(), null, newRight);
    }

    private MutableNode<K, V> flipColors() {
        // Each of the three nodes gets the opposite of its color, except that an empty child stays
        // itself, since its copy returns itself.
        return copy(null, null, opposite(this), left.copy(null, null, opposite(left), null, null),
                right.copy(null, null, opposite(right), null, null));
    }

    private Color color() {
        return isRed() ? Color.RED : Color.BLACK;
    }

    private static Color opposite(Node<?, ?> node) {
        return node.isRed() ? Color.BLACK : Color.RED;
    }
}
