/*
 * Provides two shared policies: the base instance reports disabled, and the EnabledPolicy instance
 * reports enabled.
 */
package feature.rss;

public class BooleanPolicy {

	public static final BooleanPolicy DISABLED = new BooleanPolicy();
	public static final BooleanPolicy ENABLED = new EnabledPolicy();

	public boolean isEnabled() {
		return false;
	}
}
