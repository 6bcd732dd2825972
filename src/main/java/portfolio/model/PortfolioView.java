/*
 * Shows the positions as a filterable list. Selecting in the list goes to a
 * SelectionChangeListener, and each edit of the filter text becomes a FilterEvent for every
 * registered filter listener. Changes to the preferred size go to a LayoutChangeHandler. Each time
 * the page is activated, refresh rebuilds the list from the wizard's positions by account,
 * recounts the chosen positions, and then refreshes the account selector.
 */
package portfolio.model;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import feature.wizard.WizardContext;
import feature.wizard.WizardPanel;
import ji18n.Language;
import trader.common.qfilter.FilterEvent;
import trader.common.qfilter.FilterListener;
import veldaren.DocumentListenerAdapter;

/**
 * The page of the transfer wizard that shows what the chosen accounts hold: their positions by
 * contract, narrowed by a filter on the name, beside the selector of the currency groups to move.
 * It is the last page: finishing moves the groups selected.
 */
class PortfolioView extends BaseWizardPage {
	final PositionsTransferWizard wizard;
	/**
	 * Holds the AccountGroup objects that setupFilter placed, and its size is the second number of
	 * the count label.
	 */
	private final JList accountList = new JList();
	private final JTextField filterField = new JTextField(12);
	private final JLabel countLabel = new JLabel(" ");
	/**
	 * Each filter edit reaches every listener here; dispose empties the list, so later edits reach
	 * none.
	 */
	private final List<FilterListener> filterListeners = new ArrayList<FilterListener>();

	PortfolioView(PositionsTransferWizard wizard) {
		super(Language.get("Select_Positions"), wizard.getDialogSize());
		this.wizard = wizard;
		accountList.addListSelectionListener(new SelectionChangeListener(this, wizard));
		filterListeners.add(new FilterChangeListener(this, wizard));
		// Every document change the adapter reports sends a new FilterEvent, with the filter field
		// as its source, to each listener.
		filterField.getDocument().addDocumentListener(new DocumentListenerAdapter() {
			@Override
			public void documentChanged() {
				for (FilterListener l : filterListeners) {
					l.filterChanged(new FilterEvent(filterField));
				}
			}
		});
		// Only preferredSize changes trigger a new layout.
		addPropertyChangeListener("preferredSize", new LayoutChangeHandler(this));
	}

	@Override
	public boolean isFinal() {
		return true;
	}

	@Override
	public feature.wizard.WizardPage getPrevious() {
		return PositionsTransferWizard.getSummaryStep(wizard);
	}

	@Override
	public WizardPanel activate(WizardContext context) {
		WizardPanel panel = super.activate(context);
		// This runs after super.activate, so the list is rebuilt on every visit and picks up
		// accounts loaded since the last one.
		refresh();
		return panel;
	}

	@Override
	void setupLayout() {
		super.setupLayout();
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		north.add(new JLabel(Language.get("Filter") + ":"));
		north.add(filterField);
		JButton refresh = new JButton(Language.get("Refresh"));
		refresh.addActionListener(new RefreshActionListener(this, wizard));
		north.add(refresh);
		north.add(countLabel);
		JPanel selector = PositionsTransferWizard.getAccountSelector(wizard).getPanel();
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new MinSizeScrollPane(this, accountList), selector);
		// A weight of 0.5 shares extra width equally between the list and the selector.
		split.setResizeWeight(0.5);
		getContent().add(north, BorderLayout.NORTH);
		getContent().add(split, BorderLayout.CENTER);
	}

	/** Shows the positions and groups of the accounts loaded last. */
	void refresh() {
		// The list is refilled and recounted before the selector refreshes.
		setupFilter(this);
		PositionsTransferWizard.getAccountSelector(wizard).refresh();
	}

	/** Counts the positions chosen. */
	void update() {
		int chosen = 0;
		for (Object o : PositionsTransferWizard.getPositionsByAccount(wizard).values()) {
			if (AccountGroup.isSelected((AccountGroup) o)) {
				chosen++;
			}
		}
		// The chosen count covers all groups, even those filtered out. With 5 groups, 2 of them
		// selected, and 3 passing the filter, the label reads "2 / 3".
		countLabel.setText(chosen + " / " + accountList.getModel().getSize());
	}

	void dispose() {
		filterListeners.clear();
	}

	PortfolioView getPanel() {
		return this;
	}

	static JList getAccountList(PortfolioView view) {
		return view.accountList;
	}

	static PortfolioView getController(PortfolioView view) {
		return view;
	}

	/** Lists the positions whose name holds the filter's text, in name order. */
	static void setupFilter(PortfolioView view) {
		// Trimming and upper-casing with Locale.ROOT on both sides makes the match ignore case
		// without depending on the default locale. For example, " abc " becomes "ABC" and matches
		// a group shown as "xAbCy".
		String text = view.filterField.getText().trim().toUpperCase(java.util.Locale.ROOT);
		List<AccountGroup> groups = new ArrayList<AccountGroup>();
		for (Object o : PositionsTransferWizard.getPositionsByAccount(view.wizard).values()) {
			AccountGroup group = (AccountGroup) o;
			if (text.length() == 0 || group.toString().toUpperCase(java.util.Locale.ROOT).contains(text)) {
				groups.add(group);
			}
		}
		// Uses AccountGroup's natural ordering.
		Collections.sort(groups);
		view.accountList.setListData(groups.toArray());
		// Recounting after the list is replaced keeps the label's second number in line with the
		// filtered list.
		view.update();
	}
}
