package portfolio.model;

/** Marks the package entry of a constructor; no instance is made, callers pass null. */
final class AccessTag {
	private AccessTag() {
	}
}
