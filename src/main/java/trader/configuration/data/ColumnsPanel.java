package trader.configuration.data;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import talrenex.ColumnInfo;
import talrenex.ExecTableColumnCollection;

import trader.common.tag.ChainTag;

/**
 * The columns page of a window's settings: the columns that the window's table shows, in their
 * order, under the page's title. It follows the column collection as it changes.
 */
public class ColumnsPanel extends JPanel {

	private final ExecTableColumnCollection columns;
	private final DefaultListModel<String> names = new DefaultListModel<String>();

	public ColumnsPanel(ChainTag title, ExecTableColumnCollection columns) {
		super(new BorderLayout());
		this.columns = columns;
		setName(title.getText());
		add(new JLabel(title.getText()), BorderLayout.NORTH);
		add(new JScrollPane(new JList<String>(names)), BorderLayout.CENTER);
		columns.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent e) {
				refresh();
			}
		});
		refresh();
	}

	private void refresh() {
		names.clear();
		for (ColumnInfo column : columns.getColumns()) {
			names.addElement(column.getTitle());
		}
	}
}
