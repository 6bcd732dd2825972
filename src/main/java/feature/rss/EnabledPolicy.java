/*
 * Policy variant that always reports enabled; it backs BooleanPolicy.ENABLED.
 */
package feature.rss;

final class EnabledPolicy extends BooleanPolicy {

	@Override
	public boolean isEnabled() {
		return true;
	}
}
