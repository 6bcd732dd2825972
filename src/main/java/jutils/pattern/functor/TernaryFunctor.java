package jutils.pattern.functor;

/**
 * A function of three arguments.
 */
public interface TernaryFunctor<A, B, C, R> {
	R apply(A first, B second, C third);
}
