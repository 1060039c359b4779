/*
 * Immutable record of a start time, end time, duration and two scale factors, copied from a
 * mutable Builder whose fields default to media3's unset markers. The static block builds one
 * default snapshot and calls Util.intToStringMaxRadix five times, discarding every result. equals
 * compares all five fields, and hashCode folds them together with the usual 31 multiplier.
 */
package app.ui;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;

public final class TimingSnapshot {

	static {
		// The results are discarded; only the calls themselves remain.
		new Builder().build();
		Util.intToStringMaxRadix(0);
		Util.intToStringMaxRadix(1);
		Util.intToStringMaxRadix(2);
		Util.intToStringMaxRadix(3);
		Util.intToStringMaxRadix(4);
	}

	public final long startTime;
	public final long endTime;
	public final long duration;
	public final float scaleX;
	public final float scaleY;

	public TimingSnapshot(Builder b) {
		startTime = b.startTime;
		endTime = b.endTime;
		duration = b.duration;
		scaleX = b.scaleX;
		scaleY = b.scaleY;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof TimingSnapshot)) return false;
		TimingSnapshot that = (TimingSnapshot) o;
		return startTime == that.startTime && endTime == that.endTime && duration == that.duration && scaleX == that.scaleX && scaleY == that.scaleY;
	}

	@Override
	public final int hashCode() {
		// XORs the high 32 bits into the low ones, as Long.hashCode does.
		int result = (int) (startTime^(startTime >>> 32));
		result = 31*result + (int) (endTime^(endTime >>> 32));
		result = 31*result + (int) (duration^(duration >>> 32));
		// -0.0f != +0.0f is false, so both zeros hash to 0, matching equals, where == treats them
		// as equal.
		result = 31*result + (scaleX != +0.0f ? Float.floatToIntBits(scaleX) : 0);
		return 31*result + (scaleY != +0.0f ? Float.floatToIntBits(scaleY) : 0);
	}

	/** Collects the values of a snapshot; each starts unset. */
	public static final class Builder {
		public long startTime = C.TIME_UNSET;
		public long endTime = C.TIME_UNSET;
		public long duration = C.TIME_UNSET;
		public float scaleX = C.RATE_UNSET;
		public float scaleY = C.RATE_UNSET;

		public TimingSnapshot build() {
			return new TimingSnapshot(this);
		}
	}
}
