/*
 * Opens an undecorated dialog below a search field and asks the given providers for results. Only
 * providers that serve the field's window and accept the text get the query, and each one is added
 * to a scheduler. A background thread flushes the scheduler, and the results of the providers that
 * are ready are then listed on the event thread. A click on a result runs its action, and a
 * failure reason is shown in the status line. Escape closes the dialog.
 */
package feature.search.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import feature.search.EventActionResult;
import feature.search.SearchContext;
import feature.search.SearchInput;
import feature.search.SearchOptions;
import feature.search.local.ResultCollector;
import feature.search.local.ResultItem;
import feature.search.local.SearchRequest;
import feature.search.query.QueryScheduler;
import feature.search.query.QueryTracker;

/**
 * The results of a search under the search field: the providers that serve the field's window and
 * take the text are asked, and once they are ready (or a few seconds passed) their results are
 * listed. A click on a result does its action; an action that fails says why below the list.
 */
public class SearchPopup extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Each ready provider may add up to this many results, so several providers together can list
	 * more.
	 */
	private static final int MAX_RESULTS = 20;

	private final Window parentFrame;
	private final SearchContext context;
	private final DefaultListModel<ResultItem> items = new DefaultListModel<ResultItem>();
	private final JList<ResultItem> list = new JList<ResultItem>(items);
	private final JLabel status = new JLabel(" ");

	/**
	 * Private; a popup is made only through open, which places it and starts the search.
	 */
	private SearchPopup(Window parentFrame) {
		super(parentFrame);
		this.parentFrame = parentFrame;
		this.context = new SearchContext(parentFrame);
		setUndecorated(true);
		add(new JScrollPane(list), BorderLayout.CENTER);
		add(status, BorderLayout.SOUTH);
		list.setCellRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> l, Object value, int index, boolean selected, boolean focus) {
				Component c = super.getListCellRendererComponent(l, value, index, selected, focus);
				// A disabled result is only drawn grey; the mouse listener below does not look at
				// isEnabled.
				if (!((ResultItem) value).isEnabled()) {
					c.setForeground(Color.GRAY);
				}
				return c;
			}
		});
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int index = list.locationToIndex(e.getPoint());
				// locationToIndex returns the nearest row even for a point below the last one, so
				// the bounds check keeps a click on empty space from running the last result's
				// action.
				if (index >= 0 && list.getCellBounds(index, index).contains(e.getPoint())) {
					perform(items.get(index), e);
				}
			}
		});
		getRootPane().registerKeyboardAction(e -> close(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/** Searches the text for the field's window and shows the results under the field. */
	public static SearchPopup open(Component field, String text, List<QueryTracker> providers) {
		SearchPopup popup = new SearchPopup(SwingUtilities.getWindowAncestor(field));
		Point at = field.getLocationOnScreen();
		// Placed right under the field, at least 320 pixels wide and 240 high: a field 200 pixels
		// wide gets a popup 320 wide.
		popup.setBounds(at.x, at.y + field.getHeight(), Math.max(field.getWidth(), 320), 240);
		// The popup is shown before the search starts, so the status text is visible while the
		// providers work.
		popup.setVisible(true);
		popup.search(text, providers);
		return popup;
	}

	private void search(String text, List<QueryTracker> providers) {
		SearchRequest request = new SearchRequest(text);
		// Only the providers that took the query are kept, so show collects from these alone.
		final List<QueryTracker> asked = new ArrayList<QueryTracker>();
		final QueryScheduler scheduler = new QueryScheduler();
		for (QueryTracker provider : providers) {
			if (provider.isApplicable(context) && provider.accepts(request)) {
				provider.updateQuery(new SearchInput(text));
				scheduler.add(provider);
				asked.add(provider);
			}
		}
		// When no provider takes the text, this message stays, because show changes the status
		// only when some provider was asked.
		status.setText(asked.isEmpty() ? "Nothing searches " + text + " here" : "Searching " + text);
		// The scheduler is flushed off the event thread so the UI stays responsive. The list is
		// then filled through invokeLater, because the Swing model must be changed on the event
		// thread.
		new Thread(new Runnable() {
			public void run() {
				scheduler.flush();
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						show(asked);
					}
				});
			}
		}, "search").start();
	}

	private void show(List<QueryTracker> asked) {
		ResultCollector collector = new ResultCollector();
		for (QueryTracker provider : asked) {
			// A provider that is not ready when the flush returns adds nothing to the list.
			if (provider.isReady()) {
				provider.collectResults(collector, new SearchOptions(MAX_RESULTS));
			}
		}
		for (ResultItem item : collector.getItems()) {
			items.addElement(item);
		}
		if (!asked.isEmpty()) {
			// The count covers every result collected from the ready providers.
			status.setText(items.isEmpty() ? "No products found" : items.size() + " results: click one");
		}
	}

	private void perform(ResultItem item, MouseEvent e) {
		// The action gets the mouse event that picked the result, through the result object it
		// reports back to.
		EventActionResult result = new EventActionResult(e);
		item.getAction().perform(context, result);
		// Only a failure changes the status; after a successful action the popup stays as it is.
		if (result.getFailure() != null) {
			status.setText(result.getFailure());
		}
	}

	/** The window whose search this is. */
	public Window getParentFrame() {
		return parentFrame;
	}

	public void close() {
		dispose();
	}
}
