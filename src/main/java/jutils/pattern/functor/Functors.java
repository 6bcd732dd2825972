package jutils.pattern.functor;

/**
 * Helpers for functors.
 */
public final class Functors {

	private Functors() {
	}

	/** The functor's result for the argument; the default when there is no functor or no result. */
	public static <A, R> R apply(Functor<A, R> functor, A argument, R defaultValue) {
		R result = functor == null ? null : functor.apply(argument);
		return result == null ? defaultValue : result;
	}
}
