/*
 * Checks PersistentTreeMap for persistence, meaning a map is unchanged after put or remove returns
 * a new one. It also checks ordering, the navigation calls and balance. One test drives random
 * edits against java.util.TreeMap as the reference. At the same time it grows a bare Node tree and
 * checks the left-leaning red-black invariants after every step.
 */
package tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class PersistentTreeMapTest {
    /**
     * The tests expect ascending Integer order matching TreeMap, so they pass only if this
     * comparator orders Integers naturally.
     */
    private static final Comparator<Integer> CMP = ComparableComparator.forType(Integer.class);

    /**
     * Drains the iterator and collects keys in visiting order. Tests use it for both iterator(),
     * expected ascending, and entryIterator(), expected descending.
     */
    private static List<Integer> keys(Iterator<Map.Entry<Integer, String>> it) {
        List<Integer> keys = new ArrayList<>();
        while (it.hasNext()) {
            keys.add(it.next().getKey());
        }
        return keys;
    }

    @Test
    public void putAndRemoveLeaveTheOldMapAsItWas() {
        Map<Integer, String> source = new HashMap<>();
        source.put(3, "c");
        source.put(1, "a");
        source.put(2, "b");
        AbstractPersistentMap<Integer, String> map = PersistentTreeMap.fromMap(source, CMP);
        // put(2, "B") overwrites an existing key, so more has four keys, not five, and map still
        // holds "b" under 2.
        AbstractPersistentMap<Integer, String> more = map.put(0, "z").put(2, "B");
        AbstractPersistentMap<Integer, String> less = more.remove(3);

        assertEquals(Arrays.asList(1, 2, 3), keys(map.iterator()));
        assertEquals("b", map.get(2));
        assertEquals(Arrays.asList(0, 1, 2, 3), keys(more.iterator()));
        assertEquals("B", more.get(2));
        assertEquals(Arrays.asList(0, 1, 2), keys(less.iterator()));
        assertFalse(less.containsKey(3));
        assertTrue(more.containsKey(3));
        assertEquals(3, map.size());
        assertEquals(Integer.valueOf(0), less.firstKey());
        assertEquals(Integer.valueOf(2), less.lastKey());
        // lowerKey gives the next smaller present key, or null for the smallest key.
        // lowerKeyOfAnAbsentKeyThrows shows the argument itself must be present.
        assertEquals(Integer.valueOf(1), more.lowerKey(2));
        assertNull(more.lowerKey(0));
        // entryIterator walks from the largest key down: 3, 2, 1, 0.
        assertEquals(Arrays.asList(3, 2, 1, 0), keys(more.entryIterator()));
        // Removing a key that is absent returns the very same instance, not a copy.
        assertSame(less, less.remove(42));
        assertNull(less.get(42));
    }

    @Test(expected = IllegalArgumentException.class)
    public void lowerKeyOfAnAbsentKeyThrows() {
        PersistentTreeMap.fromMap(new HashMap<Integer, String>(), CMP).put(1, "a").lowerKey(2);
    }

    @Test
    public void builtMapsHoldEveryKeyInOrderAndStayUsable() {
        // n from 0 to 40 covers the empty map and many sizes that fromMap must build. Keys are the
        // even numbers 0 to 2n-2.
        for (int n = 0; n <= 40; n++) {
            Map<Integer, String> source = new HashMap<>();
            for (int i = 0; i < n; i++) {
                source.put(i * 2, "v" + i);
            }
            AbstractPersistentMap<Integer, String> map = PersistentTreeMap.fromMap(source, CMP);
            assertEquals(new ArrayList<>(new TreeMap<>(source).keySet()), keys(map.iterator()));
            AbstractPersistentMap<Integer, String> edited = map;
            for (int i = 0; i < n; i++) {
                assertEquals("v" + i, map.get(i * 2));
                // The key below 2i is 2i-2, and key 0 has none.
                assertEquals(i == 0 ? null : Integer.valueOf(i * 2 - 2), map.lowerKey(i * 2));
                edited = edited.remove(i * 2).put(i * 2 + 1, "odd");
            }
            assertEquals(n, edited.size());
            assertEquals(n == 0 ? null : Integer.valueOf(2 * n - 1), edited.lastKey());
        }
    }

    @Test
    public void randomEditsMatchTreeMapAndKeepTheTreeBalanced() {
        // A fixed seed makes the 3000 steps repeat identically on every run.
        Random random = new Random(7);
        TreeMap<Integer, String> expected = new TreeMap<>();
        // Grows a tree at Node level beside the map so the balance checks can reach its nodes.
        // After each insert or remove the new root is copied with Color.BLACK before the next
        // step.
        Node<Integer, String> root = EmptyNode.instance();
        AbstractPersistentMap<Integer, String> map = PersistentTreeMap.fromMap(expected, CMP);
        for (int i = 0; i < 3000; i++) {
            Integer key = random.nextInt(300);
            // Roughly one step in three removes, and only when the key is present. All other steps
            // put, and with keys drawn from 0 to 299 many puts overwrite.
            if (random.nextInt(3) == 0 && expected.containsKey(key)) {
                expected.remove(key);
                map = map.remove(key);
                root = root.remove(key, CMP).copy(null, null, Node.Color.BLACK, null, null);
            } else {
                expected.put(key, "v" + i);
                map = map.put(key, "v" + i);
                root = root.insert(key, "v" + i, CMP).copy(null, null, Node.Color.BLACK, null, null);
            }
            // Called only for its assertions; the returned height is ignored.
            blackHeight(root);
        }
        assertEquals(new ArrayList<>(expected.keySet()), keys(map.iterator()));
        assertEquals(expected.size(), map.size());
        for (Map.Entry<Integer, String> e : expected.entrySet()) {
            assertEquals(e.getValue(), map.get(e.getKey()));
        }
    }

    // Left-leaning red-black rules: no red right child, no red child of a red node, and the same
    // number of black nodes on every path down.
    private static int blackHeight(Node<Integer, String> node) {
        // An empty node counts as black height 0, the base every path is compared against.
        if (node.isEmpty()) {
            return 0;
        }
        assertFalse(node.right().isRed());
        assertFalse(node.isRed() && node.left().isRed());
        int left = blackHeight(node.left());
        assertEquals(left, blackHeight(node.right()));
        // Red nodes add nothing to the height. A black node whose red left child has two empty
        // children has height 1, matching its empty right side's 0 plus itself.
        return left + (node.isRed() ? 0 : 1);
    }
}
