/*
 * The selector keeps one list of groups that the table model reads and writes directly, so editing
 * the Transfer or Weight cell changes the group object itself and redraws only that row. refresh
 * fills the list from the wizard and getPanel builds the view once on first request. The
 * constructor gives the mode and option boxes one shared ItemChangeListener, which the all box
 * does not get. It also posts an AddTableListenerTask to the event thread, and dispose later
 * removes the table listener from the model. The static accessors expose the private boxes, model
 * and listener to those helper classes.
 */
package portfolio.model;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import feature.wizard.WizardStep;
import ji18n.Language;

/**
 * The groups of holdings that the transfer wizard can move, one per symbol held in every chosen
 * account: each is picked, and weighted, in a table. Check boxes choose whether the holdings move
 * whole, whether options move, and whether a group's total counts units or amounts.
 */
class TransferGroupSelector {
	/**
	 * The model's methods pick cells by position, so this order is fixed: 0 is the pick, 1 the
	 * name, 2 the weight, 3 the total.
	 */
	private static final String[] COLUMNS = { "Transfer", "Symbol", "Weight", "Total" };

	final PositionsTransferWizard wizard;
	private final JCheckBox allCheckBox = new JCheckBox(Language.get("Transfer_All"));
	private final JCheckBox optionCheckBox = new JCheckBox(Language.get("Skip_Options"));
	private final JCheckBox modeCheckBox = new JCheckBox(Language.get("Show_Quantities"));
	private final List<InvestmentGroup> groups = new ArrayList<InvestmentGroup>();
	private final TableModelListener tableListener = new TableChangeListener(this);
	private final Aggregatable optionsMove = new CheckBoxPredicate(this, null);
	private final AbstractTableModel tableModel = new AbstractTableModel() {
		@Override
		public int getRowCount() {
			return groups.size();
		}

		@Override
		public int getColumnCount() {
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int column) {
			return COLUMNS[column];
		}

		@Override
		public Class<?> getColumnClass(int column) {
			// Boolean makes JTable draw column 0 as a check box, and Double gives the weight and
			// total numeric editors and renderers.
			return column == 0 ? Boolean.class : column == 1 ? String.class : Double.class;
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// Only the pick and the weight can be edited; the name and the total are read from the
			// group.
			return column == 0 || column == 2;
		}

		@Override
		public Object getValueAt(int row, int column) {
			InvestmentGroup group = groups.get(row);
			switch (column) {
			case 0:
				return InvestmentGroup.isSelected(group);
			case 1:
				return InvestmentGroup.getName(group);
			case 2:
				return InvestmentGroup.getWeight(group);
			default:
				// Column 3, and any higher index, shows the group's total.
				return group.totalValue();
			}
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			InvestmentGroup group = groups.get(row);
			if (column == 0) {
				// A null or non-Boolean value clears the pick.
				InvestmentGroup.setSelected(group, Boolean.TRUE.equals(value));
			} else if (column == 2 && value instanceof Number) {
				InvestmentGroup.setWeight(group, ((Number) value).doubleValue());
			}
			fireTableRowsUpdated(row, row);
		}
	};
	private JPanel panel;

	TransferGroupSelector(PositionsTransferWizard wizard) {
		this.wizard = wizard;
		ItemChangeListener refresh = new ItemChangeListener(this, wizard);
		modeCheckBox.addItemListener(refresh);
		optionCheckBox.addItemListener(refresh);
		SwingUtilities.invokeLater(new AddTableListenerTask(this, wizard));
	}

	JPanel getPanel() {
		// Built only on the first call; each later call returns the same panel, boxes and table.
		if (panel == null) {
			panel = new JPanel(new BorderLayout());
			JPanel boxes = new JPanel(new GridLayout(3, 1));
			boxes.add(allCheckBox);
			boxes.add(optionCheckBox);
			boxes.add(modeCheckBox);
			panel.add(boxes, BorderLayout.NORTH);
			panel.add(new JScrollPane(new JTable(tableModel)), BorderLayout.CENTER);
		}
		return panel;
	}

	/** Lists the groups of the accounts loaded last, in name order. */
	void refresh() {
		// Each value of the wizard's map is cast to InvestmentGroup, so any other kind of value
		// throws here; sorting then needs the groups to be Comparable.
		groups.clear();
		for (Object o : PositionsTransferWizard.getAccountsBySymbol(wizard).values()) {
			groups.add((InvestmentGroup) o);
		}
		Collections.sort(groups);
		// A full data change is fired because the row count may differ from before.
		tableModel.fireTableDataChanged();
	}

	/** The groups picked for the transfer; none while options are to move but cannot. */
	List<InvestmentGroup> selectedGroups() {
		// A new list on each call, in the sorted order of the groups.
		List<InvestmentGroup> selected = new ArrayList<InvestmentGroup>();
		for (InvestmentGroup group : groups) {
			if (InvestmentGroup.isSelected(group)) {
				selected.add(group);
			}
		}
		return selected;
	}

	/** Whether options move with the groups: while the skip box is clear. */
	boolean optionsMove() {
		return optionsMove.isAggregated();
	}

	WizardStep getCurrentStep() {
		return wizard;
	}

	void dispose() {
		tableModel.removeTableModelListener(tableListener);
		groups.clear();
	}

	static JCheckBox allCheckBox(TransferGroupSelector selector) {
		return selector.allCheckBox;
	}

	static JCheckBox getOptionCheckBox(TransferGroupSelector selector) {
		return selector.optionCheckBox;
	}

	static JCheckBox getModeCheckBox(TransferGroupSelector selector) {
		return selector.modeCheckBox;
	}

	static AbstractTableModel getTableModel(TransferGroupSelector selector) {
		return selector.tableModel;
	}

	static TableModelListener getTableListener(TransferGroupSelector selector) {
		return selector.tableListener;
	}
}
