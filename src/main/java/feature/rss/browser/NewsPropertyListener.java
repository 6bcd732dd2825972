package feature.rss.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A change of the client's news properties fetches the panel's news again.
 */
class NewsPropertyListener implements PropertyChangeListener {

	final NewsBrowserPresenter owner;

	NewsPropertyListener(NewsBrowserPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (NewsBrowserPresenter.getPanelOf(owner) != null) {
			owner.onRefresh();
		}
	}
}
