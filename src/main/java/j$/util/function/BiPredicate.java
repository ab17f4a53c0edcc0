/*
 * A two-argument predicate whose default methods combine it with others into new lambdas that call
 * test only when the result is needed.
 */
package j$.util.function;

import java.util.Objects;

public interface BiPredicate {
    default BiPredicate and(BiPredicate other) {
        Objects.requireNonNull(other);
        BiPredicate predicate = this;
        // && short-circuits, so other.test runs only when this predicate returns true.
        return (t, u) -> predicate.test(t, u) && other.test(t, u);
    }

    default BiPredicate negate() {
        BiPredicate predicate = this;
        return (t, u) -> !predicate.test(t, u);
    }

    default BiPredicate or(BiPredicate other) {
        Objects.requireNonNull(other);
        BiPredicate predicate = this;
        // || short-circuits, so other.test is skipped whenever this predicate already returns
        // true.
        return (t, u) -> predicate.test(t, u) || other.test(t, u);
    }

    boolean test(Object t, Object u);
}
