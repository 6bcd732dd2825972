package scanner.sidecar;

import javax.swing.JTable;

/**
 * The table of a scanner row in a sidecar. When the sidecar window comes back to the front, the
 * editor of the selected cell is opened again, so the user can go on typing there.
 */
public class SidecarScannerTable extends JTable {

	public void restoreCellEditor() {
		int row = getSelectedRow();
		int column = getSelectedColumn();
		if (isEditing() || row < 0 || column < 0 || !isCellEditable(row, column)) {
			return;
		}
		editCellAt(row, column);
	}
}
