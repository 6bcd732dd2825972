/*
 * Lays out a newswire body: the top news at the top, and below it a vertical split between the
 * headline table and the reading pane. Picking a row shows that row's story in the reading pane.
 * refresh passes the owner's current request to both the table and the top news. dispose releases
 * only the top news.
 */
package feature.rss.newswire;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import feature.rss.NewsRequest;

/**
 * The body of a newswire: the top news above the headlines, and the reading pane of the chosen
 * headline below them.
 */
public class NewswireContentPanel extends JPanel {

	private final NewswirePanel owner;
	private final NewswireTableView tableView;
	private final NewsTextPanel textPanel = new NewsTextPanel();
	private final TopNewsPanel topNews = new TopNewsPanel();

	NewswireContentPanel(NewswirePanel owner) {
		super(new BorderLayout());
		this.owner = owner;
		tableView = new NewswireTableView(owner);
		tableView.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Events for a selection still being dragged are skipped, so each finished pick
				// builds the story only once; no selection gives row -1, getItem returns null, and
				// the reading pane hides.
				if (!e.getValueIsAdjusting()) {
					textPanel.showItem(tableView.getItem(tableView.getTable().getSelectedRow()));
				}
			}
		});
		// A single listener, bound to this panel, watches the component events of both children.
		RevalidateOnVisibilityListener revalidator = new RevalidateOnVisibilityListener(this);
		textPanel.addComponentListener(revalidator);
		topNews.addComponentListener(revalidator);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tableView.getComponent(), textPanel);
		// When the split is resized, the table takes 70% of the extra height.
		split.setResizeWeight(0.7);
		add(topNews, BorderLayout.NORTH);
		add(split, BorderLayout.CENTER);
	}

	/** Shows the rows of the panel's request anew. */
	void refresh() {
		// Both views read the owner's request at call time; this panel keeps no request of its
		// own.
		NewsRequest request = owner.getRequest();
		tableView.setRequest(request);
		topNews.setRequest(request);
	}

	void dispose() {
		topNews.dispose();
	}
}
