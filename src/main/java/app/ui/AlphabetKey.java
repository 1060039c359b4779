/*
 * Represents an alphabetical section key built from the leading character of a string. The
 * constructor derives the character, a one-character label, a comparator and a map from each
 * character of a fixed alphabet to its position. compareKey defers to the base SectionKey
 * comparison first and compares characters only when that ties. Equality and the hash both depend
 * on the character.
 */
package app.ui;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class AlphabetKey extends SectionKey {

    public final char char_value;
    public final String text;
    public final KeyComparator comparator;

    public final LinkedHashMap orderMap;

    public AlphabetKey(String key) {
        super(3);
        // When sectionCharOf yields null, the key falls back to '\0', so every such string shares
        // one key.
        Character leading = CharUtils.sectionCharOf(key);
        this.char_value = leading != null ? leading : '\0';
        this.text = String.valueOf(char_value);

        this.comparator = new KeyComparator(0, this);
        List<Character> order = CollectionsKt.listOf(new Character[]{
                CharUtils.toChar("#"),
                CharUtils.toChar("#"),
                'a',
                'b',
                'c',
                'd',
                'e',
                'f',
                'g',
                'h',
                'i',
                'j',
                'k',
                'l',
                'm',
                'n',
                'ñ',
                'o',
                'p',
                'q',
                'r',
                's',
                't',
                'u',
                'v',
                'w',
                'x',
                'y',
                'z',
                'æ',
                'ø',
                'å',
                'ä',
                'ö'
        });
        // maps every character of the order above to its position
        IndexingIterable indexed = new IndexingIterable(1, new IteratorFactory(10, order));
        // Capacity comes from the iterable's size, or 10 when it reports none, and is floored at
        // 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(indexed, 10));
        LinkedHashMap value = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
        IndexingIterator iterator = (IndexingIterator) indexed.iterator();
        // The loop tests the underlying source rather than the indexing iterator, then records
        // each element against its index.
        while (iterator.source.hasNext()) {
            IndexedItem item = iterator.next();
            value.put(item.value, item.index);
        }
        this.orderMap = value;
    }

    @Override
    public final long getSortIndex() {
        AtomicLong counter = StableIds.counter;
        // A char is always 0 to 65535, inside this range, so the result is the character with bit
        // 37 set: 'a' (97) gives 0x2000000061.
        return (char_value >= 0L && char_value < 4294967296L) ?
            (char_value | 0x2000000000L) :
            StableIds.counter.getAndIncrement();
    }

    @Override
    public final int compareKey(SectionKey style) {
        int baseCompare = super.compareKey(style);
        if (baseCompare != 0) {
            return baseCompare;
        } else if (!(style instanceof AlphabetKey)) {
            // Reached when the base comparison ties against a key of another SectionKey type; the
            // character comparison needs both sides to be AlphabetKey.
            throw new IllegalArgumentException("Failed requirement.");
        }
        AlphabetKey other = (AlphabetKey) style;
        return comparator.compare(char_value, other.char_value);
    }

    @Override
    public final int compareTo(Object object) {
        return compareKey((SectionKey)object);
    }

    @Override
    public final CharSequence asText() {
        return text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AlphabetKey)) {
            return false;
        }
        return char_value == ((AlphabetKey) other).char_value;
    }

    @Override
    public final int hashCode() {
        int code = super.hashCode();
        code = 31 * code + char_value;
        return code;
    }
}
