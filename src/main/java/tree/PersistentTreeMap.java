/*
 * Implements a sorted map as a binary search tree of red and black nodes ordered by a supplied
 * Comparator. Lookups walk from the root, comparing the key with each node. put and remove ask the
 * root for a new tree, recolour the returned root black and wrap it in a new map object rather
 * than reassigning this one's root. The nested TreeBuilder builds a map in bulk from a sorted key
 * list as a left spine of nodes whose right children are balanced all-black subtrees.
 */
package tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PersistentTreeMap<K, V> extends AbstractPersistentMap<K, V> {
    /**
     * An empty built map holds EmptyNode.instance() rather than null. The search loops stop on
     * isEmpty and need a non-null root.
     */
    private Node<K, V> root;
    private Comparator<K> comparator;

    private PersistentTreeMap(final Node<K, V> root,
                              final Comparator<K> comparator) {
        this.root = root;
        this.comparator = comparator;
    }

    /**
     * The list is sorted in place by the comparator, so the caller's list is reordered. Each value
     * comes from map under the key that mapper derives from the list element, or null if map lacks
     * it.
     */
    public static <A, B, C> PersistentTreeMap<A, C> buildFrom(final List<A>
                                                                  list,
                                                              final Map<B, C> map,
                                                              final Keys.Mapper<A, B> mapper, Comparator<A> comparator) {
        return TreeBuilder.build(list, map, mapper, comparator);
    }

    public static <A, B> PersistentTreeMap<A, B> fromMap(final Map<A, B> map, Comparator<A> comparator) {
        // Copies the key set into a new list because the builder sorts the list it is given.
        List<A> list = new ArrayList<>(map.keySet());

        return TreeBuilder.build(list, map, Keys.<A>identity(), comparator);
    }

    /**
     * Returns null when the search reaches an empty node, and callers treat null as an absent key.
     */
    private Node<K, V> findNode(K key) {
        Node<K, V> node = root;
        while (!node.isEmpty()) {
            int result = comparator.compare(key, node.getKey());
            if (result < 0) {
                node = node.left();
            } else if (result == 0) {
                return node;
            } else {
                node = node.right();
            }
        }
        return null;
    }

    @Override
    public Iterator<Map.Entry<K, V>> entryIterator() {
        return new TreeIterator<>(root, null, comparator, true);
    }

    @Override
    public boolean containsKey(K key) {
        return findNode(key) != null;
    }

    @Override
    public V get(K key) {
        // A null result means either no such key or a key stored with a null value.
        Node<K, V> x = findNode(key);
        return (x != null) ? x.getValue() : null;
    }

    @Override
    public Comparator<K> comparator() {
        return comparator;
    }

    @Override
    public K firstKey() {
        return root.min().getKey();
    }

    @Override
    public boolean isEmpty() {
        return root.isEmpty();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new TreeIterator<K, V>(root, null, comparator, false);
    }

    @Override
    public K lastKey() {
        return root.max().getKey();
    }

    @Override
    public K lowerKey(K key) {
        // previous tracks the last node where the search turned right; that node is the
        // predecessor when the matched node has no left subtree. Example: keys 10, 20, 30 with 20
        // at the root. lowerKey(30) turns right at 20, finds 30 with no left child and returns 20.
        // lowerKey(10) never turns right and returns null.
        Node<K, V> node = root, previous = null;

        while (!node.isEmpty()) {
            int result = comparator.compare(key, node.getKey());
            if (result == 0) {
                // With a left subtree present, the predecessor is that subtree's rightmost node.
                if (!node.left().isEmpty()) {
                    Node<K, V> leftSubtree = node.left();
                    while (!leftSubtree.right().isEmpty())
                        leftSubtree = leftSubtree.right();
                    return leftSubtree.getKey();
                } else if (previous != null) {
                    return previous.getKey();
                } else {
                    return null;
                }
            } else if (result < 0) {
                node = node.left();
            } else {
                previous = node;
                node = node.right();
            }
        }
        // Only keys present in the map are accepted.
        throw new IllegalArgumentException("Couldn't find predecessor key of " +
                "non-present key: " +
                key);
    }

    @Override
    public void visit(Node.Visitor<K, V> visitor) {
        root.visit(visitor);
    }

    @Override
    public AbstractPersistentMap<K, V> put(K k, V v) {
        // The tree returned by insert gets a black root before being wrapped in a new map with the
        // same comparator.
        Node<K, V> newRoot = root.insert(k, v, comparator);
        newRoot = newRoot.copy(null, null, Node.Color.BLACK, null, null);
        return new PersistentTreeMap<K, V>(newRoot, comparator);
    }

    @Override
    public AbstractPersistentMap<K, V> remove(K k) {
        // An absent key returns this map itself, so root.remove is called only for keys that
        // exist.
        if (!containsKey(k)) {
            return this;
        }
        Node<K, V> newRoot = root.remove(k, comparator);
        newRoot = newRoot.copy(null, null, Node.Color.BLACK, null, null);
        return new PersistentTreeMap<K, V>(newRoot, comparator);
    }

    @Override
    public int size() {
        return root.size();
    }

    private static class TreeBuilder<A, B, C> {
        private final List<A> list;
        private final Keys.Mapper<A, B> keyMapper;
        private final Map<B, C> map;
        /**
         * head becomes the root of the built tree, and tail is the lowest node appended so far on
         * the left spine.
         */
        private MutableNode<A, C> head;
        private MutableNode<A, C> tail;

        private TreeBuilder(final List<A> list, final Map<B, C> map,
                            final Keys.Mapper<A, B> keyMapper) {
            this.list = list;
            this.map = map;
            this.keyMapper = keyMapper;
        }

        /**
         * Builds an all-black balanced subtree from list indices offset through offset +
         * subtreeSize - 1. Callers pass sizes of the form 2^k - 1, for which both halves are equal
         * and every index is used. Example: size 7 puts index offset + 3 in the middle with three
         * elements on each side.
         */
        private Node<A, C> buildSubtree(final int offset,
                                        final int subtreeSize) {
            if (subtreeSize == 0) {
                return (Node<A, C>) EmptyNode.<A, C>instance();
            } else if (subtreeSize == 1) {
                final A value = list.get(offset);
                final C valueInMap = lookupValue(value);
                return new BlackNode<A, C>(value, valueInMap, null, null);
            } else {
                final int halfSize = subtreeSize / 2;
                final int middleIndex = offset + halfSize;
                Node<A, C> leftSubtree = buildSubtree(offset, halfSize);
                Node<A, C> rightSubtree = buildSubtree(middleIndex + 1,
                        halfSize);
                final A value = list.get(middleIndex);
                final C valueInMap = lookupValue(value);
                return new BlackNode<>(value, valueInMap, leftSubtree, rightSubtree);
            }
        }

        public static <A, B, C> PersistentTreeMap<A, C> build(final List<A> list, final Map<B,
                C> map, final Keys.Mapper<A, B> keyMapper, Comparator<A> comparator) {
            final TreeBuilder<A, B, C> builder = new TreeBuilder<>(list, map, keyMapper);
            // After sorting, list order equals key order. Spine nodes and their right subtrees
            // then take consecutive index ranges, from the end of the list toward index 0.
            Collections.sort(list, comparator);
            int remainingSize = list.size();
            // remainingSize drops before each append and becomes the index of the next spine node.
            // Example with 6 keys: runs of size 2 and 1, both non-black, give spine nodes at
            // indices 4 (black), 2 (red), 1 (black) and 0 (red), with right subtrees holding index
            // 5, index 3, nothing and nothing.
            for (final LevelRun levelRun : new LevelSequence(list.size())) {
                remainingSize -= levelRun.size;
                if (levelRun.black) {
                    builder.appendNode(Node.Color.BLACK, levelRun.size,
                            remainingSize);
                } else {
                    builder.appendNode(Node.Color.BLACK, levelRun.size,
                            remainingSize);
                    remainingSize -= levelRun.size;
                    builder.appendNode(Node.Color.RED, levelRun.size,
                            remainingSize);
                }
            }
            Node<A, C> head = builder.head;
            // An empty list yields no runs, which leaves head unset.
            if (head == null) {
                head = EmptyNode.instance();
            }
            return new PersistentTreeMap<>(head, comparator);
        }

        // Appends a node to the left spine; its left child is set by the next call, its right child is a full subtree.
        private void appendNode(final Node.Color color, final int levelSize,
                                final int remainingSize) {
            // The right subtree takes the levelSize - 1 elements just after this node's index, all
            // greater than it in sort order.
            Node<A, C> childSubtree = buildSubtree(remainingSize + 1,
                    levelSize - 1);
            final A value = list.get(remainingSize);
            final C valueInMap = lookupValue(value);
            MutableNode<A, C> node;
            if (color == Node.Color.RED) {
                node = new RedNode<A, C>(value, valueInMap, null, childSubtree);
            } else {
                node = new BlackNode<A, C>(value, valueInMap, null, childSubtree);
            }
            if (head == null) {
                head = node;
            } else {
                // Hangs the node under the previous spine node as its left child, so each new
                // spine node holds a smaller key.
                tail.setLeft(node);
            }
            tail = node;
        }

        /**
         * Maps a list element to its key with keyMapper and returns the map's value there, or null
         * when the map lacks it. Duplicate list elements are not merged and each becomes its own
         * node.
         */
        private C lookupValue(final A value) {
            final B mappedKey = keyMapper.map(value);
            return map.get(mappedKey);
        }

        /**
         * size is 2^level, the number of list elements that one spine node and its right subtree
         * take. black is false when the level adds a red spine node after the black one.
         */
        static class LevelRun {
            public boolean black;
            public int size;
        }

        // Walks the bits of (size + 1) from the highest level down; a clear bit means one black node, a set bit a black and a red one.
        static class LevelSequence implements Iterable<LevelRun> {
            private final int levels;
            private long pattern;

            public LevelSequence(int size) {
                // Example: 6 keys give size 7, binary 111, so levels is 2 and pattern keeps the
                // low bits 11. The iterator then yields a two-element run and a one-element run,
                // both non-black. 4 keys give 101, so only the one-element run is non-black.
                size = size + 1;
                levels = (int) Math.floor(Math.log(size) / Math.log(2));
                pattern = (long) Math.pow(2, levels) - 1;
                pattern = (pattern & size);
            }

            @Override
            public Iterator<LevelRun> iterator() {
                return new Iterator<LevelRun>() {
                    private int level = levels - 1;

                    @Override
                    public LevelRun next() {
                        // Levels run from levels - 1 down to 0, so the largest runs come first and
                        // sit highest on the spine.
                        final long setBit = pattern & (1 << level);
                        final LevelRun levelRun = new LevelRun();
                        levelRun.black = setBit == 0;
                        levelRun.size = (int) Math.pow(2, level);
                        level = level - 1;
                        return levelRun;
                    }

                    @Override
                    public boolean hasNext() {
                        return level >= 0;
                    }

                    @Override
                    public void remove() {
                        // Removal does nothing.
                    }
                };
            }
        }
    }
}
