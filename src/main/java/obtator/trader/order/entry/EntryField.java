package obtator.trader.order.entry;

import javax.swing.JComponent;
import javax.swing.JPanel;

import obtator.jclient.EntryLayout;

/**
 * A form of rows, each a label, a field and a trailing control, laid out by a layout that several
 * forms share so that their columns line up.
 */
public class EntryField extends JPanel {
	public EntryField(EntryLayout layout) {
		super(layout);
	}

	public void addRow(JComponent label, JComponent field, JComponent trailer) {
		add(label);
		add(field);
		add(trailer);
	}
}
