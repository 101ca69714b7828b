/*
 * Stateless androidx Predicate singleton: test goes to a static method, while and, or and negate
 * are built by helpers that receive this instance.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ObjectPredicate implements Predicate {
    public static final ObjectPredicate INSTANCE = new ObjectPredicate();

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateUtil.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateUtil.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateUtil.or(this, predicate);
    }

    @Override
    public boolean test(Object obj) {
        return IntentSanitizer.Builder.l(obj);
    }
}
