package feature.selector;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The names of the items that the user hid from a menu.
 */
public class ItemFilter {
	private final Set<String> hidden = new LinkedHashSet<String>();

	public boolean isHidden(String name) {
		return hidden.contains(name);
	}

	public void setHidden(String name, boolean hide) {
		if (hide) {
			hidden.add(name);
		} else {
			hidden.remove(name);
		}
	}
}
