package feature.rss.newswire;

import belvalio.NewsSettings;

import jclient.AppContext;

/**
 * The state behind a newswire view: which news sources the user checked, and the view to show
 * anew when they change.
 */
public class NewswireState {

	/** Nonzero only in a debugging run, where the newswire classes take their alternative paths. */
	static int MODE;

	private final NewswirePanel view;

	NewswireState(NewswirePanel view) {
		this.view = view;
	}

	/** The checked sources, per capability, as the news settings keep them. */
	NewsSettings getSourceSelection() {
		return AppContext.getInstance().getSettings().getRssSettings();
	}

	static void refreshView(NewswireState state) {
		NewswirePanel.refresh(state.view);
	}
}
