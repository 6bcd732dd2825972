package feature.rss.browser;

import java.awt.Color;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.NewswirePageContent;

import feature.rss.NewsRequest;
import feature.rss.newswire.NewswirePanel;
import feature.rss.styled.StyledNewsPanel;

import jutils.UiColors;

/**
 * Makes the news panels of a browser: a newswire, which keeps its page in the provider's content,
 * or a styled list. Each panel comes showing the request.
 */
final class PanelFactory {

	private PanelFactory() {
	}

	static NewsPanel create(IContentProvider provider, NewsBrowserPresenter presenter, NewsRequest request, ViewMode mode) {
		NewsPanel panel;
		if (mode == ViewMode.NEWSWIRE) {
			AbstractContent content = provider == null ? null : provider.getOrMakeContent();
			panel = new NewswirePanel(presenter, content instanceof NewswirePageContent ? (NewswirePageContent) content
					: NewswirePageContent.createDefault());
		} else {
			panel = new StyledNewsPanel(presenter);
		}
		panel.load(request);
		return panel;
	}

	/** A panel of no tab. */
	static NewsPanel createStandalone(NewsBrowserPresenter presenter, NewsRequest request, ViewMode mode) {
		return create(null, presenter, request, mode);
	}

	static Color backgroundColor() {
		return UiColors.CONTENT_BACKGROUND;
	}
}
