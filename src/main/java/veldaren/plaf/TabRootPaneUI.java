package veldaren.plaf;

import java.awt.Color;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicRootPaneUI;

import trader.tab.TabPage;

/**
 * The look of a tab window's root pane, whose window header takes the color it is given.
 */
public class TabRootPaneUI extends BasicRootPaneUI {
	private JRootPane rootPane;

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		rootPane = (JRootPane) c;
	}

	/** Paints the header of the pane's tab window in the color. */
	public void setHeaderBackground(Color color) {
		Window window = rootPane == null ? null : SwingUtilities.getWindowAncestor(rootPane);
		if (window instanceof TabPage && ((TabPage) window).getHeader() != null) {
			((TabPage) window).getHeader().setBackground(color);
		}
	}
}
