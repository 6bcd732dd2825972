package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Attaches a listener to each component of a tree of components, and takes it off again.
 */
public interface ComponentAttacher {

	void addListener(Component comp);

	void removeListener(Component comp);
}
