/*
 * Shows the automatic export settings and saves them back. The constructor fills the fields from
 * the system settings and lists the column titles, saved order first. onOk checks the interval,
 * turns the listed titles back into column indices, stores order and settings, then restarts the
 * exporter.
 */
package talrenex;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import belvalio.SystemSettings;

import jclient.AppContext;
import jclient.Client;

/**
 * The settings of the automatic export of executions: whether it runs, the file the executions
 * are exported to, the minutes between two exports and the order of the columns. OK restarts the
 * export with them; an interval that is not a whole number above zero is refused.
 */
public class AutoExportDialog extends jutils.BaseDialog {

	private static final long serialVersionUID = 1L;

	private final SystemSettings settings = Client.getInstance().getSettingsStore().getSystemSettings();
	private final JCheckBox enabled = new JCheckBox(AppContext.getInstance().translate("Auto_export_enabled"));
	private final JTextField path = new JTextField(30);
	private final JTextField interval = new JTextField(5);
	private final MoveListModel columns = new MoveListModel();

	public AutoExportDialog(Window owner) {
		super(owner);
		AppContext context = AppContext.getInstance();
		enabled.setSelected(settings.isAutoExportEnabled());
		path.setText(settings.getAutoExportPath() != null ? settings.getAutoExportPath() : "");
		// A stored interval below 1 is shown as 1; for example, a stored 0 appears as "1".
		interval.setText(String.valueOf(Math.max(1, settings.getAutoExportInterval())));
		ExecTableColumnCollection all = new ExecTableColumnCollection();
		all.addDefaultColumns(ExecTableColumnCollection.WinType.UNKNOWN, 0);
		// Saved indices with no matching default column are skipped, so an order saved with
		// columns that no longer exist still loads.
		for (int index : settings.getColumnOrder()) {
			ColumnInfo column = all.getColumn(index);
			if (column != null) {
				columns.addElement(column.getTitle());
			}
		}
		// Default columns missing from the saved order are added after it in default order, so the
		// list can offer them for the user to place.
		for (ColumnInfo column : all.getColumns()) {
			if (!columns.contains(column.getTitle())) {
				columns.addElement(column.getTitle());
			}
		}
		JPanel fields = new JPanel(new GridLayout(3, 2));
		fields.add(enabled);
		fields.add(new JLabel());
		fields.add(new JLabel(context.translate("Auto_export_file")));
		fields.add(path);
		fields.add(new JLabel(context.translate("Auto_export_interval")));
		fields.add(interval);
		JPanel content = new JPanel(new BorderLayout());
		content.add(fields, BorderLayout.NORTH);
		content.add(new MoveListPanel(columns), BorderLayout.CENTER);
		setDialogTitle(context.translate("Auto_export"));
		setContent(content);
		pack();
		finishLayout();
	}

	@Override
	public boolean onOk() {
		int minutes;
		try {
			// Text that is not a number becomes 0, which the check below refuses like any value of
			// zero or less.
			minutes = Integer.parseInt(interval.getText().trim());
		} catch (NumberFormatException e) {
			minutes = 0;
		}
		if (minutes <= 0) {
			JOptionPane.showMessageDialog(this, AppContext.getInstance().translate("Auto_export_bad_interval"));
			return false;
		}
		ExecTableColumnCollection all = new ExecTableColumnCollection();
		all.addDefaultColumns(ExecTableColumnCollection.WinType.UNKNOWN, 0);
		// Titles are matched back to indices by text. A title with no matching column leaves its
		// entry at 0.
		int[] order = new int[columns.getSize()];
		for (int i = 0; i < order.length; i++) {
			for (ColumnInfo column : all.getColumns()) {
				if (column.getTitle().equals(columns.get(i))) {
					order[i] = column.getIndex();
				}
			}
		}
		settings.setColumnOrder(order);
		settings.setAutoExport(enabled.isSelected(), path.getText().trim(), minutes);
		// The restart comes only after the column order and export settings have both been stored.
		Client.getInstance().getAutoExporter().restartExport();
		return true;
	}
}
