package feature.rss.newswire;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.rss.NewsItem;
import feature.rss.details.NewsreadContentHolder;

/**
 * The reading pane of a newswire: the headline of the chosen item in a field that the user can
 * copy from, and its story below.
 */
public class NewsTextPanel extends JPanel {

	private final JTextField textField = new JTextField();
	private NewsreadContentHolder scroller;

	NewsTextPanel() {
		super(new BorderLayout());
		textField.setEditable(false);
		textField.addMouseListener(new SelectAllOnClickListener(this));
		add(textField, BorderLayout.NORTH);
		setVisible(false);
	}

	/** Shows the item's story, or hides the pane when there is no item. */
	void showItem(NewsItem item) {
		if (scroller != null) {
			remove(scroller);
		}
		scroller = item == null ? null : new NewsreadContentHolder(item, item.getName());
		if (scroller != null) {
			textField.setText(item.getHeadline() == null ? item.getTitle() : item.getHeadline());
			textField.setCaretPosition(0);
			add(scroller, BorderLayout.CENTER);
			scroller.load();
		}
		setVisible(scroller != null);
		revalidate();
	}

	static NewsreadContentHolder getScroller(NewsTextPanel x) {
		return x.scroller;
	}

	static JTextField getTextField(NewsTextPanel x) {
		return x.textField;
	}
}
