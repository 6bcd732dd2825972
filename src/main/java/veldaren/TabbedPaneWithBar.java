package veldaren;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jclient.ButtonBar;

/**
 * A tabbed pane with a bar of buttons above it.
 */
public class TabbedPaneWithBar extends JPanel {
	private static final long serialVersionUID = 1L;

	public TabbedPaneWithBar(TwsTabbedPane tabs, ButtonBar bar) {
		super(new BorderLayout());
		add(bar, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}
}
