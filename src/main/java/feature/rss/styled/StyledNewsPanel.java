/*
 * Shows the items of a request as HTML headlines in a list, in the request's item order, with the
 * item of the selected row shown in a detail panel below a split. A progress panel sits above the
 * list. The constructor registers it with the presenter's aggregator, and dispose removes it.
 * showRequest rebuilds every headline from the request it is given.
 */
package feature.rss.styled;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import feature.rss.NewsDocument;
import feature.rss.NewsItem;
import feature.rss.NewsRequest;
import feature.rss.RssFeatures;
import feature.rss.browser.NewsBrowserPresenter;
import feature.rss.browser.NewsDetailPanel;
import feature.rss.browser.NewsPanel;
import feature.rss.browser.ProgressPanel;
import feature.rss.browser.TransferHandlers;

/**
 * The news of a request as a list of styled headlines, newest first, with the story of the chosen
 * one below. While the engine fetches, a progress line shows.
 */
public class StyledNewsPanel extends NewsPanel implements TransferHandlers {

	private final DefaultListModel<String> headlines = new DefaultListModel<String>();
	private final JList<String> list = new JList<String>(headlines);
	private final NewsDetailPanel detail = new NewsDetailPanel(this);
	private final ProgressPanel progress = new ProgressPanel();
	/**
	 * The same handler is set on the list and returned by getTransferHandler, so the list and the
	 * panel share one transfer handler.
	 */
	private final TransferHandler transferHandler = new TransferHandler("text");

	public StyledNewsPanel(NewsBrowserPresenter presenter) {
		super(presenter);
		list.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				int row = list.getSelectedIndex();
				// Events are skipped while the selection is still changing. A cleared selection
				// gives row -1 and is ignored. The upper bound guards against a list that is
				// longer than the current request.
				if (!e.getValueIsAdjusting() && row >= 0 && row < getRequest().getItemCount()) {
					detail.showItem(new NewsDocument(getRequest().getItem(row)));
				}
			}
		});
		list.setTransferHandler(transferHandler);
		add(progress, BorderLayout.NORTH);
		add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(list), detail), BorderLayout.CENTER);
		presenter.getAggregator().addProgressListener(progress);
	}

	@Override
	protected void showRequest(NewsRequest shown) {
		// The model is cleared first, so headlines of an earlier request never stay behind.
		headlines.clear();
		for (int i = 0; i < shown.getItemCount(); i++) {
			headlines.addElement(headlineHtml(shown.getItem(i)));
		}
	}

	/** The headline in bold; with its source and time unless in summary mode. */
	private String headlineHtml(NewsItem item) {
		// A null title becomes an empty headline instead of the text "null".
		StringBuilder title = new StringBuilder(item.getTitle() == null ? "" : item.getTitle());
		// The title is escaped before it is wrapped in tags, so markup characters in a title show
		// as text and cannot break the headline's HTML.
		RssFeatures.escapeHtml(title, 0, title.length());
		StringBuilder html = new StringBuilder("<html><b>").append(title).append("</b>");
		if (!isSummaryMode()) {
			html.append("<br><font size=-2>").append(RssFeatures.statusLine(item, true)).append("</font>");
		}
		return html.append("</html>").toString();
	}

	@Override
	public TransferHandler getTransferHandler() {
		return transferHandler;
	}

	@Override
	public void dispose() {
		// The progress listener is removed before the parent is disposed, so the aggregator no
		// longer calls a panel that is gone.
		presenter.getAggregator().removeProgressListener(progress);
		super.dispose();
	}
}
