package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JComboBox;

import elrelin.ColumnIdEnum;

import trader.action.BaseAction;

/**
 * Lists each contract matching the selected column and the search filter in the output area, one
 * per line.
 */
class SearchResultsAction extends BaseAction {
	final JComboBox columnSelector;

	final JComboBox valueSelector;

	final PrivateHotkeyPanel             owner;

	SearchResultsAction(PrivateHotkeyPanel owner, java.lang.String name,
			JComboBox columnSelector, JComboBox valueSelector) {
		super(name);
		this.owner = owner;
		this.columnSelector = columnSelector;
		this.valueSelector = valueSelector;
	}

	@Override
	public void perform(ActionEvent event) {
		int flag = PrivateHotkeyAction.controlFlag;
		StringBuilder paths = new StringBuilder();
		Iterator matches = PrivateHotkeyPanel.derivativeSource(this.owner)
				.getColumnValues(
						(ColumnIdEnum) this.columnSelector
								.getSelectedItem(),
						new SearchResultsFilter(this)).iterator();

		// Every match, the last included, ends with a newline; with no matches the area is set to
		// empty text.
		while (matches.hasNext()) {
			paths
					.append(matches.next());

			paths.append("\n");

			if (flag != 0) {
				return;
			}
		}
		PrivateHotkeyPanel.outputArea(this.owner)
				.setText(paths.toString());
	}
}
