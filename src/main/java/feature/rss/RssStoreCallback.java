package feature.rss;

import jclient.SettingsHolder;

import jutils.Dispatcher;

/**
 * Told of what the store held for each subscription when it closes; logs it in verbose mode.
 */
class RssStoreCallback implements SetVisitor {

	final RssManager manager;

	RssStoreCallback(RssManager manager) {
		this.manager = manager;
	}

	@Override
	public void visit(RssContract rc, NewsSet set) {
		if (SettingsHolder.instance().getLogSettings().isVerbose()) {
			Dispatcher.log("RSS store closed " + rc + ": " + set + (manager.isDestroyed() ? " (shut down)" : ""));
		}
	}
}
