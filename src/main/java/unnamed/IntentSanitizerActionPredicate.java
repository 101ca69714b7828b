/*
 * Stateless predicate shared through INSTANCE that casts each tested object to String and asks
 * IntentSanitizer.Builder.h; and, or and negate are built by PredicateDefaults with this as the
 * first operand.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentSanitizerActionPredicate implements Predicate {
    public static final IntentSanitizerActionPredicate INSTANCE = new IntentSanitizerActionPredicate();

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // A non-String argument fails with ClassCastException before the builder is asked; null
        // passes the cast.
        return IntentSanitizer.Builder.h((String) obj);
    }

    @Override // androidx.core.util.Predicate
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override // androidx.core.util.Predicate
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }
}
