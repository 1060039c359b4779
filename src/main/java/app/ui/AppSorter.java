package app.ui;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Sorts a list in place (Kotlin's sortWith), under the name that the program's Java calls it by. */
public final class AppSorter {
    public static <T> void sortByPriority(List<T> list, Comparator<? super T> comparator) {
        Collections.sort(list, comparator);
    }
}
