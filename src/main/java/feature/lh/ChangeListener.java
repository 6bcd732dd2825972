package feature.lh;

/**
 * Told when the expirations of a workspace change, or when they should be shown again.
 */
public interface ChangeListener {

	void onWorkspaceChange(ExpirationList workspace);

	void onRefresh();
}
