package app.dependency;

/**
 * Shared dependencies.
 */
final class DependencyNodes {

	/** Depends on nothing, so it is ready. */
	static final DependencyItem EMPTY = new SimpleNode("empty");

	private DependencyNodes() {
	}
}
