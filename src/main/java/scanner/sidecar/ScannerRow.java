package scanner.sidecar;

import javax.swing.JTable;

/**
 * A result row of a scanner tab, shown as its own table.
 */
public interface ScannerRow {

	JTable getTable();
}
