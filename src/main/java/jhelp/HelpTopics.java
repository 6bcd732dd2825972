package jhelp;

import java.awt.Desktop;
import java.net.URL;

import javax.swing.JButton;

import jutils.ChartUtils;

/**
 * The help page of a screen, found by its topic key among the help pages that ship as resources
 * under /help (key SCREENS_ACCOUNT_PORTFOLIO_HTM: /help/screens_account_portfolio.htm).
 */
public class HelpTopics {
	private final String key;

	private HelpTopics(String key) {
		this.key = key;
	}

	public static HelpTopics forKey(String key) {
		return new HelpTopics(key);
	}

	/** Whether the help pages are installed. */
	public static boolean isInstalled() {
		return HelpTopics.class.getResource("/help") != null;
	}

	public URL getPage() {
		String name = key.toLowerCase();
		int dot = name.lastIndexOf('_');
		return HelpTopics.class.getResource("/help/" + (dot < 0 ? name : name.substring(0, dot) + "." + name.substring(dot + 1)));
	}

	/** A "?" button that opens the topic's page in the browser. */
	public JButton getButton() {
		JButton button = new JButton("?");
		button.setToolTipText(key);
		button.addActionListener(e -> {
			try {
				Desktop.getDesktop().browse(getPage().toURI());
			} catch (Exception ex) {
				ChartUtils.logError(ex);
			}
		});
		button.setEnabled(getPage() != null);
		return button;
	}
}
