package talrenex;

import javax.swing.table.TableCellRenderer;

/**
 * Draws the column headers of the execution reports.
 */
public interface Reporter extends TableCellRenderer {
}
