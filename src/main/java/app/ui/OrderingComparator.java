/*
 * Guava Ordering whose behavior is set by type. Type 0 compares arguments by their natural
 * Comparable order, and any other type compares ComparablePair entries by first and then by
 * second. NATURAL and PAIRS are the shared instances for the two modes.
 */
package app.ui;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;
import java.io.Serializable;

public final class OrderingComparator extends Ordering implements Serializable {

    public final int type;
    public static final OrderingComparator NATURAL = new OrderingComparator(0);
    public static final OrderingComparator PAIRS = new OrderingComparator(1);

    public OrderingComparator(int type) {
        this.type = type;
    }

    @Override public final int compare(Object l, Object r) {
        switch (this.type){
            case 0:
                Comparable leftComparable = (Comparable)l;
                Comparable rightComparable = (Comparable)r;
                // Calling getClass() on both arguments makes a null argument throw
                // NullPointerException before compareTo runs.
                leftComparable.getClass();
                rightComparable.getClass();
                return leftComparable.compareTo(rightComparable);
            default:
                ComparablePair leftEntry = (ComparablePair) l;
                ComparablePair rightEntry = (ComparablePair) r;
                // ComparisonChain stops at the first nonzero comparison, so second only breaks
                // ties on first; e.g. (1,5) against (2,0) is negative.
                return ComparisonChain.start().compare(leftEntry.first, rightEntry.first).compare(leftEntry.second, rightEntry.second).result();
        }
    }

    @Override public String toString() {
        switch(this.type){
            case 0:
                return "Ordering.natural()";
            default:
                // Modes other than 0 use Ordering's default toString.
                return super.toString();
        }
    }
}
