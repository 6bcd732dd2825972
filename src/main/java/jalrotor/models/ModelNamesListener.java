package jalrotor.models;

import java.util.Set;

/**
 * Receives the names of the model workspaces; null means the request failed.
 */
public interface ModelNamesListener {
	void onNames(String idx, Set<String> names);
}
