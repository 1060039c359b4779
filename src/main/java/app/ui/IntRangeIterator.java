/*
 * Steps through an arithmetic progression from first toward last by a signed step, yielding ints
 * until the value equal to end has been returned.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class IntRangeIterator implements Iterator, KMappedMarker {
   public final int end;
   public boolean hasRemaining;
   public int nextValue;
   public final int step;

   public IntRangeIterator(int first, int last, int step) {
      this.step = step;
      this.end = last;
      boolean flag = true;
      // A range that starts past last in the step's direction begins exhausted, with nextValue
      // pinned to end; for example first 5, last 3, step 1.
      if (step > 0 ? first > last : first < last) {
         flag = false;
      }

      this.hasRemaining = flag;
      if (!flag) {
         first = last;
      }

      this.nextValue = first;
   }

   @Override
   public final boolean hasNext() {
      return this.hasRemaining;
   }

   @Override
   public final Object next() {
      return nextInt();
   }

   public final int nextInt() {
      int value = this.nextValue;
      // Reaching end clears hasRemaining, so end itself is returned once and a later call throws.
      if (value == this.end) {
         if (this.hasRemaining) {
            this.hasRemaining = false;
         } else {
            throw new NoSuchElementException();
         }
      } else {
         this.nextValue = this.step + value;
      }

      return value;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
