package app;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Told when an imported basket has become a saved portfolio: the progress ends and the lines
 * that could not be imported are shown.
 */
public class ParseBasketListener {

	private final RiskNavImporter importer;
	private final String portfolioName;

	ParseBasketListener(RiskNavImporter importer, String portfolioName) {
		this.importer = importer;
		this.portfolioName = portfolioName;
	}

	/** @param error why the portfolio could not be saved, or null */
	public void onImported(final String error) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				RiskNavImporter.getProgressMonitor(importer).close();
				String rejected = RiskNavImporter.getRejectLog(importer);
				if (error != null || rejected.length() > 0) {
					JOptionPane.showMessageDialog(RiskNavImporter.getFrame(importer), (error != null ? error + "\n" : "") + (rejected.length() > 0 ? "Not imported:\n" + rejected : ""),
							RiskNavImporter.getErrorKey() + " " + portfolioName, JOptionPane.WARNING_MESSAGE);
				}
			}
		});
	}
}
