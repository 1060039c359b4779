/*
 * A result holder for a sync pass: five insertion-ordered sets that say what to add, update and
 * remove, which ids to remove and persist, and which ids to clean up. Equality, hashing and the
 * string form cover all five sets, so two results match only when each pair of sets matches.
 */
package app.ui;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class SyncResult {
	public final LinkedHashSet toAdd;
	public final LinkedHashSet toUpdate;
	public final LinkedHashSet toRemove;
	public final LinkedHashSet idsToRemoveAndPersist;
	public final LinkedHashSet idsToCleanUp;

	public SyncResult(LinkedHashSet toAdd, LinkedHashSet toUpdate, LinkedHashSet toRemove,
			  LinkedHashSet idsToRemoveAndPersist, LinkedHashSet idsToCleanUp) {
		this.toAdd = toAdd;
		this.toUpdate = toUpdate;
		this.toRemove = toRemove;
		this.idsToRemoveAndPersist = idsToRemoveAndPersist;
		this.idsToCleanUp = idsToCleanUp;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other instanceof SyncResult) {
			SyncResult result = (SyncResult)other;

			// Each set is compared through Intrinsics.areEqual in declaration order, and the first
			// mismatch ends the check.
			return Intrinsics.areEqual(this.toAdd, result.toAdd) && Intrinsics.areEqual(this.toUpdate, result.toUpdate) && Intrinsics.areEqual(this.toRemove, result.toRemove) && Intrinsics.areEqual(this.idsToRemoveAndPersist, result.idsToRemoveAndPersist) && Intrinsics.areEqual(this.idsToCleanUp, result.idsToCleanUp);
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		// hashCode is called on each set directly, so every set must be non-null here. Sets
		// compare by their elements, not by insertion order, so results built in different orders
		// are equal and hash alike.
		int hash = this.toAdd.hashCode();
		return (((hash * 31 + this.toUpdate.hashCode()) * 31 + this.toRemove.hashCode()) * 31 + this.idsToRemoveAndPersist.hashCode()) * 31 + this.idsToCleanUp.hashCode();
	}

	@Override
	public final String toString() {
		return "Result(toAdd=" + this.toAdd + ", toUpdate=" + this.toUpdate + ", toRemove=" + this.toRemove + ", idsToRemoveAndPersist=" + this.idsToRemoveAndPersist + ", idsToCleanUp=" + this.idsToCleanUp + ")";
	}
}
