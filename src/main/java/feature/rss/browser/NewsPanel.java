package feature.rss.browser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.rss.NewsDestination;
import feature.rss.NewsItem;
import feature.rss.NewsRequest;
import feature.rss.RssAggregator;

/**
 * A view of the news of one request. The request tells the panel of each change, and the panel
 * shows the request's rows anew on the event thread.
 */
public abstract class NewsPanel extends JPanel implements NewsDestination {

	protected final NewsBrowserPresenter presenter;
	private NewsRequest request;
	private boolean summaryMode;

	protected NewsPanel(NewsBrowserPresenter presenter) {
		super(new BorderLayout());
		this.presenter = presenter;
	}

	public NewsRequest getRequest() {
		return request;
	}

	/**
	 * Shows the request in place of the one shown before, which is destroyed. Loading the request
	 * shown already keeps it. Returns the request to submit.
	 */
	public RssAggregator<NewsItem> load(NewsRequest newsRequest) {
		NewsRequest old = request;
		request = newsRequest;
		newsRequest.setDestination(this);
		if (old != null && old != newsRequest) {
			old.destroy();
		}
		requestChanged(newsRequest);
		return newsRequest;
	}

	@Override
	public void requestChanged(final NewsRequest changed) {
		if (changed != request) {
			return;
		}
		if (SwingUtilities.isEventDispatchThread()) {
			showRequest(changed);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					if (changed == request) {
						showRequest(changed);
					}
				}
			});
		}
	}

	/** Shows the rows of the request. */
	protected abstract void showRequest(NewsRequest shown);

	/** Stops taking the request's changes. */
	public void stop() {
		if (request != null) {
			request.setDestination(null);
		}
	}

	public void dispose() {
		if (request != null) {
			request.destroy();
			request = null;
		}
		removeAll();
	}

	public boolean isSummaryMode() {
		return summaryMode;
	}

	/** In summary mode the rows show headlines only. */
	public void setSummaryMode(boolean summaryMode) {
		this.summaryMode = summaryMode;
		if (request != null) {
			showRequest(request);
		}
	}

	public void applyFont(Font font) {
		applyFont(this, font);
		revalidate();
	}

	private static void applyFont(Component c, Font font) {
		c.setFont(font);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				applyFont(child, font);
			}
		}
	}
}
