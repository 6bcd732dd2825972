package portfolio;

import javax.swing.JPanel;

/** Fills a panel of the investment summary with its content. */
public abstract class PanelUpdater {

	public abstract void update(JPanel panel);
}
