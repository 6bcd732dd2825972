package feature.selector;

import jclient.AppContext;

/**
 * A feature the user can turn on, by its key.
 */
public class Feature {
	private final String key;

	public Feature(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public boolean isSelected() {
		return AppContext.getInstance().features().isSelected(key);
	}
}
