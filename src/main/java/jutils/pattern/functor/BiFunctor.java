package jutils.pattern.functor;

/**
 * A function of two arguments.
 */
public interface BiFunctor<A, B, R> {

	R map(A first, B second);
}
