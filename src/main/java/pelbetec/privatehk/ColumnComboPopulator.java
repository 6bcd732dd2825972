package pelbetec.privatehk;

import java.util.Iterator;

import elrelin.ColumnIdEnum;

class ColumnComboPopulator implements Runnable {
	final ColumnRefreshAction action;

	ColumnComboPopulator(ColumnRefreshAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		int flag = PrivateHotkeyAction.controlFlag;
		// The combo gets an empty first item, which ColumnMatchFilter treats as matching every
		// contract.
		PrivateHotkeyPanel.valueCombo(this.action.owner)
				.removeAllItems();
		PrivateHotkeyPanel.valueCombo(this.action.owner)
				.addItem("");
		// Items are the distinct values of the currently selected column.
		Iterator values = PrivateHotkeyPanel.derivativeSource(
				this.action.owner).getColumnValues(
				(ColumnIdEnum) PrivateHotkeyPanel.columnCombo(this.action.owner)
						.getSelectedItem()).iterator();
		while (values.hasNext()) {
			PrivateHotkeyPanel.valueCombo(
					this.action.owner).addItem(
					values.next());
			if (flag != 0)
				break;
		}
	}
}
