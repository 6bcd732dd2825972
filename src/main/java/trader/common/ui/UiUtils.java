package trader.common.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Small Swing helpers of the trader windows.
 */
public final class UiUtils {

	private UiUtils() {
	}

	/** Gives the scroll pane the background colour throughout and no border. */
	public static void decorate(JScrollPane scrollPane, Color background) {
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		scrollPane.setBackground(background);
		scrollPane.getViewport().setBackground(background);
		if (scrollPane.getViewport().getView() != null) {
			scrollPane.getViewport().getView().setBackground(background);
		}
	}

	/** The root pane that holds the component; null when it is not in one. */
	public static JRootPane findRootPane(Component component) {
		return component == null ? null : SwingUtilities.getRootPane(component);
	}
}
