package trader.option.combo;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Draws two values in one cell, such as a bid and an ask: "first x second", the first flush right
 * against the separator and the second flush left.
 */
class PairRenderer extends JPanel implements TableCellRenderer {
	private final JLabel first = new JLabel("", SwingConstants.RIGHT);
	private final JLabel separator = new JLabel("x", SwingConstants.CENTER);
	private final JLabel second = new JLabel("", SwingConstants.LEFT);

	PairRenderer() {
		super(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		add(first, c);
		c.weightx = 0;
		c.insets = new java.awt.Insets(0, 3, 0, 3);
		add(separator, c);
		c.weightx = 1;
		c.insets = new java.awt.Insets(0, 0, 0, 0);
		add(second, c);
	}

	/** The labels are filled by the column before the cell is drawn. */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		first.setFont(table.getFont());
		second.setFont(table.getFont());
		separator.setFont(table.getFont());
		return this;
	}

	static JLabel getFirstLabel(PairRenderer renderer) {
		return renderer.first;
	}

	static JLabel getSecondLabel(PairRenderer renderer) {
		return renderer.second;
	}

	static JLabel getSeparatorLabel(PairRenderer renderer) {
		return renderer.separator;
	}
}
