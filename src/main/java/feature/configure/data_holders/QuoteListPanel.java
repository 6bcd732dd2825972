package feature.configure.data_holders;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

/**
 * A list of quote elements under a selector of their security type, with Add and Remove buttons.
 * Selecting an element shows its type in the selector and locks it.
 */
class QuoteListPanel extends JPanel {
	private final JList<Object> quoteList;
	private final TypeSelector typeSelector = new TypeSelector();
	private final Action addAction;
	private final Action removeAction;

	QuoteListPanel(ListModel<Object> quotes, Action addAction, Action removeAction) {
		super(new BorderLayout());
		quoteList = new JList<Object>(quotes);
		this.addAction = addAction;
		this.removeAction = removeAction;
		quoteList.addListSelectionListener(new ListSelectionHandler(this));
		JPanel buttons = new JPanel();
		buttons.add(new JButton(addAction));
		buttons.add(new JButton(removeAction));
		add(typeSelector, BorderLayout.NORTH);
		add(new JScrollPane(quoteList), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}

	static JList<Object> getQuoteList(QuoteListPanel panel) {
		return panel.quoteList;
	}

	static TypeSelector getTypeSelector(QuoteListPanel panel) {
		return panel.typeSelector;
	}

	static Action getAddAction(QuoteListPanel panel) {
		return panel.addAction;
	}

	static Action getRemoveAction(QuoteListPanel panel) {
		return panel.removeAction;
	}
}
