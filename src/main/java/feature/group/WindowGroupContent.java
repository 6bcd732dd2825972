package feature.group;

import javax.swing.JPanel;

/** The content of a grouped window: it shows the panel where the window's contract is entered. */
public interface WindowGroupContent {
	/** Shows the contract panel above the window's content; null removes it. */
	void setContractPanel(JPanel panel);
}
