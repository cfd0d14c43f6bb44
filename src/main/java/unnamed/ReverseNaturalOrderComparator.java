/*
 * Stateless comparator that orders Comparable values largest first by comparing b with a.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

final class ReverseNaturalOrderComparator implements Comparator<Comparable<Object>> {
  public static final ReverseNaturalOrderComparator INSTANCE = new ReverseNaturalOrderComparator();

  private ReverseNaturalOrderComparator() {
  }

  @Override
  public int compare(Comparable<Object> a, Comparable<Object> b) {
    Intrinsics.checkNotNullParameter(a, "a");
    Intrinsics.checkNotNullParameter(b, "b");
    // For example, compare(1, 2) returns 2.compareTo(1), a positive value, so 2 sorts before 1;
    // null arguments are rejected above.
    return b.compareTo(a);
  }

  @Override
  public final Comparator<Comparable<Object>> reversed() {
    // Reversing this descending order yields natural ascending order.
    return (Comparator<Comparable<Object>>) (Comparator) ComparisonsKt.naturalOrder();
  }
}
