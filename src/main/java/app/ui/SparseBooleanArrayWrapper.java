/*
 * Wraps a SparseBooleanArray to give bounds-checked key access, plus equality and hashing based on
 * its keys. On API 24 and newer, both defer to the array's own methods.
 */
package app.ui;

import android.util.SparseBooleanArray;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class SparseBooleanArrayWrapper {
	public final SparseBooleanArray array;

	public SparseBooleanArrayWrapper(SparseBooleanArray array) {
		this.array = array;
	}

	public final int keyAt(int index) {
		android.util.SparseBooleanArray array = this.array;
		// An index outside 0 to size minus one fails here rather than inside the array.
		Assertions.checkIndex(index, 0, array.size());
		
		return array.keyAt(index);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof SparseBooleanArrayWrapper)) {
			return false;
		} else if (Util.SDK_INT >= 24) {
			return this.array.equals(((SparseBooleanArrayWrapper)obj).array);
		} else if (this.array.size() != ((SparseBooleanArrayWrapper)obj).array.size()) {
			return false;
		} else {
			int i = 0;
			while (true) {
				android.util.SparseBooleanArray array = this.array;
				if (i >= array.size()) {
					break;
				} else if (this.keyAt(i) != ((SparseBooleanArrayWrapper)obj).keyAt(i)) {
					return false;
				} else {
					++i;
				}
			}
			return true;
		}
	}

	@Override
	public final int hashCode() {
		int size;
		if (Util.SDK_INT >= 24) {
			return this.array.hashCode();
		} else {
			// The hash starts from the size and folds in each key: keys 3 and 7 give 2*31+3=65,
			// then 65*31+7=2022.
			size = this.array.size();
			for (int i = 0; i < this.array.size(); ++i) {
				size = size * 31 + this.keyAt(i);
			}
			return size;
		}
	}
}
