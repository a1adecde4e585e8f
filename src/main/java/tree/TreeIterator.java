package tree;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

/**
 * Walks a tree in key order, ascending or (reverse) descending, from the first key at or past
 * from, or from the first key of all when from is null.
 */
public class TreeIterator<K, V> implements Iterator<Map.Entry<K, V>> {
    private final ArrayDeque<Node<K, V>> stack = new ArrayDeque<>();
    private final boolean reverse;

    public TreeIterator(Node<K, V> root, K from, Comparator<K> comparator, boolean reverse) {
        this.reverse = reverse;
        Node<K, V> node = root;
        while (!node.isEmpty()) {
            int result = from == null ? (reverse ? 1 : -1) : comparator.compare(from, node.getKey());
            if (result == 0) {
                stack.push(node);
                return;
            }
            // A node on the walk's side of from is visited; the walk goes on toward from.
            if (reverse == result > 0) {
                stack.push(node);
                node = reverse ? node.right() : node.left();
            } else {
                node = reverse ? node.left() : node.right();
            }
        }
    }

    @Override
    public boolean hasNext() {
        return !stack.isEmpty();
    }

    /** Throws NoSuchElementException past the last entry. */
    @Override
    public Map.Entry<K, V> next() {
        Node<K, V> node = stack.pop();
        Node<K, V> next = reverse ? node.left() : node.right();
        while (!next.isEmpty()) {
            stack.push(next);
            next = reverse ? next.right() : next.left();
        }
        return new AbstractMap.SimpleImmutableEntry<>(node.getKey(), node.getValue());
    }
}
