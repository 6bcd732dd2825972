package ia.gui;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Asks the user for the name of a new portfolio.
 */
public final class PortfolioNameDialog {

	private PortfolioNameDialog() {
	}

	/** The name entered, or null when the user cancels or enters none. */
	public static String askName(Component parent) {
		String name = JOptionPane.showInputDialog(parent, "Portfolio name:", "New portfolio", JOptionPane.QUESTION_MESSAGE);
		return name == null || name.trim().length() == 0 ? null : name.trim();
	}
}
