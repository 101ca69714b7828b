/*
 * Stateless predicate shared through INSTANCE that hands each tested object to
 * IntentSanitizer.Builder.f; and, or and negate are built by PredicateDefaults with this as the
 * first operand.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentSanitizerExtraPredicate implements Predicate {
    public static final IntentSanitizerExtraPredicate INSTANCE = new IntentSanitizerExtraPredicate();

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // No cast here, so an object of any type, or null, reaches the builder as it is.
        return IntentSanitizer.Builder.f(obj);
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
