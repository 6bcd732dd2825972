package trader.permticket.header;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JPanel;

/**
 * The bid and ask of the national best quote, side by side; framed when a publisher's quote.
 */
class NBBOPanel extends JPanel {

	NBBOPanel() {
		super(new GridLayout(1, 2, 5, 0));
		setOpaque(false);
	}

	void populate(List<Component> components, boolean publisher) {
		removeAll();
		for (Component c : components) {
			add(c);
		}
		setBorder(publisher ? NBBOGroupColumn.getRightBorder() : null);
		revalidate();
	}
}
