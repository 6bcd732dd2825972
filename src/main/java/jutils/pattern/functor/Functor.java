package jutils.pattern.functor;

/**
 * A function from A to R (a converter, or a predicate when R is Boolean).
 */
public interface Functor<A, R> {

	R apply(A argument);
}
