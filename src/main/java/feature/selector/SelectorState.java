package feature.selector;

import java.util.ArrayList;
import java.util.List;

/**
 * The selector subscriptions that a window holds; destroy cancels them all.
 */
public class SelectorState {

	private final List<SelectorSubscription> m_subscriptions = new ArrayList<SelectorSubscription>();

	public void destroy() {
		for (SelectorSubscription s : m_subscriptions) {
			s.cancel();
		}
		m_subscriptions.clear();
	}
}
