package feature.spreadanalyzer.gui;

import javax.swing.JPanel;

/**
 * The panel of an analyzer that draws the probability distribution of a strategy with its spreads.
 */
public abstract class PdfPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Whether the distribution is fitted to the range the spreads are drawn on. */
	public abstract boolean getFitMode();
}
