/*
 * Immutable value holding a total leisure use and two package sets. Equality, hashing and text all
 * treat the total through DurationUtils rather than as a raw long, so these three must stay
 * consistent with that helper.
 */
package app.ui;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class LeisureUseInfo {

    public final long totalLeisureUse;
    public final Set usedLeisurePackages;
    public final Set activeLeisurePackages;

    public LeisureUseInfo(long totalLeisureUse, Set usedLeisurePackages,
            Set activeLeisurePackages) {
        this.totalLeisureUse = totalLeisureUse;
        this.usedLeisurePackages = usedLeisurePackages;
        this.activeLeisurePackages = activeLeisurePackages;
    }

    @Override
    public int hashCode() {
        int result = DurationUtils.hash(totalLeisureUse);
        // Standard 31-multiplier chaining; objects equal under equals hash alike as long as
        // DurationUtils.hash agrees with DurationUtils.isEqual.
        result = 31 * result + usedLeisurePackages.hashCode();
        result = 31 * result + activeLeisurePackages.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LeisureUseInfo)) {
            return false;
        }
        // The totals are compared through DurationUtils instead of ==, so equality follows that
        // helper's notion of equal durations.
        if (!DurationUtils.isEqual(totalLeisureUse, ((LeisureUseInfo) o).totalLeisureUse)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so set
        // contents, not identity, decide.
        if (!Intrinsics.areEqual(usedLeisurePackages,
                ((LeisureUseInfo) o).usedLeisurePackages)) {
            return false;
        }
        return Intrinsics.areEqual(activeLeisurePackages,
                ((LeisureUseInfo) o).activeLeisurePackages);
    }

    @Override
    public String toString() {
        // The total is printed through DurationUtils.format, not as its raw long.
        return "LeisureUseInfo(totalLeisureUse=" +
                DurationUtils.format(totalLeisureUse) + ", usedLeisurePackages=" + usedLeisurePackages +
                ", activeLeisurePackages=" + activeLeisurePackages + ")";
    }
}
