package app.ui;

import java.util.Comparator;

/** Orders section characters by the key's order map; characters outside it come after, in char order. */
public final class KeyComparator implements Comparator<Character> {
    public final int kind;
    public final AlphabetKey key;

    public KeyComparator(int kind, AlphabetKey key) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public int compare(Character first, Character second) {
        Integer a = (Integer) key.orderMap.get(first);
        Integer b = (Integer) key.orderMap.get(second);
        if (a != null && b != null) {
            return a.compareTo(b);
        }
        // When only one of the two is in the map, the mapped one sorts first. With 'A' mapped to
        // 0, 'A' comes before '#', and '#' before '$' by char order.
        if (a != null || b != null) {
            return a != null ? -1 : 1;
        }
        return first.compareTo(second);
    }
}
