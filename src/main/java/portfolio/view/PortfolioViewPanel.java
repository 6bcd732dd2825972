package portfolio.view;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The panel of a portfolio view: its caption over the panel of its rows.
 */
public class PortfolioViewPanel extends JPanel {

	private final JLabel label = new JLabel();

	public PortfolioViewPanel(Component content) {
		super(new BorderLayout());
		add(label, BorderLayout.NORTH);
		if (content != null) {
			add(content, BorderLayout.CENTER);
		}
	}

	public JLabel getLabel() {
		return label;
	}
}
