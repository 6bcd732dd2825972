package pelbetec.privatehk;

import feature.derivatives.DerivativeContract;
import feature.derivatives.DerivativeFilter;

import elrelin.ColumnIdEnum;

import jutils.ChartUtils;

/**
 * Accepts a contract when no column is chosen, or when its value in the chosen column equals the
 * selected value.
 */
class ColumnMatchFilter implements DerivativeFilter {
	final PrivateHotkeyPanel owner;

	ColumnMatchFilter(PrivateHotkeyPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean matches(DerivativeContract contract) {
		int flag = PrivateHotkeyAction.controlFlag;
		Object selected = getColumnId();
		if (flag == 0) {
			// With no selected column every contract matches.
			if (selected == null) {
				return true;
			}
			selected = PrivateHotkeyPanel.valueCombo(owner)
					.getSelectedItem();
		}
		// an empty value selection matches every contract
		boolean empty = ChartUtils
				.isEmpty(ChartUtils.toText(selected));
		if (flag != 0) {
			return empty;
		}
		if (!empty) {
			// Column and value are read from the combos on each call, so a changed selection
			// applies to the next match.
			if (!ChartUtils.equal(
					contract.getValue(
							getColumnId(), true),
					PrivateHotkeyPanel.valueCombo(owner)
							.getSelectedItem())) {
				return false;
			}
		}
		return true;
	}

	@Override
	public ColumnIdEnum getColumnId() {
		return (ColumnIdEnum) PrivateHotkeyPanel.columnCombo(owner)
				.getSelectedItem();
	}
}
