/*
 * Provides one shared comparator that orders any Comparable type by its own compareTo. forType
 * ignores its class argument and casts the single instance, and a null first key throws
 * NullPointerException.
 */
package tree;

import java.util.Comparator;

public class ComparableComparator<A extends Comparable<A>> implements
    Comparator<A> {
  private static ComparableComparator instance;

  static {
    instance = new ComparableComparator();
  }

  private ComparableComparator() {
  }

  @SuppressWarnings("unchecked")
  public static <T extends Comparable<T>> ComparableComparator<T> forType(
      final Class<T> cl) {
    return (ComparableComparator<T>) instance;
  }

  @Override
  public int compare(final A key1, final A key2) {
    return key1.compareTo(key2);
  }
}
