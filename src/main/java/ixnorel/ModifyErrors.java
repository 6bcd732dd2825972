package ixnorel;

/**
 * The errors of modifying orders whose text the caller writes.
 */
public final class ModifyErrors {
	public static final OrderError MODIFY_BLOCKED = new OrderError("{0}");

	private ModifyErrors() {
	}
}
