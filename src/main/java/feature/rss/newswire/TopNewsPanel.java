/*
 * Lists, as labels, the titles of up to three items of the current request with the highest score,
 * and hides itself when the request has no items. setRequest replaces the request and relists at
 * once. The constructor adds a property-change listener to the application's property support, and
 * dispose must be called to remove it again.
 */
package feature.rss.newswire;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.rss.NewsItem;
import feature.rss.NewsRequest;

import jclient.AppContext;

/**
 * The top news of a newswire: the headlines that the most of its subscriptions brought. They are
 * listed anew when the news change, and when the paid top news are switched.
 */
public class TopNewsPanel extends JPanel {

	private static final int SIZE = 3;

	/**
	 * One column with as many rows as labels are added, so the panel grows with the number of
	 * headlines shown.
	 */
	private final JPanel content = new JPanel(new GridLayout(0, 1));
	private final PaidTopNewsListener paidListener = new PaidTopNewsListener(this);
	private NewsRequest request;

	TopNewsPanel() {
		super(new BorderLayout());
		add(content, BorderLayout.CENTER);
		AppContext.getInstance().getPropertySupport().addPropertyChangeListener(paidListener);
	}

	void setRequest(NewsRequest request) {
		this.request = request;
		repopulate();
	}

	void repopulate() {
		List<NewsItem> items = new ArrayList<NewsItem>();
		if (request != null) {
			for (int i = 0; i < request.getItemCount(); i++) {
				items.add(request.getItem(i));
			}
		}
		// Subtracting a's score from b's sorts by descending score: scores 5, 9 and 2 are listed
		// as 9, 5, 2.
		Collections.sort(items, new Comparator<NewsItem>() {
			@Override
			public int compare(NewsItem a, NewsItem b) {
				return b.getScore() - a.getScore();
			}
		});
		content.removeAll();
		// Math.min keeps subList in range when the request has fewer than SIZE items; with one
		// item only that title is shown.
		for (NewsItem item : items.subList(0, Math.min(SIZE, items.size()))) {
			content.add(new JLabel(item.getTitle()));
		}
		setVisible(!items.isEmpty());
		// removeAll and add do not lay out the panel again on their own, so revalidate and repaint
		// are needed to show the new labels.
		revalidate();
		repaint();
	}

	void dispose() {
		AppContext.getInstance().getPropertySupport().removePropertyChangeListener(paidListener);
	}

	static Container getContent(TopNewsPanel x) {
		return x.content;
	}
}
