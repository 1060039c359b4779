/*
 * A predicate that holds only when every predicate in its list holds for the same input, with
 * list-based equality and a readable string form.
 */
package app.ui;

import com.google.common.base.Predicate;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
	public final List predicates;

	public AndPredicate(List predicates) {
		this.predicates = predicates;
	}

	@Override
	public final boolean apply(Object obj) {
		// The loop stops at the first predicate that fails, and an empty list yields true. Each
		// element is cast to Predicate only when the loop reaches it.
		for (int i = 0; i < this.predicates.size(); ++i) {
			if (!((Predicate)this.predicates.get(i)).apply(obj)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof AndPredicate) {
			return this.predicates.equals(((AndPredicate)obj).predicates);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Equal lists give equal hashes, which keeps hashCode consistent with equals.
		return this.predicates.hashCode() + 306654252;
	}

	@Override
	public final String toString() {
		StringBuilder stringbuilder = new StringBuilder("Predicates.and(");
		Iterator iterator = this.predicates.iterator();
		// first is 1 only on the first pass, so commas go between elements: predicates p and q
		// give Predicates.and(p,q).
		for (int first = 1; iterator.hasNext(); first = 0) {
			Object predicate = iterator.next();
			if (first == 0) {
				stringbuilder.append(',');
			}
			stringbuilder.append(predicate);
		}
		stringbuilder.append(')');
		return stringbuilder.toString();
	}
}
