package feature.search.local.locator;

import feature.search.SearchAction;
import feature.search.SearchContext;

import jclient.AppContext;

/** An action of a search result that works in the application's windows. */
public abstract class AppAction implements SearchAction {

	public String getLabel() {
		return getClass().getSimpleName();
	}

	public boolean isEquivalent(SearchContext context, SearchAction action) {
		return action != null && action.getClass() == getClass();
	}

	protected AppContext getApp() {
		return AppContext.getInstance();
	}
}
