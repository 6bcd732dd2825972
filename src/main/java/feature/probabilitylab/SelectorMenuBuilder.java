package feature.probabilitylab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

import jcolumn.Column;

import jtable.basic.ColumnSet;

import trader.common.tag.ChainTags;

/**
 * The column menu of the selector table: a check item for each column of the table's layout as it
 * was when the menu was built; unchecking one hides the column, checking it shows it again in its
 * place.
 */
class SelectorMenuBuilder implements ActionListener {

	private final ProbabilityLabSelectorTable table;
	private final ChainTags title;
	private final List<Column> columns = new ArrayList<Column>();
	private final List<JCheckBoxMenuItem> items = new ArrayList<JCheckBoxMenuItem>();

	SelectorMenuBuilder(ProbabilityLabSelectorTable table, ChainTags title) {
		this.table = table;
		this.title = title;
	}

	JMenu build() {
		JMenu menu = new JMenu(title.getText());
		ProbabilityLabTableModel model = (ProbabilityLabTableModel) table.getModel();
		columns.addAll(model.layoutSettings().getColumns());
		for (Column column : columns) {
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(column.getHeaderText(), true);
			// the first column is the frozen one: always shown
			item.setEnabled(!items.isEmpty());
			item.addActionListener(this);
			items.add(item);
			menu.add(item);
		}
		return menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ColumnSet shown = new ColumnSet();
		for (int i = 0; i < columns.size(); i++) {
			if (items.get(i).isSelected()) {
				shown.add(columns.get(i));
			}
		}
		((ProbabilityLabTableModel) table.getModel()).setColumns(shown);
	}
}
